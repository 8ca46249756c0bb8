/* Stand-in for Facebook Audience Network, an ad service that no registry here serves: only the members the app calls. */
package com.facebook.ads;

import android.content.Context;

/** A native ad whose headline names its placement. */
public class NativeAd implements Ad {

    private final String placementId;
    private NativeAdListener listener;
    private String headline;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        StandIn.answerLoad(this, placementId, listener, () -> headline = "Native ad: " + placementId);
    }

    public String getAdHeadline() {
        return headline;
    }
}
