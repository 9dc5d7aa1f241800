/* Stand-in for the Audience Network SDK's error: here every load ends in no fill. */
package com.facebook.ads;

public class AdError {
}
