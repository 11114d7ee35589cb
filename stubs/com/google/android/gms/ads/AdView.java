/*
 * Stand-in for the ads library's banner view, which no package registry serves. It keeps the
 * banner's place in the layout at the size it is given, and loads and shows no ads.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        float densidad = getResources().getDisplayMetrics().density;
        setMinimumWidth((int) (adSize.getWidth() * densidad));
        setMinimumHeight((int) (adSize.getHeight() * densidad));
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest adRequest) {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
