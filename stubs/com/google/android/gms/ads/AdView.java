// Stand-in for the Google Mobile Ads SDK's banner view (com.google.android.gms.ads.AdView); not the real
// library: it takes the banner's place in the layouts, loads nothing and shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // An empty banner takes no room unless its size is fixed.
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(0, widthMeasureSpec), resolveSize(0, heightMeasureSpec));
    }

    // No ad is requested: the banner stays empty.
    public final void loadAd(AdRequest request) {
    }

    /**
     * This is empty here. The SDK's destroy frees the banner's resources.
     */
    public final void destroy() {
    }

    public final void pause() {
    }

    public final void resume() {
    }
}
