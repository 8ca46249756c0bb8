/* Stand-in for Google Mobile Ads, an ad service that no registry here serves: only the members the app calls. */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** A banner: once loaded it shows a placeholder that names its unit. */
public class AdView extends FrameLayout {

    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** The placeholder takes its text's height whatever the size. */
    public void setAdSize(AdSize adSize) {
    }

    /**
     * The real AdView throws if the size or unit is unset before loading; this one doesn't.
     */
    public void loadAd(AdRequest request) {
        StandIn.answerLoad(adUnitId, new AdLoadCallback<String>() {
            @Override
            public void onAdLoaded(String unit) {
                removeAllViews();
                addView(StandIn.placeholder(getContext(), "Banner ad: " + unit));
            }
        }, adUnitId);
    }

    /** Releases the banner: its placeholder goes. */
    public void destroy() {
        removeAllViews();
    }
}
