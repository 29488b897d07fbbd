// Stand-in for Google Mobile Ads' banner view: an empty FrameLayout that keeps its size, unit id
// and last request. No ad service is reached.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;
    private AdRequest request;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        this.request = request;
    }

    @Override
    public String toString() {
        return "AdView " + adUnitId + " " + adSize + " " + request;
    }
}
