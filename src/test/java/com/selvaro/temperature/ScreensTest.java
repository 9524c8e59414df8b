/*
 * Opens the app's screens under Robolectric and checks how they route and respond. Covered are the
 * splash choosing guide or main by the first-run flag, the guide pager, settings that later
 * screens follow, the instructions web page, the share boards by locale and the two-press exit.
 * Preferences are written before an activity is built, so it sees them when it starts. The record
 * manager is not reset here, so a test that writes to it removes its rows itself. Native graphics
 * mode lets dotFilled read real pixels from a drawn view, and main is torn down only when a test
 * opened it.
 */
package com.selvaro.temperature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvaro.android.prefs.SharedPrefs;
import com.selvaro.temperature.database.RecordManager;
import com.selvaro.temperature.database.TemperatureRecord;
import com.selvaro.temperature.fragment.InstructionsFragment;
import com.selvaro.temperature.fragment.UserFormFragment;
import com.selvaro.temperature.view.TemperatureCurveView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreensTest {
    /**
     * Stays null in tests that never open MainActivity, such as the splash and guide tests.
     */
    private ActivityController<MainActivity> main;

    @After
    public void stopMain() {
        if (main != null) {
            main.pause().stop().destroy();
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** MainActivity, with the page behind the given button opened when it is not 0. */
    private MainActivity openMain(int buttonId) {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        if (buttonId != 0) {
            main.get().findViewById(buttonId).performClick();
            idle();
        }
        return main.get();
    }

    private static void pressBack(Activity activity) {
        // Both a down and an up are sent, because Activity treats back as pressed on the key's up
        // after a tracked down.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
    }

    private static void swipeLeft(View view) {
        // A left drag from x 250 to 50 at y 100 over 100 ms, timed from now; each call moves the
        // pager on by one page.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 250, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 150, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 50, 100, 0));
    }

    /** Whether the dot of that page is drawn filled (the active one; the others are rings). */
    private static boolean dotFilled(View indicator, int page) {
        Bitmap b = Bitmap.createBitmap(indicator.getWidth(), indicator.getHeight(), Bitmap.Config.ARGB_8888);
        indicator.draw(new Canvas(b));
        // There are four dots across the width, one per guide page. The probe sits half the height
        // into the page's quarter, at mid-height: with width 400 and height 20, page 3 probes
        // (310, 10). Only a drawn pixel is non-zero in an ARGB_8888 bitmap. page * width is
        // multiplied before dividing, so the quarter is not truncated first.
        return b.getPixel(page * indicator.getWidth() / 4 + b.getHeight() / 2, b.getHeight() / 2) != 0;
    }

    private static int icon(Activity activity, int id) {
        // getCreatedFromResId gives the drawable resource the ImageView's picture was loaded from,
        // for comparison with R.drawable ids.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** The curve screen of that user, opened as the records list opens it. */
    private static void openCurve(MainActivity activity, String user) {
        Bundle args = new Bundle();
        args.putString("extra_record_username", user);
        activity.showFragment(new UserFormFragment(), args, true, 0, 0, 0, 0);
        idle();
    }

    private static Intent splashFor(int firstFlag) {
        ActivityController<TemperatureLogin> splash = Robolectric.buildActivity(TemperatureLogin.class);
        // Written before setup, so the splash sees the flag when it starts.
        SharedPrefs.putInt(RuntimeEnvironment.getApplication(), "temperature_first", firstFlag);
        splash.setup();
        // Worked timing: nothing has started after 900 ms, but the splash is finishing after 1100
        // ms, so its delay lies between the two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertNull(shadowOf(splash.get()).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(splash.get().isFinishing());
        return shadowOf(splash.get()).getNextStartedActivity();
    }

    @Test
    public void splashOpensGuideOnFirstRunAndMainLater() {
        // Flag 0 leads to the guide, flag 1 to the main screen.
        assertEquals(GuideActivity.class.getName(), splashFor(0).getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), splashFor(1).getComponent().getClassName());
    }

    @Test
    public void guideShowsOpenButtonOnLastPageAndEntersMainOnce() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        View open = guide.findViewById(R.id.guide_open_fine);
        View dots = guide.findViewById(R.id.guide_indicator);
        ViewPager pager = guide.findViewById(R.id.guide_viewpager);
        // The open button shows only on the last page: it is hidden on pages 0 and 2 and shown on
        // page 3.
        assertEquals(View.GONE, open.getVisibility());
        assertTrue(dotFilled(dots, 0));
        swipeLeft(pager);
        swipeLeft(pager);
        assertEquals(View.GONE, open.getVisibility());
        swipeLeft(pager);
        assertEquals(3, pager.getCurrentItem());
        assertTrue(dotFilled(dots, 3));
        assertFalse(dotFilled(dots, 0));
        assertEquals(View.VISIBLE, open.getVisibility());

        // Back leaves the guide open; it ends through the open button.
        pressBack(guide);
        assertFalse(guide.isFinishing());
        open.performClick();
        assertTrue(guide.isFinishing());
        // The button sets temperature_first to 1, which, as splashFor(1) shows, sends later
        // launches to the main screen.
        assertEquals(1, SharedPrefs.getInt(guide, "temperature_first", 0));
        assertEquals(MainActivity.class.getName(),
                shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        open.performClick();
        // A second click starts nothing: getNextStartedActivity already took the first intent, so
        // null here means no new one.
        assertNull(shadowOf(guide).getNextStartedActivity());
    }

    @Test
    public void settingsShowAndStoreChoicesThatPagesAndCurveFollow() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Both are set before MainActivity is built. With unit 1, Fahrenheit is checked; with
        // auto_rotate_screen 1, the off choice is checked and the screen is held in plain
        // portrait.
        SharedPrefs.putInt(RuntimeEnvironment.getApplication(), "temperature_unit", 1);
        SharedPrefs.putInt(RuntimeEnvironment.getApplication(), "auto_rotate_screen", 1);
        MainActivity activity = openMain(R.id.main_setting);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertEquals(R.drawable.setting_un_check, icon(activity, R.id.setting_temperature_unit_celsius_check));
        assertEquals(R.drawable.setting_check, icon(activity, R.id.setting_temperature_unit_fahrenheit_check));
        assertEquals(R.drawable.setting_un_check, icon(activity, R.id.setting_auto_rotate_screen_on));
        assertEquals(R.drawable.setting_check, icon(activity, R.id.setting_auto_rotate_screen_off));

        // One click on the other choice of each pair moves the check to it and clears the old one.
        activity.findViewById(R.id.setting_temperature_unit_celsius_check).performClick();
        activity.findViewById(R.id.setting_auto_rotate_screen_on).performClick();
        assertEquals(R.drawable.setting_check, icon(activity, R.id.setting_temperature_unit_celsius_check));
        assertEquals(R.drawable.setting_un_check, icon(activity, R.id.setting_temperature_unit_fahrenheit_check));
        assertEquals(R.drawable.setting_check, icon(activity, R.id.setting_auto_rotate_screen_on));
        assertEquals(R.drawable.setting_un_check, icon(activity, R.id.setting_auto_rotate_screen_off));
        // After a pause and resume, the on choice shows as sensor portrait.
        main.pause().resume();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, activity.getRequestedOrientation());

        activity.findViewById(R.id.features_guide).performClick();
        assertEquals(GuideActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.setting_back).performClick();
        idle();
        // setting_back closes the settings page, leaving no current fragment.
        assertNull(activity.getCurrentFragment());
        activity.findViewById(R.id.body__btn).performClick();
        idle();
        assertEquals("℃", ((TextView) activity.findViewById(R.id.body_temperature_unit)).getText().toString());
        RecordManager.getInstance(activity).insert(new TemperatureRecord("Unit", "36.5", "97.7", 1000L));
        openCurve(activity, "Unit");
        // The curve's one label is the Celsius text, following the new unit.
        assertEquals(Arrays.asList("36.5"),
                ((TemperatureCurveView) activity.findViewById(R.id.id_temperaturecurveview)).getValueLabels());
        // ScreensTest never calls RecordsTest.freshRecords, so without this this row would reach
        // later tests.
        RecordManager.getInstance(activity).deleteByName("Unit"); // the manager outlives the test
    }

    @Test
    public void instructionsLoadPageInDeviceLanguageAndBackStepsThroughHistory() {
        MainActivity activity = openMain(R.id.main_use_info_btn);
        WebView web = activity.findViewById(R.id.use_webview);
        ShadowWebView engine = shadowOf(web);
        String first = engine.getLastLoadedUrl();
        // Robolectric's default locale is English, so the page is requested with lang=en.
        assertTrue(first, first.endsWith("?lang=en"));
        // Puts the page into the shadow's back history so that a later back has an entry to return
        // to.
        engine.pushEntryToHistory(first);
        WebViewClient client = engine.getWebViewClient();
        View progress = activity.findViewById(R.id.use_loading_progress);
        // A finished page hides the progress view, and a started one below shows it again.
        client.onPageFinished(web, first);
        assertEquals(View.GONE, progress.getVisibility());

        String link = "https://www.instructions.example/wap/more.html";
        // Returns true: the client loads the link in the same WebView itself, as the last loaded
        // URL shows.
        assertTrue(client.shouldOverrideUrlLoading(web, link));
        assertEquals(link, engine.getLastLoadedUrl());
        engine.pushEntryToHistory(link);
        client.onPageStarted(web, link, null);
        assertEquals(View.VISIBLE, progress.getVisibility());

        pressBack(activity);
        // The first back steps the page back once and keeps the instructions page open. The second
        // back closes it without finishing the activity.
        assertEquals(1, engine.getGoBackInvocations());
        assertTrue(activity.getCurrentFragment() instanceof InstructionsFragment);
        pressBack(activity);
        assertNull(activity.getCurrentFragment());
        assertFalse(activity.isFinishing());
    }

    /**
     * The Config adds a Chinese (China) locale on top of the default configuration.
     */
    @Test
    @Config(qualifiers = "+zh-rCN")
    public void shareFromDetailOffersChinesePlatformsInChinese() {
        MainActivity activity = openMain(R.id.body__btn);
        activity.findViewById(R.id.main_fine_share).performClick();
        AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
        // In this locale the board lists these five, and item 1, clicked below, is QQ.
        assertEquals("[SINA, QQ, QZONE, WEIXIN, WEIXIN_CIRCLE]", Arrays.toString(shadowOf(board).getItems()));
        shadowOf(board).clickOnItem(1);
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void shareFromCurveOffersOtherPlatformsAndToastsAnError() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MainActivity activity = openMain(0);
        openCurve(activity, "Share");
        activity.findViewById(R.id.user_form_share).performClick();
        AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
        // In the default English locale the board offers these three instead.
        assertEquals("[FACEBOOK, WHATSAPP, TWITTER]", Arrays.toString(shadowOf(board).getItems()));
        shadowOf(board).clickOnItem(0);
        assertEquals(activity.getString(R.string.share_fail), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backOnMainTipsFirstAndExitsOnlyOnASecondBackWithinTwoSeconds() throws InterruptedException {
        MainActivity activity = openMain(0);
        pressBack(activity);
        // The first back only toasts exit_tip.
        assertEquals(activity.getString(R.string.exit_tip), ShadowToast.getTextOfLatestToast());
        Thread.sleep(2100); // the window is on the wall clock (System.currentTimeMillis)
        pressBack(activity);
        // 2100 ms is past the 2000 ms window, so this back counts as a first press again: a second
        // tip and no exit.
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(activity.isFinishing());
        pressBack(activity);
        // The third back comes within the window of the second and finishes the activity.
        assertTrue(activity.isFinishing());
    }
}
