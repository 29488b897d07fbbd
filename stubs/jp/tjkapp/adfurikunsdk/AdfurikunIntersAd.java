// Stand-in for the Adfurikun SDK's interstitials: settings kept by index; showing one displays a
// plain Dialog titled with the setting's title text, whose dismissal closes it. No ad service is
// reached.
package jp.tjkapp.adfurikunsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.List;

public final class AdfurikunIntersAd {
    public static final int ERROR_NO_SETTING = 1;

    private static final List<String> titles = new ArrayList<>();

    private AdfurikunIntersAd() {
    }

    public static void addIntersAdSetting(Activity activity, String appKey, String titleText,
            int frequency, int max, String skipText, String closeText) {
        titles.add(titleText);
    }

    public static void showIntersAd(Activity activity, final int index,
            final OnAdfurikunIntersAdFinishListener listener) {
        if (index >= titles.size()) {
            if (listener != null) {
                listener.onAdfurikunIntersAdError(index, ERROR_NO_SETTING);
            }
            return;
        }
        Dialog dialog = new Dialog(activity);
        dialog.setTitle(titles.get(index));
        if (listener != null) {
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    listener.onAdfurikunIntersAdClose(index);
                }
            });
        }
        dialog.show();
    }

    public static void adfurikunIntersAdFinalizeAll() {
        titles.clear();
    }
}
