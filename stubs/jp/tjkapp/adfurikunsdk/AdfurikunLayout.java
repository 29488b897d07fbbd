// Stand-in for the Adfurikun SDK's banner and panel view: an empty FrameLayout that keeps its app
// key and whether its ads rotate. No ad service is reached.
package jp.tjkapp.adfurikunsdk;

import android.content.Context;
import android.widget.FrameLayout;

public class AdfurikunLayout extends FrameLayout {
    private String appKey;
    private boolean rotating;

    public AdfurikunLayout(Context context) {
        super(context);
    }

    public void setAdfurikunAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getAdfurikunAppKey() {
        return appKey;
    }

    public boolean isRotating() {
        return rotating;
    }

    public void startRotateAd() {
        rotating = true;
    }

    public void restartRotateAd() {
        rotating = true;
    }

    public void stopRotateAd() {
        rotating = false;
    }

    /** There is no ad to move on to. */
    public void nextAd() {
    }

    public void onResume() {
    }

    @Override
    public String toString() {
        return "AdfurikunLayout " + appKey + (rotating ? " rotating" : "");
    }
}
