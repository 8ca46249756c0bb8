/* Stand-in for Google Mobile Ads, an ad service that no registry here serves: only the members the app calls. */
package com.google.android.gms.ads;

public enum AdSize {
    SMART_BANNER
}
