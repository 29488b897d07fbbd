// Stand-in for the Adfurikun reward-movie bridge to cocos2d-x: takes the activity and its
// lifecycle calls, and keeps the last one. No ad service is reached.
package jp.tjkapp.adfurikun.moviereward.cocos2dx;

import android.app.Activity;

public class AdfurikunRewardActivityBridge {
    private final Activity activity;
    private String lifecycle = "created";

    public AdfurikunRewardActivityBridge(Activity activity) {
        this.activity = activity;
    }

    public String getLifecycle() {
        return lifecycle;
    }

    public void onStart() {
        lifecycle = "started";
    }

    public void onResume() {
        lifecycle = "resumed";
    }

    public void onPause() {
        lifecycle = "paused";
    }

    public void onStop() {
        lifecycle = "stopped";
    }

    public void onDestroy() {
        lifecycle = "destroyed";
    }
}
