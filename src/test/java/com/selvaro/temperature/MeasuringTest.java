/*
 * Drives MainActivity end to end under Robolectric with the Thermometer shadow: Thermometer.play
 * makes the device send a frame and null makes it silent, a headset-plug broadcast starts or stops
 * the reader, and the static MainActivity.state reads 0 unplugged, 1 plugged and 2 with data
 * arriving. The reader runs on its own thread, so helpers pair real sleeps with main-looper idles:
 * open reaches state 2 and opens a mode page, pressStart presses start after a refresh, and
 * measure feeds the frame until the button frees. Tests then read texts, icons, dials, toasts and
 * broadcasts.
 */
package com.selvaro.temperature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.AudioRecord;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvaro.android.prefs.SharedPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import device.SReaderApi;
import device.Thermometer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Thermometer.class)
public class MeasuringTest {
    private ActivityController<MainActivity> main;
    private MainActivity activity;

    @Before
    public void start() {
        // state is static and outlives the previous test's activity, and play(null) drops any
        // frame left playing, so each test starts unplugged and silent.
        MainActivity.state = 0;
        Thermometer.play(null);
        main = Robolectric.buildActivity(MainActivity.class).setup();
        activity = main.get();
        // The reader hands its last result (from an earlier test) on at start: one refresh takes it.
        idle(2000);
    }

