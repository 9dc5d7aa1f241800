/*
 * Feeds a grid or list of promoted apps. Each cell shows an AppBean's name, description and
 * remotely loaded icon, and tapping a cell opens that app's store page. The constructor keeps the
 * caller's list and getView reads it by position, so the count and the cells follow whatever that
 * list holds.
 */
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
    private ArrayList<AppBean> appList;
    private Resources mResources;

    public AppAdpater(Context c, ArrayList<AppBean> appList) {
        mContext = c;
        this.appList = appList;
        this.mResources = mContext.getResources();
    }

    @Override
    public int getCount() {
        return appList.size();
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
        // Reuses the recycled cell when the view system passes one and inflates app_list_item only
        // when there is none. The lookups below run either way, because a recycled cell still
        // shows the previous item.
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

        txtTitle.setText(appList.get(position).name);
        txtDescription.setText(appList.get(position).app_desc);

        // Picasso loads the image URL asynchronously, and fit() scales it to the ImageView's
        // measured size.
        Picasso.with(mContext).load(appList.get(position).app_img_url).fit().into(imgIcon);

        grid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appList.get(position).app_url)));
                } catch (ActivityNotFoundException anfe) {
                    mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appList.get(position).app_url)));
                }
            }
        });
        return grid;
    }


}
