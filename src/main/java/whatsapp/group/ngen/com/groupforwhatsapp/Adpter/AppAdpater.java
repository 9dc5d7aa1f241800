package whatsapp.group.ngen.com.groupforwhatsapp.Adpter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import whatsapp.group.ngen.com.groupforwhatsapp.R;
import whatsapp.group.ngen.com.groupforwhatsapp.bean.AppBean;

public class AppAdpater extends BaseAdapter {

   private Context mContext;
    private ArrayList<AppBean> categroyList;
    private Resources mResources;

    public AppAdpater(Context c, ArrayList<AppBean> categroyList) {
        mContext = c;
        this.categroyList = categroyList;
        this.mResources = mContext.getResources();
    }

    @Override
    public int getCount() {
        return categroyList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View grid;
        if (convertView == null) {

            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            grid = inflater.inflate(R.layout.app_list_item, null);
        } else {
            grid = convertView;
        }

        TextView txtTitle = grid.findViewById(R.id.txtTitle);
        TextView txtDescription = grid.findViewById(R.id.txtDescription);
        ImageView imgIcon = grid.findViewById(R.id.imgAppIcon);
        CardView view = grid.findViewById(R.id.card_install);

        txtTitle.setText(categroyList.get(position).name);
        txtDescription.setText(categroyList.get(position).app_desc);

        Picasso.with(mContext).load(categroyList.get(position).app_img_url).fit().into(imgIcon);

        grid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + categroyList.get(position).app_url)));
                } catch (ActivityNotFoundException anfe) {
                    mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + categroyList.get(position).app_url)));
                }
            }
        });
        return grid;
    }


}
