package com.selvaro.temperature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.selvaro.android.prefs.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    private static Intent splashFor(int firstFlag) {
        ActivityController<TemperatureLogin> splash = Robolectric.buildActivity(TemperatureLogin.class);
        SharedPrefs.putInt(RuntimeEnvironment.getApplication(), "temperature_first", firstFlag);
        splash.setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertNull(shadowOf(splash.get()).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(splash.get().isFinishing());
        return shadowOf(splash.get()).getNextStartedActivity();
    }

    @Test
    public void splashOpensGuideOnFirstRunAndMainLater() {
        assertEquals(GuideActivity.class.getName(), splashFor(0).getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), splashFor(1).getComponent().getClassName());
    }
}
