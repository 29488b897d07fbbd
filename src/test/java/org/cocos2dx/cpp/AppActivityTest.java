/*
 * Robolectric tests for AppActivity, run against the stubbed ad SDKs. Each test calls launch,
 * which starts the activity from the launcher intent and waits until the header and footer banners
 * are hidden. The test then drives AppActivity's static show/hide, push, URL, tweet and key
 * methods, and checks views, dialogs, alarms, notifications and started intents. AppActivity keeps
 * its views and flags in static fields, so the tests read those fields directly after launch.
 */
package org.cocos2dx.cpp;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystem;

import jp.tjkapp.adfurikunsdk.AdfurikunLayout;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by launch; the lifecycle test steps this same controller through pause, stop and
     * destroy.
     */
    private ActivityController<AppActivity> controller;

    /** Starts AppActivity from the manifest's launcher intent and gives it window focus. */
    private AppActivity launch() throws InterruptedException {
        // Resolving through the package manager makes the test prove that the manifest names
        // AppActivity as the launcher.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(AppActivity.class.getName(), intent.getComponent().getClassName());
        controller = Robolectric.buildActivity(AppActivity.class, intent).setup().windowFocusChanged(true);
        // onCreate's hide calls land later, so this wait keeps tests from seeing the banners
        // before they are hidden.
        awaitUi(() -> AppActivity._footerBannerView.getVisibility() == View.INVISIBLE
                && AppActivity._headerBannerView.getVisibility() == View.INVISIBLE);
        return controller.get();
    }

    /** The show/hide calls post from their own threads: run the main looper until done holds. */
    private static void awaitUi(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of 10 ms, about 5 s. The sleep lets the other thread post its work,
        // and idle then runs that work on the main looper.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        // Checked once more after the loop, so a timeout fails here and not in a later assert.
        assertTrue(done.getAsBoolean());
    }

    private static boolean shown(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    @Test
    public void launchAddsHiddenBannersTheShownHeaderAdAndLoadsAnInterstitial() throws InterruptedException {
        // Set to true before launch, so the final assertFalse shows that launching clears the
        // flag.
        AppActivity.setBackKeySelected(true);
        AppActivity activity = launch();

        ViewGroup content = activity.findViewById(android.R.id.content);
        // The content order is footer, header, then header ad, so the header ad is added last and
        // is drawn on top in the content frame.
        assertSame(AppActivity._footerBannerView, content.getChildAt(0));
        assertSame(AppActivity._headerBannerView, content.getChildAt(1));
        assertSame(AppActivity._headerAdBannerView, content.getChildAt(2));
        assertTrue(shown(AppActivity._headerAdBannerView));
        assertEquals(AppActivity.HEADER_BANNER_ID, AppActivity._headerAdBannerView.getAdfurikunAppKey());
        assertTrue(new File(activity.getFilesDir(), "share").isDirectory());
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        // The stub InterstitialAd reports loaded as soon as loadAd is called, so true shows that
        // launch requested an ad.
        assertTrue(AppActivity.interstitialAd.isLoaded());
        assertFalse(AppActivity.isBackKeySelected());
        assertSame(activity, AppActivity.getContext());
    }

    @Test
    public void lifecycleReachesTheBridgeAndDestroyFinalizesTheInterstitials() throws InterruptedException {
        AppActivity activity = launch();
        // The stub bridge keeps only its last lifecycle call, so each step proves that AppActivity
        // forwards that call.
        assertEquals("resumed", activity.mAdfurikunRewardBridge.getLifecycle());
        controller.pause();
        assertEquals("paused", activity.mAdfurikunRewardBridge.getLifecycle());
        controller.stop();
        assertEquals("stopped", activity.mAdfurikunRewardBridge.getLifecycle());
        controller.destroy();
        assertEquals("destroyed", activity.mAdfurikunRewardBridge.getLifecycle());

        // Destroy cleared the stub's interstitial settings, so the popup finds no setting and
        // opens no dialog.
        AppActivity.showAdfurikunPopup();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void launchHidesTheNavigationBar() throws InterruptedException {
        AppActivity activity = launch();
        assertTrue((activity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) != 0);
    }

    @Test
    public void bannersShowAndHide() throws InterruptedException {
        launch();
        AppActivity.showFooterBanner();
        awaitUi(() -> shown(AppActivity._footerBannerView));
        AppActivity.hideFooterBanner();
        awaitUi(() -> !shown(AppActivity._footerBannerView));

        AppActivity.showHeaderBanner();
        awaitUi(() -> shown(AppActivity._headerBannerView));
        AppActivity.hideHeaderBanner();
        awaitUi(() -> !shown(AppActivity._headerBannerView));

        // The header ad is already visible after launch but not rotating; the show call starts its
        // rotation.
        assertFalse(AppActivity._headerAdBannerView.isRotating());
        AppActivity.showHeaderAdBanner();
        awaitUi(() -> AppActivity._headerAdBannerView.isRotating());
        assertTrue(shown(AppActivity._headerAdBannerView));
    }

    @Test
    public void interstitialShowsAndTheNextLoadsWhenItCloses() throws InterruptedException {
        launch();
        // Showing consumes the stub's loaded ad, so isLoaded stays false until the close starts
        // the next load.
        AppActivity.showIntersAd();
        awaitUi(() -> ShadowDialog.getLatestDialog() != null);
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        assertFalse(AppActivity.interstitialAd.isLoaded());

        // Dismissing calls the stub's onAdClosed, where AppActivity's listener loads the next ad;
        // idle runs anything posted first.
        ad.dismiss();
        shadowOf(getMainLooper()).idle();
        assertTrue(AppActivity.interstitialAd.isLoaded());
    }

    @Test
    public void adfurikunPopupCloseReachesTheActivityWhichFinalizes() throws InterruptedException {
        launch();
        AppActivity.showAdfurikunPopup();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        // The stub titles its dialog with the setting's title text, which ties the popup to
        // AppActivity's setting.
        assertEquals(AppActivity.INTERSAD_TITLEBAR_TEXT, shadowOf(popup).getTitle());

        // After the close callback AppActivity finalizes all settings. The second show therefore
        // opens nothing, and the latest dialog is still the dismissed one.
        popup.dismiss();
        shadowOf(getMainLooper()).idle();
        AppActivity.showAdfurikunPopup();
        assertSame(popup, ShadowDialog.getLatestDialog());
        assertFalse(popup.isShowing());
    }

    /**
     * Japanese locale on a 360x640 dp screen at xxhdpi (3x), which is 1080x1920 px, the size that
     * the panel placement below assumes.
     */
    @Test
    @Config(qualifiers = "ja-w360dp-h640dp-xxhdpi")
    public void japanesePanelsArePlacedHiddenAndShowAndHide() throws InterruptedException {
        launch();
        AdfurikunLayout[] panels = {AppActivity._panelView1, AppActivity._panelView2, AppActivity._panelView3, AppActivity._panelView4};
        for (AdfurikunLayout panel : panels) {
            assertFalse(shown(panel));
            assertFalse(panel.isRotating());
        }
        // getCGRectArray's worked example, on its 1080x1920 decor view.
        AdfurikunLayout panel = AppActivity._panelView1;
        assertEquals(AppActivity.PANEL_ID_1, panel.getAdfurikunAppKey());
        // A 0.1 tolerance allows for float rounding in the translations, while the layout sizes
        // are whole pixels.
        assertEquals(176.6f, panel.getTranslationX(), 0.1f);
        assertEquals(-441.1f, panel.getTranslationY(), 0.1f);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) panel.getLayoutParams();
        assertEquals(726, params.width);
        assertEquals(436, params.height);

        // Showing a panel both makes it visible and starts its rotation; hiding reverses both.
        AppActivity.showPanelView4();
        awaitUi(() -> shown(AppActivity._panelView4) && AppActivity._panelView4.isRotating());
        AppActivity.hidePanelView4();
        awaitUi(() -> !shown(AppActivity._panelView4) && !AppActivity._panelView4.isRotating());

        // Launched again in the same process, the new window gets its own panels.
        AppActivity relaunched = launch();
        // The panels belong to the newest launch's decor view, so a second onCreate builds new
        // ones rather than keeping the first window's.
        assertSame(relaunched.getWindow().getDecorView(), AppActivity._panelView1.getRootView());
    }

    @Test
    public void otherLocalesGetNoPanels() throws InterruptedException {
        AppActivity activity = launch();
        // Without the ja qualifier no panel is made, and content holds only the footer, header and
        // header-ad banners.
        assertNull(AppActivity._panelView1);
        assertEquals(3, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());
    }

    @Test
    public void pushSetsOneAlarmADayLaterPerTypeAndDeletePushCancelsIt() throws InterruptedException {
        launch();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        long now = ShadowSystem.currentTimeMillis();
        // Both pushes use type 3, and only the second message survives, so a push replaces the
        // earlier alarm of its type.
        AppActivity.push("first", 60, 3);
        AppActivity.push("second", 60, 3);

        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        // With 60 passed, the alarm still goes off exactly 86400 × 1000 = 86,400,000 ms after now.
        assertEquals(now + 86400 * 1000L, alarm.triggerAtTime);
        Intent intent = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(LocalNotificationReceiver.class.getName(), intent.getComponent().getClassName());
        assertEquals("second", intent.getStringExtra("message"));

        // Cancelling by the same type removes the only alarm.
        AppActivity.deletePush(3);
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }

    @Test
    public void firedAlarmPostsTheNotificationThatOpensTheGame() throws InterruptedException {
        launch();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // Type 2 here becomes notification id 2, which is the id read back below.
        AppActivity.push("Come back!", 0, 2);
        // fireAlarm sends the alarm's intent to LocalNotificationReceiver, and idle runs the
        // queued broadcast.
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        shadowOf(getMainLooper()).idle();

        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(2);
        assertNotNull(notification);
        assertEquals("Come back!", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Tapping the notification goes to AppActivity, the class that the receiver's
        // PendingIntent names.
        assertEquals(AppActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void jumpUrlOpensTheUrl() throws InterruptedException {
        AppActivity activity = launch();
        // The URL passes through unchanged as the data of an ACTION_VIEW intent.
        AppActivity.jumpUrl("https://example.com/app");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("https://example.com/app"), intent.getData());
    }

    @Test
    public void tweetSharesTheTextOrOpensTheWebPageWhereNoAppSends() throws InterruptedException {
        AppActivity activity = launch();
        // With checks off, the ACTION_SEND intent is started even though nothing resolves it.
        AppActivity.openTweetDialog("hi");
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("hi", share.getStringExtra(Intent.EXTRA_TEXT));

        // Now only a browser is there: ACTION_SEND finds no app.
        Uri page = Uri.parse("http://twitter.com/intent/tweet?text=" + Uri.encode("hiストアで検索！"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, page), browser);
        // checkActivities(true) makes startActivity throw when no activity resolves, so the share
        // fails and openTweetDialog falls back to the browser intent registered above.
        shadowOf(app).checkActivities(true);
        AppActivity.openTweetDialog("hi");
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals(page, web.getData());
    }

    @Test
    public void backKeyDownAndUpSelectOtherKeysAndActionsClear() throws InterruptedException {
        AppActivity activity = launch();
        // BACK down or BACK up sets the flag, while any other key, or BACK with ACTION_MULTIPLE,
        // clears it.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(AppActivity.isBackKeySelected());
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(AppActivity.isBackKeySelected());
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(AppActivity.isBackKeySelected());
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_MULTIPLE, KeyEvent.KEYCODE_BACK));
        assertFalse(AppActivity.isBackKeySelected());
    }
}
