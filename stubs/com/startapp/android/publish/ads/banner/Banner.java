/* Stand-in for the StartApp SDK's banner: an empty view, as no ad service is to be had here. */
package com.startapp.android.publish.ads.banner;

import android.app.Activity;
import android.view.View;

public class Banner extends View {
    public Banner(Activity activity, BannerListener listener) {
        super(activity);
    }
}