    @After
    public void stop() {
        // Silenced and taken through its full teardown, so no frame or running activity reaches
        // the next test.
        Thermometer.play(null);
        main.pause().stop().destroy();
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Idles the main looper until the condition holds, for at most 5 s of real time. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Real sleeps let the reader thread run; each 1 ms idle then runs the main-looper work it
        // posted. 500 rounds of 10 ms give the 5 s limit.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle(1);
        }
        // Reached when the condition held or the rounds ran out; this check fails the test on
        // timeout.
        assertTrue(condition.getAsBoolean());
    }

    private static String frame(String status, int room, int surface, int body) {
        // Battery digit fixed at 0, so every frame here reports a good battery; fields are hex
        // tenths, so room 250 is 25.0.
        return String.format("%s0%03x%04x%04x", status, room, surface, body);
    }

    private void plug(int state) {
        // state 1 plugs and 0 unplugs; idle(0) runs the receiver before returning.
        activity.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", state)
                .putExtra("microphone", 1));
        idle(0);
    }

    private <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    /** Plugged, the device sending the frame, the page of that mode button open. */
    private void open(int modeButton, String frame) throws InterruptedException {
        plug(1);
        Thermometer.play(frame);
        // Waiting for state 2 first means the page opens with the device already sending.
        waitFor(() -> MainActivity.state == 2);
        view(modeButton).performClick();
        idle(0);
    }

    /** A refresh with the device sending (state 2 reaches the pages), then start pressed in silence. */
    private View pressStart(int startButton, String frame) throws InterruptedException {
        Thermometer.play(frame);
        waitFor(() -> activity.dataReceived);
        // The 2 s idle covers one refresh, which passes state 2 to the pages; the frame is then
        // silenced and 60 ms of real time pass so the press comes with no frame arriving.
        idle(2000);
        Thermometer.play(null);
        Thread.sleep(60);
        View start = view(startButton);
        start.performClick();
        idle(0);
        return start;
    }

    /** Start pressed as above, then the frame measured until the button is free again. */
    private void measure(int startButton, String frame) throws InterruptedException {
        View start = pressStart(startButton, frame);
        Thermometer.play(frame);
        // The button is locked while measuring, so its being clickable marks the end of the
        // measurement, whether it showed a value or failed.
        waitFor(start::isClickable);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private int logo(int id) {
        // The id of the resource the shown drawable was made from, so icons compare as R.drawable
        // ids.
        return shadowOf(((ImageView) view(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void frameReachesTheReaderListenerAsHex() throws InterruptedException {
        // A CopyOnWriteArrayList, because the listener adds on the reader thread while the test
        // reads on the main one.
        List<String> results = new CopyOnWriteArrayList<>();
        SReaderApi.init(activity).setListener(results::add);
        Thermometer.play("0100fa012c0163");
        waitFor(() -> !results.isEmpty());
        // The frame arrives unchanged, as the same hex string.
        assertEquals("0100fa012c0163", results.get(0));
    }

    @Test
    public void plugAndDeviceDataSetTheStateLogoAndPageIcons() throws InterruptedException {
        SReaderApi reader = SReaderApi.init(activity);
        // Unplugged: state 0, the plain logo and no running reader.
        plug(0);
        assertEquals(0, MainActivity.state);
        assertEquals(R.drawable.main_y_logo, logo(R.id.main_temperature_status));
        assertFalse(reader.isRunning());
        Thread.sleep(100); // the stopped reader's thread ends
        plug(1);
        assertEquals(1, MainActivity.state);
        assertEquals(R.drawable.main_y_yellow_logo, logo(R.id.main_temperature_status));
        assertTrue(reader.isRunning());
        view(R.id.body__btn).performClick();
        idle(0);
        // The newly opened body page still shows gray; only after a 2 s refresh does the state
        // reach the pet page, whose views exist though it is not shown.
        assertEquals(R.drawable.temperature_gray_drawable, logo(R.id.body_temperature_status));
        idle(2000);
        assertEquals(R.drawable.temperature_yellow_drawable, logo(R.id.pet_temperature_status));
        Thermometer.play(frame("02", 250, 300, 355));
        waitFor(() -> MainActivity.state == 2);
        // With data the main logo and the open body page turn green at once; the surface page does
        // so only after the next refresh.
        assertEquals(R.drawable.main_y_green_logo, logo(R.id.main_temperature_status));
        assertEquals(R.drawable.temperature_green_drawable, logo(R.id.body_temperature_status));
        idle(2000);
        assertEquals(R.drawable.temperature_green_drawable, logo(R.id.surface_temperature_status));
        plug(0);
        assertEquals(0, MainActivity.state);
        // Unplugging turns the ambient page gray without waiting for a refresh and stops the
        // reader.
        assertEquals(R.drawable.main_y_logo, logo(R.id.main_temperature_status));
        assertEquals(R.drawable.temperature_gray_drawable, logo(R.id.ambient_temperature_status));
        assertFalse(reader.isRunning());
    }

    @Test
    public void bodyPageShowsTheAdjustedReadingOnTheDialInTheChosenUnit() throws InterruptedException {
        SharedPrefs.putInt(activity, "temperature_unit", 1);
        plug(1);
        view(R.id.body__btn).performClick();
        idle(2000);
        // Plugged but with no data the state is 1, so start is refused with error_initstate and
        // the button stays free.
        view(R.id.body_start_fine_btn).performClick();
        assertEquals(activity.getString(R.string.error_initstate), ShadowToast.getTextOfLatestToast());
        assertTrue(view(R.id.body_start_fine_btn).isClickable());
        // body 33.0 is off the table, so the surface 30.0 is taken: out of range
        measure(R.id.body_start_fine_btn, frame("01", 250, 300, 330));
        assertEquals(activity.getString(R.string.error_body), ShadowToast.getTextOfLatestToast());
        // Some broadcast must carry warning type 6 for the out-of-range body.
        assertTrue(shadowOf(activity.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> i.getIntExtra("extra_warring_type", 0) == 6));
        assertEquals("", text(R.id.body_temperature));
        // body 35.5 in a room of 25.0 is 37.0 ℃
        measure(R.id.body_start_fine_btn, frame("01", 250, 300, 355));
        idle(300);
        // Unit 1 shows Fahrenheit: 37.0 × 9 / 5 + 32 = 98.6.
        assertEquals("98.6", text(R.id.body_temperature));
        assertEquals("℉", text(R.id.body_temperature_unit));
        assertEquals(157.5f, view(R.id.body_dial).getRotation(), 0.01f);
    }

    @Test
    public void surfacePageScalesTheReadingByMaterialAndRaisesTheMeter() throws InterruptedException {
        open(R.id.surface_btn, frame("01", 250, 300, 300));
        view(R.id.surface_type_glass).performClick();
        idle(300);
        View typeIndicator = view(R.id.surface_type_indicator);
        int column = activity.getResources().getDisplayMetrics().widthPixels / 5;
        // Five material columns span the screen; the indicator sits in the third, glass's, inset
        // 50 px on each side, so its width is a column less 100.
        assertEquals(column * 2 + 50, typeIndicator.getTranslationX(), 0);
        assertEquals(column - 2 * 50, typeIndicator.getLayoutParams().width);
        // A frame whose body field is 0 is rejected with error_data even on the surface page, and
        // no value is shown.
        measure(R.id.surface_start_fine_btn, frame("01", 250, 300, 0));
        assertEquals(activity.getString(R.string.error_data), ShadowToast.getTextOfLatestToast());
        assertEquals("", text(R.id.surface_temperature));
        View meter = view(R.id.surface_temperature_meter);
        // Height before any reading, so the meter's rise is checked against it.
        int base = meter.getHeight();
        // 30.0 over glass's 0.85 to the fourth root is 31.24
        measure(R.id.surface_start_fine_btn, frame("01", 250, 300, 300));
        assertEquals("31.2", text(R.id.surface_temperature));
        // The meter rises by reading × meter_scale height / 300, cut to an int.
        assertEquals(base + (int) (31.24f * view(R.id.meter_scale).getHeight() / 300), meter.getLayoutParams().height);
    }

    @Test
    public void ambientPageShowsTheRoomInCelsiusAndFahrenheit() throws InterruptedException {
        open(R.id.ambient_btn, frame("01", 250, 300, 300));
        // Room 1000 is 100.0 and is rejected with error_data.
        measure(R.id.ambient_start_fine_btn, frame("01", 1000, 300, 300));
        assertEquals(activity.getString(R.string.error_data), ShadowToast.getTextOfLatestToast());
        assertEquals("", text(R.id.ambient_celsius_temperature));
        measure(R.id.ambient_start_fine_btn, frame("01", 250, 300, 300));
        assertEquals("25.0", text(R.id.ambient_celsius_temperature));
        // 25.0 ℃ is 25 × 9 / 5 + 32 = 77.0 ℉.
        assertEquals("77.0", text(R.id.ambient_fahrenheit_temperature));
    }

    @Test
    public void petPageShowsTheCorrectedReadingOnTheDial() throws InterruptedException {
        open(R.id.pet_btn, frame("01", 250, 300, 345));
        // A body of 25.0 is rejected with error_data.
        measure(R.id.pet_start_fine_btn, frame("01", 250, 300, 250));
        assertEquals(activity.getString(R.string.error_data), ShadowToast.getTextOfLatestToast());
        assertEquals("", text(R.id.pet_temperature));
        // 34.5 gets 36 tenths
        measure(R.id.pet_start_fine_btn, frame("01", 250, 300, 345));
        idle(300);
        assertEquals("38.1", text(R.id.pet_temperature));
        assertEquals(182.25f, view(R.id.pet_dial).getRotation(), 0.01f);
    }

    @Test
    public void modeButtonsTabsAndSwipesChooseTheDetailPage() {
        view(R.id.pet_btn).performClick();
        idle(0);
        ViewPager pager = view(R.id.fine_viewpager);
        View indicator = view(R.id.type_indicator);
        // The pet button opens the pager at item 3; the tab indicator moves a quarter of the
        // screen width per item.
        assertEquals(3, pager.getCurrentItem());
        int tab = activity.getResources().getDisplayMetrics().widthPixels / 4;
        assertEquals(tab * 3, indicator.getTranslationX(), 0);
        view(R.id.main_fine_type_surface).performClick();
        idle(300);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(tab, indicator.getTranslationX(), 0);
        // A leftward drag from x 300 to 20 turns to the next page, item 2.
        swipe(pager, 300, 20);
        idle(300);
        assertEquals(2, pager.getCurrentItem());
        assertEquals(tab * 2, indicator.getTranslationX(), 0);
        activity.onBackPressed();
        idle(0);
        // Back closes the detail page: no current fragment and an empty main_public_layout.
        assertNull(activity.getCurrentFragment());
        assertEquals(0, ((ViewGroup) view(R.id.main_public_layout)).getChildCount());
    }

    @Test
    public void lightsStopWhileTheScreenIsPausedAndGoOnAfter() throws InterruptedException {
        lightsPauseWithTheScreen(R.id.body__btn, R.id.body_start_fine_btn, R.id.body_fine_lading_2);
        activity.onBackPressed();
        // The same run repeated for the pet page once back has closed the body page.
        lightsPauseWithTheScreen(R.id.pet_btn, R.id.pet_start_fine_btn, R.id.pet_fine_lading_2);
    }

    /** A measurement started and left running: its light frames stop while paused. */
    private void lightsPauseWithTheScreen(int modeButton, int startButton, int lightId) throws InterruptedException {
        open(modeButton, frame("01", 250, 300, 355));
        // pressStart leaves the device silent, so the measurement stays running and its light
        // keeps changing frames.
        pressStart(startButton, frame("01", 250, 300, 355));
        idle(100);
        ImageView light = view(lightId);
        main.pause();
        // Read after the pause, so any change seen later happened after it.
        Drawable shown = light.getDrawable();
        idle(1000);
        assertSame(shown, light.getDrawable());
        main.resume();
        idle(100);
        // Once resumed, 100 ms is enough for the light to show a different frame.
        assertNotSame(shown, light.getDrawable());
    }

    @Test
    public void readerStoppedAndStartedAgainDuringItsWarmUpLeavesOneThread() throws InterruptedException {
        plug(1);
        // The stop and start below come while the thread started by this plug is still warming up.
        Thread.sleep(100);
        SReaderApi reader = SReaderApi.init(activity);
        reader.stop();
        reader.start();
        Thread.sleep(1500);
        // After 1.5 s the stopped thread must have ended, leaving only the new readThread.
        assertEquals(1, Thread.getAllStackTraces().keySet().stream()
                .filter(t -> t instanceof SReaderApi.readThread).count());
    }

    /** Recording refused (no permission): each recorder stays uninitialized. */
    @Implements(AudioRecord.class)
    public static class NoMicrophone extends Thermometer {
        /**
         * Robolectric applies this only where the signature matches the framework's native_setup;
         * extending Thermometer keeps its other shadowed behaviour.
         */
        @Implementation
        protected int native_setup(Object recorder, Object attributes, int[] sampleRate, int channelMask,
                int channelIndexMask, int audioFormat, int bufferSize, int[] session, Parcel source,
                long nativeRecord, int maxSharedAudioHistoryMs, int halInputFlags) {
            return AudioRecord.ERROR;
        }
    }

    @Test
    @Config(shadows = NoMicrophone.class)
    public void readerWithoutTheMicrophoneStopsWithoutAnError() throws InterruptedException {
        List<Throwable> errors = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // Uncaught exceptions from any thread, the reader's included, are collected; the previous
        // handler is put back in finally so later tests are unaffected.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> errors.add(e));
        try {
            // Unplug then plug starts a reader against the refused recorder; the sleeps let it run
            // and then end after the last unplug.
            plug(0);
            plug(1);
            Thread.sleep(1200);
            plug(0);
            Thread.sleep(200);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
        // Compared as a string so a failure prints the collected exceptions.
        assertEquals("[]", errors.toString());
    }

    private static void swipe(View view, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        // Down, two moves and up over 150 ms at y 100; the halfway move gives the pager a drag in
        // progress, and the event times set the speed it sees at release.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, toX, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, toX, 100, 0));
    }
}
