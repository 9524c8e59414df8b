/*
 * Checks the temperature rules below the screens under Robolectric: a TemperatureParser fed
 * hand-built frames, and an AmbientTemperatureFragment hosted in a bare FragmentActivity whose
 * measurements, warning broadcasts, timed checks, correction tables and material scaling are read
 * back. frame builds the hex strings, idle moves the main looper's clock so delayed checks fire,
 * and sent reads the app's broadcasts in send order. Each test gets a fresh page, but
 * TemperatureFragment.pendingValue is static and is cleared before each test.
 */
package com.selvaro.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.selvaro.reader.TemperatureParser;
import com.selvaro.temperature.R;
import com.selvaro.temperature.fragment.AmbientTemperatureFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import device.Thermometer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Thermometer.class)
public class TemperatureRulesTest {
    /**
     * Typed as the base TemperatureFragment so tests reach its shared members; the instance is an
     * AmbientTemperatureFragment, whose ambient view ids text reads.
     */
    private TemperatureFragment page;

    @Before
    public void addPage() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        page = new AmbientTemperatureFragment();
        // The fragment is added by tag alone; executing the pending transaction gives it a view
        // before the test touches it.
        host.getSupportFragmentManager().beginTransaction().add(page, "page").commit();
        host.getSupportFragmentManager().executePendingTransactions();
        // pendingValue is static, so a value left by an earlier test would otherwise carry into
        // this one.
        TemperatureFragment.pendingValue = null;
    }

    private static String frame(String status, int battery, int room, int surface, int body) {
        // Status string, one decimal battery digit, then room in 3 hex digits and surface and body
        // in 4, all in tenths of a degree: frame("01", 0, 250, 300, 355) is "0100fa012c0163", 14
        // characters.
        return String.format("%s%d%03x%04x%04x", status, battery, room, surface, body);
    }

    private static void idle(long ms) {
        // Runs every main-looper task due within ms of fake time; idle(0) runs only what is
        // already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The extras of the page's ACTION_PLUGGED broadcasts so far, by name. */
    private static List<Integer> sent(String extra) {
        List<Integer> values = new ArrayList<>();
        // Keeps every broadcast the application sent that carries the extra, whatever its action,
        // oldest first.
        for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (i.hasExtra(extra)) {
                values.add(i.getIntExtra(extra, -1));
            }
        }
        return values;
    }

    private String text(int id) {
        return ((TextView) page.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void parserReadsTheFrameFieldsAndKeepsThemOnBadFrames() {
        TemperatureParser parser = new TemperatureParser();
        // A new parser ignores frames until enable is called, so the frame flag stays 0.
        parser.parseFrame(frame("01", 0, 250, 300, 355));
        assertEquals(0, (int) parser.getFrameValid());
        parser.enable();
        parser.parseFrame(frame("01", 0, 250, 300, 355));
        assertEquals(1, (int) parser.getFrameValid());
        assertEquals(1, (int) parser.getStatusCode());
        assertEquals(1, (int) parser.getBatteryOk());
        assertEquals("25.0", parser.getRoomTemp());
        assertEquals("30.0", parser.getSurfaceTemp());
        assertEquals("35.5", parser.getBodyTemp());
        // the battery digit's 2s bit means low
        parser.parseFrame(frame("02", 2, 250, 300, 355));
        assertEquals(2, (int) parser.getStatusCode());
        assertEquals(0, (int) parser.getBatteryOk());
        // Status "03" reads back as 0, and battery digit 1, with its 2s bit clear, counts as ok.
        parser.parseFrame(frame("03", 1, 250, 300, 360));
        assertEquals(0, (int) parser.getStatusCode());
        assertEquals(1, (int) parser.getBatteryOk());
        // a wrong length only clears the frame flag; too short changes nothing
        parser.parseFrame("0100fa012c01");
        assertEquals(0, (int) parser.getFrameValid());
        assertEquals("36.0", parser.getBodyTemp());
        parser.parseFrame("010");
        assertEquals("36.0", parser.getBodyTemp());
        parser.disable();
        // After disable the stored values are gone and new frames are not read, so the body
        // reading is null.
        parser.parseFrame(frame("01", 0, 250, 300, 355));
        assertNull(parser.getBodyTemp());
    }

    @Test
    public void badFirstFrameFailsTheMeasurementAndLowBatteryOnlyWarns() {
        // Status 2 is the device-sending state the page needs before a measurement may start.
        page.setStatus(2);
        page.startMeasuring();
        // Status "00" in the first frame fails the measurement with warning 2; the good frame
        // after it is never shown.
        page.submitReading(frame("00", 0, 250, 300, 355));
        page.submitReading(frame("01", 0, 250, 300, 355));
        idle(0);
        assertEquals(List.of(2), sent("extra_warring_type"));
        assertEquals("", text(R.id.ambient_celsius_temperature));
        page.startMeasuring();
        // A low-battery frame sends warning 3, but the measurement goes on and shows the room
        // value.
        page.submitReading(frame("01", 2, 250, 300, 355));
        page.submitReading(frame("01", 0, 250, 300, 355));
        idle(0);
        assertEquals(List.of(2, 3), sent("extra_warring_type"));
        assertEquals("25.0", text(R.id.ambient_celsius_temperature));
    }

    @Test
    public void withNoReadingsTheTimedChecksFreeTheButtonAndStopSending() {
        page.setStatus(2);
        View start = page.getView().findViewById(R.id.ambient_start_fine_btn);
        // Pressing start locks the button and asks the device to send, flag 1.
        start.performClick();
        assertFalse(start.isClickable());
        assertEquals(List.of(1), sent("extra_enable_sendflag"));
        // About 2 s with no reading frees the button and sends flag 1 again; about 2 s later flag
        // 0 is sent.
        idle(2100);
        assertTrue(start.isClickable());
        assertEquals(List.of(1, 1), sent("extra_enable_sendflag"));
        idle(2000);
        assertEquals(List.of(1, 1, 0), sent("extra_enable_sendflag"));
    }

    @Test
    public void adjustedTemperatureTablesAtTheirEdges() {
        // The reader is enabled directly, with no measurement, so each parsed frame feeds
        // getAdjustedTemperature.
        page.reader.enable();
        String[][] cases = {
                // room, body, adjusted (surface 30.0 off the table)
                {"220", "340", "36.4"}, {"220", "359", "37.4"}, {"220", "339", "30.0"}, {"220", "360", "30.0"},
                {"219", "340", "36.7"}, {"219", "345", "36.8"}, {"219", "359", "37.5"}};
        // Room 22.0 and 21.9 pick different tables: body 34.0 gives 36.4 at 22.0 but 36.7 at 21.9;
        // bodies 33.9 and 36.0 lie outside 34.0–35.9, so the surface reading comes back.
        for (String[] c : cases) {
            page.reader.parseFrame(frame("01", 0, Integer.parseInt(c[0]), 300, Integer.parseInt(c[1])));
            assertEquals(c[0] + "/" + c[1], c[2], page.getAdjustedTemperature());
        }
    }

    @Test
    public void materialFactorsAndPetCorrectionTable() {
        double[] factors = {0.93, 0.93, 0.85, 0.95, 1.0};
        for (int type = 0; type < factors.length; type++) {
            // Each material type divides the reading by the fourth root of its factor: type 2
            // gives 30 / 0.85^0.25 ≈ 31.24, type 4 leaves 30 as it is.
            assertEquals(30 / Math.pow(factors[type], 0.25), Double.parseDouble(page.scaleReading(type, "30.0")), 1e-9);
        }
        // The pet table adds 5.6 from 30.0 to 31.3, 5.5 at 31.4, 1.8 at 37.9 and 1.6 from 38.0 to
        // 40.9; below 30.0 and from 41.0 up the reading is returned unchanged, and the delta of 0
        // demands an exact match.
        String[][] cases = {{"29.9", "29.9"}, {"30.0", "35.6"}, {"31.3", "36.9"}, {"31.4", "36.9"},
                {"37.9", "39.7"}, {"38.0", "39.6"}, {"40.9", "42.5"}, {"41.0", "41.0"}};
        for (String[] c : cases) {
            assertEquals(c[0], Double.parseDouble(c[1]), page.correctTemperature(c[0]), 0);
        }
    }
}
