/* Stand-in for Google Mobile Ads, an ad service that no registry here serves: only the members the app calls. */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    /** Nothing to set up: the stand-in ads need no SDK state. */
    public static void initialize(Context context) {
    }
}
