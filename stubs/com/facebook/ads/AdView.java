// Stand-in for Facebook Audience Network's banner AdView: a plain view that stays empty (every load answers "no fill").
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private final String placementId;
    private final AdSize size;

    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        this.placementId = placementId;
        this.size = size;
    }

    public void loadAd() {
        removeAllViews(); // no fill: the banner stays empty
    }
}
