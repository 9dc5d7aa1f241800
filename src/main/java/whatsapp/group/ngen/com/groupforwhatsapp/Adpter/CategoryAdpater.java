/*
 * Supplies category tiles for a grid, each showing the part of a CategoryBean name before the
 * first '&' and an image loaded with Picasso, with a progress bar covering the wait. The category
 * named "All" uses an image bundled in the app's assets instead of a download. Cells are recycled
 * through convertView, so getView resets each visible piece of state for the current position.
 */
package whatsapp.group.ngen.com.groupforwhatsapp.Adpter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.santalu.diagonalimageview.DiagonalImageView;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import whatsapp.group.ngen.com.groupforwhatsapp.R;
import whatsapp.group.ngen.com.groupforwhatsapp.bean.CategoryBean;

public class CategoryAdpater extends BaseAdapter {

    private Context mContext;
    private ArrayList<CategoryBean> categroyList;
    private Resources mResources;

    public CategoryAdpater(Context c, ArrayList<CategoryBean> categroyList) {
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
            grid = inflater.inflate(R.layout.categroy_grid_item, null);
        } else {
            grid = convertView;
        }

        TextView txtCategroyName = grid.findViewById(R.id.txtCategroyName);
        DiagonalImageView imgCategoryIcon = grid.findViewById(R.id.imgCategoryIcon);
        final ProgressBar pdLoading = grid.findViewById(R.id.pdLoading);

        // Splitting on '&' keeps the text before the first ampersand: "Love & Romance" gives "Love
        // " with its trailing space, and a name without '&' is shown whole.
        String[] separated = categroyList.get(position).name.split("&");

        // Made visible again on every bind because a recycled cell may still have it hidden from
        // an earlier load.
        pdLoading.setVisibility(View.VISIBLE);
        txtCategroyName.setText(separated[0]);
        // Compares the full name, so only an exact "All" takes the asset branch; the spinner is
        // hidden at once because the local file needs no network wait.
        if (categroyList.get(position).name.equals("All")) {
            pdLoading.setVisibility(View.GONE);
            Picasso.with(mContext).load("file:///android_asset/icon_allgroup.jpg").transform(new RoundedTransformation(20, 0)).fit().into(imgCategoryIcon);
        } else {
            // The remote image is resized to 200x100 and center-cropped. The callback hides the
            // spinner on both success and error, so it stays up only while the request is pending.
            Picasso.with(mContext)
                    .load(categroyList.get(position).image)
                    .transform(new RoundedTransformation(20, 0))
                    .resize(200, 100)
                    .centerCrop()
                    .into(imgCategoryIcon, new Callback() {
                        @Override
                        public void onSuccess() {
                            pdLoading.setVisibility(View.GONE);
                        }

                        @Override
                        public void onError() {
                            pdLoading.setVisibility(View.GONE);
                        }
                    });
        }
        return grid;
    }

}
