/* Stand-in for the StartApp SDK's ad type: no ad service is to be had here. */
package com.startapp.android.publish.adsCommon;

public interface Ad {
}
