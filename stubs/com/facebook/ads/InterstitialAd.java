/* Stand-in for Facebook Audience Network, an ad service that no registry here serves: only the members the app calls. */
package com.facebook.ads;

import android.content.Context;

/** Loaded after a fill and never invalidated; show() reports it shown and then closed at once. */
public class InterstitialAd implements Ad {

    private final String placementId;
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        StandIn.answerLoad(this, placementId, listener, () -> loaded = true);
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /**
     * This is fixed at false here, while the real SDK invalidates expired ads.
     */
    public boolean isAdInvalidated() {
        return false;
    }

    public boolean show() {
        loaded = false;
        listener.onInterstitialDisplayed(this);
        System.out.println("Interstitial ad shown: " + placementId);
        listener.onInterstitialDismissed(this);
        return true;
    }
}
