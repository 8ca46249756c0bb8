/* Stand-in for Facebook Audience Network, an ad service that no registry here serves: only the members the app calls. */
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** A banner: once loaded it shows a placeholder that names its placement. */
public class AdView extends FrameLayout implements Ad {

    private final String placementId;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
    }

    public void loadAd() {
        StandIn.answerLoad(this, placementId, null, () -> {
            removeAllViews();
            addView(StandIn.placeholder(getContext(), "Banner ad: " + placementId));
        });
    }

    public void destroy() {
        removeAllViews();
    }
}
