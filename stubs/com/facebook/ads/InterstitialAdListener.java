/* Stand-in for the Audience Network SDK's interstitial listener: no ad service is to be had here. */
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
