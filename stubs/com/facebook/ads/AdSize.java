/* Stand-in for the Audience Network SDK's banner sizes: no ad service is to be had here. */
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50
}
