/*
 * Hosts the native game and overlays ads on it: banners and an interstitial from the Google Mobile
 * Ads library, plus an Adfurikun header banner, panels and interstitial. onCreate builds the
 * banners and interstitials and keeps them in static fields, and onWindowFocusChanged adds the
 * panels. The public static methods then show or hide those views, schedule local notifications
 * through AlarmManager, open URLs and share text. Those static methods reach the activity and the
 * views through static fields set in onCreate, so none of them may run before onCreate. Lifecycle
 * callbacks forward to the reward bridge in a fixed order around the super calls.
 */
package org.cocos2dx.cpp;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.util.Calendar;
import java.util.Locale;

import jp.tjkapp.adfurikun.moviereward.cocos2dx.AdfurikunRewardActivityBridge;
import jp.tjkapp.adfurikunsdk.AdfurikunIntersAd;
import jp.tjkapp.adfurikunsdk.AdfurikunLayout;
import jp.tjkapp.adfurikunsdk.OnAdfurikunIntersAdFinishListener;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * Implements the Adfurikun interstitial finish listener so that showAdfurikunPopup can pass this
 * activity as the listener and get close callbacks.
 */
public class AppActivity extends Cocos2dxActivity implements OnAdfurikunIntersAdFinishListener{

    static {
        // The native methods declared below bind to this library, and loading it in the static
        // initializer makes them callable as soon as the class exists.
        System.loadLibrary("cocos2dcpp");
    }

    //context静的に保持するための変数
    private static Context sContext = null;
    /**
     * Created during class initialization with no Looper argument, so it posts to the thread that
     * first loaded the class. For an activity built by the framework, that is its main thread,
     * where all view changes in the show and hide methods run.
     */
    static Handler mHandler = new Handler();
    /**
     * Assigned in onCreate and read by every static helper below, so calling any of them earlier
     * fails on a null reference.
     */
    private static Cocos2dxActivity me = null;



    //広告のアイディ
    public static final String INTERSTITIAL_ID = "YOUR_ADFURIKUN_INTERSTITIAL_APP_KEY";
    public static final String HEADER_BANNER_ID = "YOUR_ADFURIKUN_BANNER_APP_KEY";
    public static final String FOOTER_BANNER_ID = "YOUR_ADFURIKUN_BANNER_APP_KEY";

    // *** 広告タグID
    public static final String PANEL_ID_1 = "YOUR_ADFURIKUN_PANEL_APP_KEY_1";
    public static final String PANEL_ID_2 = "YOUR_ADFURIKUN_PANEL_APP_KEY_2";
    public static final String PANEL_ID_3 = "YOUR_ADFURIKUN_PANEL_APP_KEY_3";
    public static final String PANEL_ID_4 = "YOUR_ADFURIKUN_PANEL_APP_KEY_4";
    public static final String PANEL_ID_5 = "YOUR_ADFURIKUN_PANEL_APP_KEY_4";
    public static final String PANEL_ID_6 = "YOUR_ADFURIKUN_PANEL_APP_KEY_4";

    /**
     * Built in onCreate. The show and hide helpers read these fields only inside runnables posted
     * to mHandler.
     */
    static AdView _footerBannerView = null;
    static AdView _headerBannerView = null;
    /**
     * Null means the panel does not exist yet. onWindowFocusChanged tests this to create each
     * panel once, and the show and hide helpers test it to do nothing before creation.
     */
    static AdfurikunLayout _panelView1 = null;
    static AdfurikunLayout _panelView2 = null;
    static AdfurikunLayout _panelView3 = null;
    static AdfurikunLayout _panelView4 = null;
    static AdfurikunLayout _panelView5 = null;
    static AdfurikunLayout _panelView6 = null;
    static AdfurikunLayout _headerAdBannerView = null;

    //あどりーふくん関係
    // *** 設定値定数
    // インターステイシャルタイトルバー
    public static final String INTERSAD_TITLEBAR_TEXT = "おすすめ";

    // 動作
    public static final int INTERSAD_DEFAULT = 0;
    public static final int INTERSAD_CUSTOM = 1;
    // 開始フリーケンシー
    public static final int INTERSAD_DEFAULT_FREQUENCY = 1;
    // MAX
    public static final int INTERSAD_DEFAULT_MAX = 0;


