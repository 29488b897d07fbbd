package org.cocos2dx.cpp;

import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Starts the app in Robolectric, its host, from the manifest's launcher intent, gives its window
 * focus as a device would, and prints what the window then holds: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "ja-w360dp-h640dp-xxhdpi")
public class Start {

    @Test
    public void start() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        AppActivity activity = Robolectric.buildActivity(AppActivity.class, launch).setup()
                .windowFocusChanged(true).get();
        // onCreate's hide calls post from their own threads.
        Thread.sleep(500);
        shadowOf(getMainLooper()).idle();

        ViewGroup content = activity.findViewById(android.R.id.content);
        System.out.println(launch.getComponent().getClassName() + " started, window "
                + content.getRootView().getWidth() + "x" + content.getRootView().getHeight());
        for (int i = 0; i < content.getChildCount(); i++) {
            View view = content.getChildAt(i);
            System.out.println("  " + view + (view.getVisibility() == View.VISIBLE ? ", shown" : ", hidden")
                    + " at " + view.getTranslationX() + "," + view.getTranslationY()
                    + " size " + view.getWidth() + "x" + view.getHeight());
        }
    }
}
