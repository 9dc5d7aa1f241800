/*
 * Loads Facebook Audience Network ads into the activity: an interstitial returned to the caller, a
 * native ad inflated into ad_container, and a 50dp-high banner added to adViewContainer. If the
 * banner errors, it falls back to AdMobUtils.loadBanner on the same container, which can in turn
 * fall back to StartApp. If it loads, the AdMob view is hidden. Views are looked up by id when
 * each callback runs, so the activity's layout must contain them then. destortAds tears down the
 * banner that fbBanner created.
 */
package whatsapp.group.ngen.com.groupforwhatsapp.utils;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;

import java.util.ArrayList;
import java.util.List;

import whatsapp.group.ngen.com.groupforwhatsapp.R;

public class FacebookAdsUtils {

    private Activity mActivity;
    private NativeAd nativeAd;
    private LinearLayout nativeAdContainer;
    private LinearLayout adView;
    private InterstitialAd interstitialAd;
    private AdView adViewBanner;
    private AdMobUtils admobUtils;
    public  FacebookAdsUtils(Activity mActivity){
        this.mActivity=mActivity;
         // Built up front so its adview is already looked up when the banner callbacks below need
         // it.
         admobUtils=new AdMobUtils(mActivity);
    }
    /**
     * Returns at once while the ad loads in the background; every call replaces the stored
     * interstitial with a new one.
     */
    public InterstitialAd loadFacebookInterstitialAd(){
        interstitialAd=new InterstitialAd(mActivity,mActivity.getResources().getString(R.string.facebook_init_ads));
        interstitialAd.loadAd();
        return interstitialAd;
    }
    public void showNativeAd(){
        // Kept in a field so the listener can read this ad's title, body and images after it
        // loads.
        nativeAd = new NativeAd(mActivity,mActivity.getResources().getString(R.string.facebook_nativ));
        nativeAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Inflate Native Ad into Container
                nativeAdContainer = mActivity.findViewById(R.id.ad_container);
                LayoutInflater inflater = LayoutInflater.from(mActivity);
                // Inflated with attachToRoot false so the container's layout params apply, then
                // added exactly once by the next line.
                adView = (LinearLayout) inflater.inflate(R.layout.fb_nativeads_layout, nativeAdContainer, false);
                nativeAdContainer.addView(adView);

                // Create native UI using the ad metadata.
                ImageView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
                MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
                TextView nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

                // Set the Text.
                nativeAdTitle.setText(nativeAd.getAdTitle());
                nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                nativeAdBody.setText(nativeAd.getAdBody());
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());

                // Download and display the ad icon.
                NativeAd.Image adIcon = nativeAd.getAdIcon();
                // The icon is fetched and set into the ImageView asynchronously.
                NativeAd.downloadAndDisplayImage(adIcon, nativeAdIcon);

                // Download and display the cover image.
                nativeAdMedia.setNativeAd(nativeAd);

                // Add the AdChoices icon
                LinearLayout adChoicesContainer = mActivity.findViewById(R.id.ad_choices_container);
                AdChoicesView adChoicesView = new AdChoicesView(mActivity, nativeAd, true);
                adChoicesContainer.addView(adChoicesView);

                // Register the Title and CTA button to listen for clicks.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);
                // Only the title and the call-to-action respond to clicks; the container is passed
                // as the ad's view.
                nativeAd.registerViewForInteraction(nativeAdContainer,clickableViews);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        nativeAd.loadAd();

    }
    /**
     * Each call creates and adds a new banner and overwrites adViewBanner, so destortAds reaches
     * only the most recent one.
     */
    public void fbBanner(){
        // Add the ad view to your activity layout

        final RelativeLayout adViewContainer = mActivity.findViewById(R.id.adViewContainer);
        adViewBanner = new AdView(mActivity, mActivity.getResources().getString(R.string.facebook_banner), AdSize.BANNER_HEIGHT_50);
        adViewBanner.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Falls back to an AdMob banner in the same container, which itself falls back to
                // StartApp on failure.
                admobUtils.loadBanner(adViewContainer);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Hides the AdMob view that was looked up when AdMobUtils was constructed, so only
                // the Facebook banner shows.
                admobUtils.adview.setVisibility(View.GONE);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        // Added before loading so the banner already holds its place in the container when the ad
        // arrives.
        adViewContainer.addView(adViewBanner);
        adViewBanner.loadAd();

    }
    /**
     * Must follow fbBanner, because adViewBanner stays null until that method runs.
     */
    public void destortAds(){
        adViewBanner.destroy();
    }
}