    /**
     * A single instance is reused: the listener set in onCreate requests a new ad after each
     * close, so show() always acts on the most recently loaded ad.
     */
    static InterstitialAd interstitialAd;

    //広告の高さとバナー位置
    private static final int AD_HEIGHT = 50;
    private static float HEADER_BANNER_Y = 0;
    private static float FOOTER_BANNER_Y = 0;

    /**
     * Written by dispatchKeyEvent on every key event, so it reflects only the latest event, not
     * whether the back key is still held.
     */
    private static boolean backKeySelected;


    /**
     * Hides the navigation bar with sticky immersive mode. It is called in onCreate and again in
     * onResume, so the bar is hidden once more each time the activity returns to the foreground.
     */
    public static void setNavigationbarHide() {
        me.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    //バックキーイベント(展開)
    public static Context getContext() {
        // Returns null until onCreate has run at least once.
        return sContext;
    }

    public static boolean isBackKeySelected() {
        return backKeySelected;
    }

    public static void setBackKeySelected(boolean backKeySelected) {
        AppActivity.backKeySelected = backKeySelected;
    }


    // *** Adfurikunリワードアクティビティーブリッジ
    AdfurikunRewardActivityBridge mAdfurikunRewardBridge;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first because later steps in onCreate, such as the folder and banner setup, reach
        // the activity through me.
        me = this;
        sContext = this;

        // Static fields survive activity recreation in the same process, so the back-key flag and
        // the panels, which the first window focus makes for this window, are reset here.
        setBackKeySelected(false);
        _panelView1 = _panelView2 = _panelView3 = _panelView4 = null;

        // *** アドフリくん アクティビティブリッジをセットアップ
        mAdfurikunRewardBridge = new AdfurikunRewardActivityBridge(this);

        //スリープしない
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setNavigationbarHide();

        //フォルダー作っとく
        File folder = new File(me.getFilesDir() , "share");
        // The boolean result of mkdirs is ignored. If the folder already exists nothing happens,
        // so running this on every launch is harmless.
        folder.mkdirs();


        //Admobのバナーのセッティング
        boolean isTablet;
        // A device counts as a tablet when its smallest screen width is at least 600 dp. For
        // example, a 411 dp phone is not a tablet and a 800 dp device is.
        if (getResources().getConfiguration().smallestScreenWidthDp >= 600) {
            isTablet = true;
        } else {
            isTablet = false;
        }

        //下
        FrameLayout.LayoutParams footerParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        footerParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

        _footerBannerView = new AdView(this);
        //タブレット以外の旧機種は通常バナー
        _footerBannerView.setAdSize((!isTablet && (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2)) ? AdSize.BANNER : AdSize.SMART_BANNER);
        _footerBannerView.setAdUnitId("YOUR_ADMOB_FOOTER_BANNER_UNIT_ID");

        // The emulator and the listed device identifier are registered as test devices, so
        // requests from them receive test ads.
        AdRequest footerAdRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice("Test Device ID")
                .build();
        _footerBannerView.loadAd(footerAdRequest);
        _footerBannerView.setBackgroundColor(Color.TRANSPARENT);
        // addContentView stacks the banner above the game view, and the bottom-centre gravity pins
        // it to the lower edge.
        addContentView(_footerBannerView, footerParams);

        //上
        FrameLayout.LayoutParams headerParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        headerParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;

        _headerBannerView = new AdView(this);
        //タブレット以外の旧機種は通常バナー
        _headerBannerView.setAdSize((!isTablet && (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2)) ? AdSize.BANNER : AdSize.SMART_BANNER);
        _headerBannerView.setAdUnitId("YOUR_ADMOB_HEADER_BANNER_UNIT_ID");

        AdRequest headerAdRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice("Test Device ID")
                .build();
        _headerBannerView.loadAd(headerAdRequest);
        _headerBannerView.setBackgroundColor(Color.TRANSPARENT);
        addContentView(_headerBannerView, headerParams);
        //ここまで
        
        // Banner 広告の配置設定
        final float scale = me.getResources().getDisplayMetrics().density; // dpi
        // Converts 50 dp to pixels with rounding. For example, a density of 3 gives 150.5, which
        // is truncated to 150 px.
        int ad_height = (int) (AD_HEIGHT * scale + 0.5f); // dpからpxへ換算
        // Scales the unrounded height by 6.4 and then subtracts 3. For density 3, (int)(150.5 ×
        // 6.4) = 963, minus 3 gives 960 px.
        int ad_width = (int) ((AD_HEIGHT * scale + 0.5f) * 6.4) - 3;

        FrameLayout.LayoutParams headerAdBannerParams = new FrameLayout.LayoutParams(ad_width, ad_height);
        headerAdBannerParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        // バナー広告のViewを生成
        _headerAdBannerView = new AdfurikunLayout(me.getApplicationContext());
        _headerAdBannerView.setTranslationY(0);
        me.addContentView(_headerAdBannerView, headerAdBannerParams);
        // アドフリくん アプリキーの設定
        _headerAdBannerView.setAdfurikunAppKey(HEADER_BANNER_ID);
        // Unlike setupAdfurikunLayout, startRotateAd is not called here. Rotation begins only when
        // showHeaderAdBanner calls restartRotateAd.
        _headerAdBannerView.onResume();



        // Both hide calls post to mHandler, so they run after onCreate returns. The banners keep
        // loading while invisible until showFooterBanner or showHeaderBanner reveals them.
        hideFooterBanner();
        hideHeaderBanner();


        //--インターステイシャル広告---
        // インターステイシャル広告の設定
        AdfurikunIntersAd.addIntersAdSetting(this, INTERSTITIAL_ID, INTERSAD_TITLEBAR_TEXT, INTERSAD_DEFAULT_FREQUENCY, INTERSAD_DEFAULT_MAX, "", "");




        // インタースティシャルの生成
        interstitialAd = new InterstitialAd(this);
        //インタースティシャルのID
        interstitialAd.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_UNIT_ID");

        // The callbacks only log, except onAdClosed, which keeps one ad preloaded.
        interstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                //　読み込み完了
                Log.d("debug","onAdLoaded()");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                //　読み込み失敗
                Log.d("debug","onAdFailedToLoad()");
            }

