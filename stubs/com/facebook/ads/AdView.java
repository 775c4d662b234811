// Stand-in for the Facebook Audience Network SDK, which is not served by Maven Central:
// ads load and show nothing. The banner view takes the width it is given and no height,
// so the container it is added to looks as if no ad was filled.
package com.facebook.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class AdView extends View {

    private final String placementId;
    private final AdSize adSize;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
    }

    public void loadAd() {
        Log.i("AdView", "banner " + adSize + " for " + placementId + ": no ad (stand-in)");
    }

    public void destroy() {
        setVisibility(GONE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), 0);
    }
}
