/* Stand-in for the Audience Network SDK's ad type: no ad service is to be had here. */
package com.facebook.ads;

public interface Ad {
}
