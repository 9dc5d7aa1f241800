/*
 * Backs the group list on the SelectedCategory screen, where each row shows a group name, a
 * two-letter badge and Join, Share and Report actions. The unfiltered copy in tempList lets filter
 * rebuild the shown list by name. Join clicks go through a counter held in CommanUtils, and once
 * it reaches 2 an AdMob interstitial is shown first if one is loaded. The interstitial's close
 * callback then opens the link of the row stored in positionItem. Share opens a plain-text
 * chooser, and Report fills an email to the address in resources.
 */
package whatsapp.group.ngen.com.groupforwhatsapp.Adpter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.ShareCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Locale;

import whatsapp.group.ngen.com.groupforwhatsapp.Category.SelectedCategory;
import whatsapp.group.ngen.com.groupforwhatsapp.R;
import whatsapp.group.ngen.com.groupforwhatsapp.bean.GroupBean;
import whatsapp.group.ngen.com.groupforwhatsapp.utils.AdMobUtils;
import whatsapp.group.ngen.com.groupforwhatsapp.utils.CommanUtils;
import whatsapp.group.ngen.com.groupforwhatsapp.utils.FacebookAdsUtils;

public class ListViewAdapter extends BaseAdapter {
    // Declare Variables

    Context context;
    Activity activity;
    /**
     * This is the list passed in by the caller. filter clears and refills this same object, so the
     * caller sees the filtered contents too.
     */
    ArrayList<GroupBean> groupList;
    private LayoutInflater inflater = null;
    /**
     * Unfiltered copy taken in the constructor; filter always rebuilds groupList from it.
     */
    ArrayList<GroupBean> tempList;
    FacebookAdsUtils facebookAdsUtils;
    AdMobUtils admob;
    /**
     * The row whose link the interstitial's close callback opens; it is set when the ad is shown
     * from a Join click.
     */
    int positionItem = 0;
    InterstitialAd mInterstitialAd;

    /**
     * Briefly fades a tapped button from full to 80% opacity as click feedback.
     */
    private AlphaAnimation buttonClick = new AlphaAnimation(1F, 0.8F);


