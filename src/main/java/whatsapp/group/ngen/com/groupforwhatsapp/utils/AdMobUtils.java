/*
 * Shows a Google AdMob banner in the activity's admob view and, if that banner fails to load,
 * reveals adViewContainer and adds a StartApp banner to it. It can also start loading an
 * interstitial passed in by the caller. The adview field is looked up at construction and again on
 * every loadBanner call. It is public so that FacebookAdsUtils can hide it once its own banner
 * loads.
 */
package whatsapp.group.ngen.com.groupforwhatsapp.utils;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.ads.banner.BannerListener;

import whatsapp.group.ngen.com.groupforwhatsapp.R;

public class AdMobUtils {
    private Activity mActivity;
    public AdView adview;

    public AdMobUtils(Activity mActivity){
        this.mActivity=mActivity;
        // Null when the activity's layout has no view with this id.
        adview=mActivity.findViewById(R.id.admob);
    }
    /**
     * The container is the fallback slot: it is hidden when AdMob loads and shown, then filled
     * with a StartApp banner, when AdMob fails.
     */
    public void loadBanner(final RelativeLayout adViewContainer){
        adview = mActivity.findViewById(R.id.admob);
        // Without an admob view in the layout nothing is requested, so neither network shows a
        // banner.
        if (adview != null) {
            adview.setVisibility(View.VISIBLE);
            AdRequest adRequest = new AdRequest.Builder().build();

            adview.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // Code to be executed when an ad finishes loading.
                    adViewContainer.setVisibility(View.GONE);
                    adview.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // Code to be executed when an ad request fails.
                    adview.setVisibility(View.GONE);
                    adViewContainer.setVisibility(View.VISIBLE);
                    // Each failed AdMob load adds one more StartApp banner to the container.
                    DisplayStartappBanner();
                }
            });

            adview.loadAd(adRequest);

        }
    }
    /**
     * Finds adViewContainer by id itself instead of using the container passed to loadBanner; the
     * banner is wrap-content and horizontally centred.
     */
    private void DisplayStartappBanner() {
        RelativeLayout mainLayout = mActivity.findViewById(R.id.adViewContainer);

        Banner startAppBanner = new Banner(mActivity,
                new BannerListener() {
                    @Override
                    public void onReceiveAd(View banner) {
                        banner.isShown();
                    }

                    @Override
                    public void onFailedToReceiveAd(View banner) {

                    }

                    @Override
                    public void onClick(View banner) {

                    }
                });

        RelativeLayout.LayoutParams bannerParameters = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);

        bannerParameters.addRule(RelativeLayout.CENTER_HORIZONTAL);

        mainLayout.addView(startAppBanner, bannerParameters);
    }
    /**
     * Only starts an asynchronous load; showing the interstitial is left to the caller once the ad
     * reports that it has loaded.
     */
    public void requestNewInterstitial(InterstitialAd mInterstitial) {
        AdRequest adRequest = new AdRequest.Builder()

                .build();

        mInterstitial.loadAd(adRequest);
    }
}
