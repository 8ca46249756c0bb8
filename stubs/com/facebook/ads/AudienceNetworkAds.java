/* Stand-in for Facebook Audience Network, an ad service that no registry here serves: only the members the app calls. */
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {

    /** Nothing to set up: the stand-in ads need no SDK state. */
    public static void initialize(Context context) {
    }
}
