/*
 * Stand-in for the StartApp SDK's interstitial: showAd reports an ad shown and closed at once,
 * so the code waiting for it goes on.
 */
package com.startapp.android.publish.adsCommon;

import android.content.Context;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

public class StartAppAd implements Ad {
    public enum AdMode {
        AUTOMATIC, OFFERWALL
    }

    public StartAppAd(Context context) {
    }

    public static void disableSplash() {
    }

    public static void disableAutoInterstitial() {
    }

    public void loadAd(AdMode adMode) {
    }

    public void showAd(AdDisplayListener listener) {
        listener.adDisplayed(this);
        listener.adHidden(this);
    }
}