    public ListViewAdapter(SelectedCategory selectActivity, ArrayList<GroupBean> groupList) {
        this.groupList = groupList;
        this.context = selectActivity;
        this.activity = selectActivity;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        tempList = new ArrayList<GroupBean>();
        this.tempList.addAll(groupList);

        if (groupList.isEmpty()) {
            CommanUtils.showToast(context, "No result");
        }

        facebookAdsUtils = new FacebookAdsUtils(selectActivity);
        admob = new AdMobUtils(selectActivity);

        // The interstitial is requested again after each close and each failed load, so a fresh ad
        // can be ready the next time the counter triggers.
        mInterstitialAd = new InterstitialAd(selectActivity);
        mInterstitialAd.setAdUnitId(selectActivity.getResources().getString(R.string.admob_init_id));
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                admob.requestNewInterstitial(mInterstitialAd);
                CommanUtils.intAdmobJolink = 0;

                GroupBean groupBean = groupList.get(positionItem);

                openWhatsapp(groupBean.link);

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                admob.requestNewInterstitial(mInterstitialAd);
                super.onAdFailedToLoad(errorCode);
            }
        });

        admob.requestNewInterstitial(mInterstitialAd);

    }


    @Override
    public int getCount() {

        return groupList.size();
    }

    @Override
    public Object getItem(int position) {

        return position;
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final Holder holder = new Holder();

        // A fresh row is inflated on every call and convertView is not used; the Holder only
        // groups this call's view lookups.
        View rowView = inflater.inflate(R.layout.custom_listview, null);

        holder.textView = rowView.findViewById(R.id.tv_group_names);
        holder.textView.setText(groupList.get(position).name);

        holder.txtShare = rowView.findViewById(R.id.txtShare);
        holder.txtJoin = rowView.findViewById(R.id.txtJoin);
        holder.txtReport = rowView.findViewById(R.id.txtReport);

        holder.circleImageView = rowView.findViewById(R.id.circleImageview);
        holder.circleImageView.setText(firstTwo(groupList.get(position).name));
        holder.circleImageView.setBackground(CommanUtils.randomCirculDrawble());


        holder.txtJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                v.startAnimation(buttonClick);

                // Starting from 0, the first two Join clicks open the link and raise the counter
                // to 1 and then 2. The third click sees 2 and shows the ad, or, if none is loaded,
                // resets the counter to 0 and opens the link straight away.
                if (CommanUtils.intAdmobJolink == 2) {

                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();

                        positionItem = position;
                    } else {

                        CommanUtils.intAdmobJolink = 0;

                        GroupBean groupBean = groupList.get(position);

                        openWhatsapp(groupBean.link);
                    }

                } else {
                    CommanUtils.intAdmobJolink++;

                    GroupBean groupBean = groupList.get(position);

                    openWhatsapp(groupBean.link);
                }

            }
        });


        holder.txtShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                v.startAnimation(buttonClick);
                GroupBean groupBean = groupList.get(position);

                // The shared text is the join_group_link string, the group link, a blank line, the
                // install_app string and this app's package name.
                ShareCompat.IntentBuilder.from(activity)
                        .setText(activity.getResources().getString(R.string.join_group_link) + "\n" + groupBean.link + "\n\n"
                                + activity.getResources().getString(R.string.install_app) + "\n" + activity.getApplicationContext().getPackageName())
                        .setType("text/plain").startChooser();


            }
        });

        holder.txtReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                GroupBean groupBean = groupList.get(position);
                sendReport(groupBean);

            }
        });

        return rowView;

    }

    // Filters the group list by name
    public void filter(String charText) {
        // Both sides are lower-cased with the default locale, so "FUN" matches a group named
        // "Funny Jokes". An empty query restores all of tempList.
        charText = charText.toLowerCase(Locale.getDefault());
        groupList.clear();
        if (charText.length() == 0) {
            groupList.addAll(tempList);
        } else {
            for (GroupBean wp : tempList) {
                if (wp.name.toLowerCase(Locale.getDefault()).contains(charText)
                ) {
                    groupList.add(wp);
                }
            }
        }

        // Updates the count label held statically by SelectedCategory before the list is told to
        // redraw.
        SelectedCategory.txtGroupCount.setText("" + groupList.size());

        notifyDataSetChanged();
    }


    public class Holder {
        TextView textView, txtShare, txtJoin, txtReport, circleImageView;
    }

    private void openWhatsapp(String grouplink) {
        Uri uri = Uri.parse(grouplink);
        Intent i = new Intent(Intent.ACTION_VIEW, uri);
        // The view intent is limited to one package and wrapped in a chooser with an empty title.
        i.setPackage("com.whatsapp");
        context.startActivity(Intent.createChooser(i, ""));
    }


    void sendReport(GroupBean groupBean) {
        // Raises the static isClickOnReport flag on SelectedCategory before the mail chooser
        // opens.
        SelectedCategory.isClickOnReport = true;

        Intent emailIntent = new Intent(
                Intent.ACTION_SENDTO,
                Uri.fromParts(
                        "mailto",
                        activity.getResources().getString(R.string.email),
                        null));

        emailIntent.putExtra(Intent.EXTRA_SUBJECT, activity.getResources().getString(R.string.reposrt));
        // The body carries the group's id and name on separate lines.
        emailIntent.putExtra(Intent.EXTRA_TEXT, groupBean.id + "\n" + groupBean.name);

        activity.startActivity(Intent.createChooser(emailIntent, "Send email..."));

    }


    public String firstTwo(String str) {
        // Returns the first two characters for the badge: "Hello" gives "He", while "A" or an
        // empty name is returned unchanged.
        return str.length() >= 2 ? str.substring(0, 2) : str;
    }

}