            @Override
            public void onAdOpened() {
                //　開かれた
                Log.d("debug","onAdOpened()");
            }

            @Override
            public void onAdLeftApplication() {
                //　退出されたとき
                Log.d("debug","");
            }

            @Override
            public void onAdClosed() {
                //　広告が閉じられたら次を読み込む
                Log.d("debug","onAdClosed()");
                // Requests the next ad as soon as one closes, so a later showIntersAd has
                // something to display.
                loadInterstitial();
            }
        });

        // Starts the first load during onCreate, so an ad can be ready before the first
        // showIntersAd call.
        loadInterstitial();



    }

    /**
     * Sets the app key, starts rotation and resumes the layout, in that order. createPanelView
     * then stops rotation straight away, so panels load an ad but stay still until shown.
     */
    void setupAdfurikunLayout(AdfurikunLayout adfurikunLayout, String tag) {

        // アドフリくん アプリキーの設定
        adfurikunLayout.setAdfurikunAppKey(tag);
        adfurikunLayout.startRotateAd();
        adfurikunLayout.onResume();
    }

    public static void crateBanner() {
    }

    public static void showAdfurikunPopup() {
        // Casts the stored activity to AppActivity to use it as the finish listener.
        // onAdfurikunIntersAdClose then finalizes all interstitials when the popup closes.
        AdfurikunIntersAd.showIntersAd(me, 0, (AppActivity) me);
    }

    public static void showFooterBanner() {

        // The worker thread only posts to mHandler. The actual view change always runs on the
        // handler's thread, so this helper can be called from any thread. The same pattern repeats
        // in every show and hide helper below.
        new Thread(new Runnable() {
            @Override
            public void run() {

                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // requestLayout is requested before the banner becomes visible, so it is
                        // measured again against the current window size.
                        _footerBannerView.requestLayout();
                        _footerBannerView.setVisibility(View.VISIBLE);

                    }
                });
            }
        }).start();


    }

    public static void hideFooterBanner() {
        new Thread(new Runnable() {
            @Override
            public void run() {

                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // INVISIBLE keeps the banner in the layout and only stops drawing it, so
                        // showing it again does not move other views.
                        _footerBannerView.setVisibility(View.INVISIBLE);

                    }
                });
            }
        }).start();

    }

    public static void showHeaderBanner() {
        new Thread(new Runnable() {
            @Override
            public void run() {

                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        _headerBannerView.requestLayout();
                        _headerBannerView.setVisibility(View.VISIBLE);

                    }
                });
            }
        }).start();

    }

    public static void showHeaderAdBanner() {
        new Thread(new Runnable() {
            @Override
            public void run() {

                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        _headerAdBannerView.requestLayout();
                        _headerAdBannerView.setVisibility(View.VISIBLE);
                        // Resumes rotation because the header banner was resumed in onCreate
                        // without starting it.
                        _headerAdBannerView.restartRotateAd();


                    }
                });
            }
        }).start();

    }

    public static void hideHeaderBanner() {
        new Thread(new Runnable() {
            @Override
            public void run() {

                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        _headerBannerView.setVisibility(View.INVISIBLE);

                    }
                });
            }
        }).start();

    }

    /**
     * Maps a rectangle given by its centre and size in a 640×1136 design space to pixels. The
     * design space is scaled to fit the decor view's height. For example, with a 1080×2272 view,
     * the ratio is 2, the scaled width is 1280 and the width clearance is (1080−1280)/2 = −100.
     * The rectangle (320, 390, 430, 258) then becomes x = 640−430−100 = 110, y = 780−258 = 522,
     * width 860 and height 516.
     */
    public static float[] getCGRectArray(float posx, float posy, float width, float height) {

        View canvasContainerView = me.getWindow().getDecorView();

        float gameHeight = 1136;
        float gameWidth = 640;

        float containerSizeRatio = canvasContainerView.getHeight() / gameHeight;
        // The scaled height always equals the view height, so heightClearance below is always 0.
        // Only the horizontal clearance can be non-zero, and it is negative when the view is
        // narrower than the scaled design.
        gameHeight = containerSizeRatio * gameHeight;
        gameWidth = containerSizeRatio * gameWidth;

        float widthClearance = (canvasContainerView.getWidth() - gameWidth) / 2;
        // If the decor view has not been laid out yet and its height is 0, the ratio becomes 0,
        // and every position and size returned is 0.
        float heightClearance = (canvasContainerView.getHeight() - gameHeight) / 2;

        float panelX = (float) (containerSizeRatio * posx - width * 0.5 * containerSizeRatio) + widthClearance;
        float panelY = (float) (containerSizeRatio * posy - height * 0.5 * containerSizeRatio) + heightClearance;
        float panelWidth = containerSizeRatio * width;
        float panelHeight = containerSizeRatio * height;

        // y is the bottom edge measured upward from the bottom, so it is negated. With the
        // bottom-left gravity used by createPanelView, a negative translationY lifts the panel by
        // that many pixels.
        return new float[]{panelX,-panelY,panelWidth,panelHeight};
    }

    /**
     * Expects the array from getCGRectArray as {x, translationY, width, height}. It builds a new
     * layout, anchors it bottom-left, adds it to the window and returns it for the caller to
     * store.
     */
    public AdfurikunLayout createPanelView(AdfurikunLayout adfurikunLayout, float[] layout, String adTagID) {

        FrameLayout.LayoutParams panelParams = new FrameLayout.LayoutParams((int) layout[2], (int) layout[3]);
        // Bottom-left gravity makes the translations offsets from the lower-left corner. That
        // matches the upward y that getCGRectArray produces.
        panelParams.gravity = Gravity.BOTTOM | Gravity.LEFT;

        // バナー広告のViewを生成
        AdfurikunLayout adfurikunBanner = new AdfurikunLayout(me.getApplicationContext());
        adfurikunBanner.setTranslationX(layout[0]);
        adfurikunBanner.setTranslationY(layout[1]);

        addContentView(adfurikunBanner, panelParams);
        setupAdfurikunLayout(adfurikunBanner, adTagID);
        // 広告のローテーション停止
        adfurikunBanner.stopRotateAd();

        // Panels start hidden with rotation stopped. The matching showPanelView method makes a
        // panel visible, advances it to the next ad and restarts rotation.
        adfurikunBanner.setVisibility(View.INVISIBLE);

        return adfurikunBanner;
    }

    //インタースティシャル広告のロード
    public void loadInterstitial() {
        // Each call builds a fresh default request without the test devices used for the banners.
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Implemented in the native library loaded by the static initializer.
     */
    public native static void showFrameLayer();

    //日本どうかの判定
    public native static boolean isJapan();

    public native static void provideIncentive();

    /**
     * Schedules one wake-up alarm that fires 86400 seconds (24 hours) from now and delivers
     * message to LocalNotificationReceiver. Because the PendingIntent is keyed by push_type,
     * scheduling the same type again replaces the earlier alarm and its message.
     */
    public static void push(String message, int time, int push_type) {
        //通知の登録
        PendingIntent sender = getPendingIntent(message, push_type);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        //タイマーセット（1日後）
        calendar.add(Calendar.SECOND, 86400);

        AlarmManager am = (AlarmManager) me.getSystemService(Context.ALARM_SERVICE);
        // RTC_WAKEUP uses wall-clock time and wakes the device when the alarm fires.
        am.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), sender);

    }


    //プッシュの解除
    public static void deletePush(int pushType) {
        System.err.println("cancel");
        // Passing a null message still cancels the alarm. PendingIntent matching ignores extras
        // and compares the target class and request code, both equal to those used in push.
        PendingIntent sender = getPendingIntent(null, pushType);
        AlarmManager am = (AlarmManager) me.getSystemService(Context.ALARM_SERVICE);
        am.cancel(sender);

    }


    //----プッシュに関するもの----

    private static PendingIntent getPendingIntent(String str, int pushType) {
        System.err.println("getPendingIntent");
        Intent i = new Intent(me.getApplicationContext(), LocalNotificationReceiver.class);
        i.putExtra("notification_id", pushType);
        i.putExtra("message", str);

        // pushType is the request code, so each type gets its own PendingIntent.
        // FLAG_UPDATE_CURRENT replaces the extras of an existing one instead of creating a
        // duplicate.
        return PendingIntent.getBroadcast(me, pushType, i,
                PendingIntent.FLAG_UPDATE_CURRENT);

    }

    /**
     * Opens the URL with whatever app handles ACTION_VIEW for it. Unlike openTweetDialog, there is
     * no fallback here.
     */
    public static void jumpUrl(String str){
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(str));

        me.startActivity(intent);

    }

    public static void otherApp() {
    }

    // インタースティシャル広告の表示
    public static void showIntersAd() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        interstitialAd.show();
                    }
                });
            }
        }).start();
    }

    public static void setupMovie()
    {
    }

    public static void showMovie()
    {
    }

    /**
     * First tries the system share chooser with the text. If no activity can handle the send
     * intent, it falls back to opening a web share page in a browser, with the text URL-encoded.
     */
    public static void openTweetDialog(String msg) {

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("image/png");
        intent.putExtra(Intent.EXTRA_TEXT, msg); //シェア文章
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

        try {
            me.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            System.err.println("no");

            // The fallback encodes msg together with a fixed suffix into the query string, so
            // spaces and Japanese characters survive in the URL.
            Intent intent2 =  new Intent(Intent.ACTION_VIEW, Uri.parse("http://twitter.com/intent/tweet?text=" + Uri.encode(msg + "ストアで検索！")));
            me.startActivity(intent2);

        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The flag is true for a back-key down or up event and false for any other key. It is also
        // false for any other action, such as ACTION_MULTIPLE.
        if ( event.getAction() == KeyEvent.ACTION_DOWN ) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                setBackKeySelected(true);
            }else {
                setBackKeySelected(false);
            }
        } else if (event.getAction() == KeyEvent.ACTION_UP) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                setBackKeySelected(true);
            }else {
                setBackKeySelected(false);
            }
        }else{
            setBackKeySelected(false);
        }

        // Always passes the event on, so the engine's own key handling still runs after the flag
        // is set.
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onDestroy() {

        // *** Activity破棄時にAdFurikunRewardActivityBridgeのonDestroy()を呼ぶこと
        mAdfurikunRewardBridge.onDestroy();

        super.onDestroy();
        // *** インターステイシャル広告の破棄
        AdfurikunIntersAd.adfurikunIntersAdFinalizeAll();
    }

    @Override
    protected void onStart() {
        // The bridge is notified after super in onStart and onResume, and before super in onPause,
        // onStop and onDestroy. It therefore always sees the activity in an active state.
        super.onStart();

        // *** Activity開始時にAdfurikunRewardActivityBridgeのonStart()を呼ぶこと
        mAdfurikunRewardBridge.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hides the navigation bar again every time the activity resumes.
        setNavigationbarHide();
        // *** Activity再開時にAdfurikunRewardActivityBridgeのonResume()を呼ぶこと
        mAdfurikunRewardBridge.onResume();

    }

    @Override
    protected void onPause() {

        // *** Activity中断時にAdFurikunRewardActivityBridgeのonPause()を呼ぶこと
        mAdfurikunRewardBridge.onPause();

        // super.onPause is called only after the bridge has paused.
        super.onPause();
    }
    @Override
    protected void onStop() {

        // *** Activity終了時にAdfurikunRewardActivityBridgeのonStop()を呼ぶこと
        mAdfurikunRewardBridge.onStop();

        super.onStop();
    }

    @Override
    public void onAdfurikunIntersAdClose(int index) {
        // Finalizes all registered interstitials when one closes. The other listener callbacks do
        // nothing.
        AdfurikunIntersAd.adfurikunIntersAdFinalizeAll();
    }

    @Override
    public void onAdfurikunIntersAdCustomClose(int index) {

    }

    @Override
    public void onAdfurikunIntersAdSkip(int index) {

    }

    @Override
    public void onAdfurikunIntersAdMaxEnd(int index) {

    }

    @Override
    public void onAdfurikunIntersAdError(int index, int errorCode) {

    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Panels are built here and not in onCreate, so getCGRectArray reads a decor view size
        // from a window that has focus.
        super.onWindowFocusChanged(hasFocus);
        // 日本語環境のみパネル広告を一度だけ設置する
        if (_panelView1 == null && Locale.getDefault().getLanguage().equals("ja")) {
            // Centre (320, 390) with size 430×258 in design units. With the ratio-2 example in
            // getCGRectArray, this becomes an 860×516 px panel 110 px from the left and 522 px
            // above the bottom.
            _panelView1 = createPanelView(_panelView1, getCGRectArray(320, 390, 430, 258), PANEL_ID_1);}
        if (_panelView2 == null && Locale.getDefault().getLanguage().equals("ja")) {
            _panelView2 = createPanelView(_panelView2, getCGRectArray(320.5f, 738.5f, 285, 171), PANEL_ID_2);}
        if (_panelView3 == null && Locale.getDefault().getLanguage().equals("ja")) {
            // The height is 0.6 of the width, so this 188-unit panel is 112.8 units tall. The same
            // rule gives the fourth panel a height of 61.8 units.
            _panelView3 = createPanelView(_panelView3, getCGRectArray(318, 701, 188, 188 * 0.6f), PANEL_ID_3);}
        if (_panelView4 == null && Locale.getDefault().getLanguage().equals("ja")) {
            _panelView4 = createPanelView(_panelView4, getCGRectArray(400, 571, 103, 103 * 0.6f), PANEL_ID_4);}
    }

    public static void showPanelView1() {
        // Does nothing if the panel was never created or the locale is no longer Japanese.
        // Otherwise it lays out the panel, advances to the next ad, makes it visible and restarts
        // rotation, all on the handler thread.
        if (_panelView1 == null || !Locale.getDefault().getLanguage().equals("ja")) { return; }
        new Thread(new Runnable() {
            @Override
            public void run() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        _panelView1.requestLayout();
                        _panelView1.nextAd();
                        _panelView1.setVisibility(View.VISIBLE);
                        _panelView1.restartRotateAd();

                    }
                });
            }
        }).start();

    }

    public static void hidePanelView1() {
        // Stops rotation before hiding, so a hidden panel does not keep changing ads. It uses the
        // same null and locale guard as the show method.
        if (_panelView1 == null || !Locale.getDefault().getLanguage().equals("ja")) { return; }
        new Thread(new Runnable() {
            @Override
            public void run() {

                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        _panelView1.stopRotateAd();
                        _panelView1.setVisibility(View.INVISIBLE);

                    }
                });
            }
        }).start();

    }

    public static void showPanelView2() {
        if (_panelView2 == null || !Locale.getDefault().getLanguage().equals("ja")) { return; }
        new Thread(new Runnable() {
            @Override
            public void run() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        _panelView2.requestLayout();
                        _panelView2.nextAd();
                        _panelView2.setVisibility(View.VISIBLE);
                        _panelView2.restartRotateAd();

                    }
                });
            }
        }).start();

    }

    public static void hidePanelView2() {
        if (_panelView2 == null || !Locale.getDefault().getLanguage().equals("ja")) { return; }
        new Thread(new Runnable() {
            @Override
            public void run() {

                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        _panelView2.stopRotateAd();
                        _panelView2.setVisibility(View.INVISIBLE);

                    }
                });
            }
        }).start();

    }

    public static void hidePanelView3() {
        if (_panelView3 == null || !Locale.getDefault().getLanguage().equals("ja")) { return; }
        new Thread(new Runnable() {
            @Override
            public void run() {

                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        _panelView3.stopRotateAd();
                        _panelView3.setVisibility(View.INVISIBLE);

                    }
                });
            }
        }).start();

    }

    public static void showPanelView3() {
        if (_panelView3 == null || !Locale.getDefault().getLanguage().equals("ja")) { return; }
        new Thread(new Runnable() {
            @Override
            public void run() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        _panelView3.requestLayout();
                        _panelView3.nextAd();
                        _panelView3.setVisibility(View.VISIBLE);
                        _panelView3.restartRotateAd();

                    }
                });
            }
        }).start();

    }

    public static void hidePanelView4() {
        if (_panelView4 == null || !Locale.getDefault().getLanguage().equals("ja")) { return; }
        new Thread(new Runnable() {
            @Override
            public void run() {

                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        _panelView4.stopRotateAd();
                        _panelView4.setVisibility(View.INVISIBLE);

                    }
                });
            }
        }).start();

    }

    public static void showPanelView4() {
        if (_panelView4 == null || !Locale.getDefault().getLanguage().equals("ja")) { return; }
        new Thread(new Runnable() {
            @Override
            public void run() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        _panelView4.requestLayout();
                        _panelView4.nextAd();
                        _panelView4.setVisibility(View.VISIBLE);
                        _panelView4.restartRotateAd();

                    }
                });
            }
        }).start();

    }

    public static void hidePanelView5() {
        // The null guard makes this and the other panel 5 and 6 helpers return without effect
        // while their field is null.
        if (_panelView5 == null || !Locale.getDefault().getLanguage().equals("ja")) { return; }
        new Thread(new Runnable() {
            @Override
            public void run() {

                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        _panelView5.stopRotateAd();
                        _panelView5.setVisibility(View.INVISIBLE);

                    }
                });
            }
        }).start();

    }

    public static void showPanelView5() {
        if (_panelView5 == null || !Locale.getDefault().getLanguage().equals("ja")) { return; }
        new Thread(new Runnable() {
            @Override
            public void run() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        _panelView5.requestLayout();
                        _panelView5.nextAd();
                        _panelView5.setVisibility(View.VISIBLE);
                        _panelView5.restartRotateAd();

                    }
                });
            }
        }).start();

    }

    public static void hidePanelView6() {
        if (_panelView6 == null || !Locale.getDefault().getLanguage().equals("ja")) { return; }
        new Thread(new Runnable() {
            @Override
            public void run() {

                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        _panelView6.stopRotateAd();
                        _panelView6.setVisibility(View.INVISIBLE);

                    }
                });
            }
        }).start();

    }

    public static void showPanelView6() {
        if (_panelView6 == null || !Locale.getDefault().getLanguage().equals("ja")) { return; }
        new Thread(new Runnable() {
            @Override
            public void run() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        _panelView6.requestLayout();
                        _panelView6.nextAd();
                        _panelView6.setVisibility(View.VISIBLE);
                        _panelView6.restartRotateAd();

                    }
                });
            }
        }).start();

    }
}
