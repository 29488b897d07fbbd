// Stand-in for Google Mobile Ads' InterstitialAd: loading succeeds at once; show displays a plain
// Dialog in place of the ad, and dismissing it closes the ad. No ad service is reached.
package com.google.android.gms.ads;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public class InterstitialAd {
    private final Context context;
    private String adUnitId;
    private AdListener listener = new AdListener() {};
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void loadAd(AdRequest request) {
        loaded = true;
        listener.onAdLoaded();
    }

    /** Shows the loaded ad once; without one, nothing happens. */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        listener.onAdOpened();
        Dialog dialog = new Dialog(context);
        dialog.setTitle(adUnitId);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                listener.onAdClosed();
            }
        });
        dialog.show();
    }
}
