/*
 * Drives MainActivity under Robolectric through the body page. It feeds the page thermometer data,
 * clicks through its save, add, rename and delete dialogs, and then checks both the widgets and
 * what RecordManager holds. Every test starts with a new manager from freshRecords and a reset
 * MainActivity.state. Every test must call openBodyPage, which sets main and activity for the
 * helpers and for tearDown. Each click helper idles the main looper afterwards, because fragment
 * transactions are posted there and would not have run yet. The dialog helpers always act on the
 * most recently shown dialog.
 */
package com.selvaro.temperature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.selvaro.android.prefs.SharedPrefs;
import com.selvaro.temperature.database.RecordManager;
import com.selvaro.temperature.database.TemperatureRecord;
import com.selvaro.temperature.view.TemperatureCurveView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

/** Saving a body reading under a user, the records list, a user's curve. */
@RunWith(RobolectricTestRunner.class)
public class RecordsTest {
    /**
     * Set only by openBodyPage; tearDown dereferences it, so a test that never opens the page ends
     * in a NullPointerException.
     */
    private ActivityController<MainActivity> main;
    private MainActivity activity;
    private RecordManager records;

    /** A fresh database for each test: the manager is a process-wide singleton. */
    public static RecordManager freshRecords() throws Exception {
        // Clearing the static field named instance makes the next getInstance build a new manager.
        // The name must match RecordManager's field, or getDeclaredField throws
        // NoSuchFieldException. RecordManagerTest calls this too.
        Field instance = RecordManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        return RecordManager.getInstance(RuntimeEnvironment.getApplication());
    }

    @Before
    public void setUp() throws Exception {
        records = freshRecords();
        // A static field keeps its value from an earlier test in the same process, as the manager
        // does, so it is put back to 0 here.
        MainActivity.state = 0;
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @After
    public void tearDown() {
        main.pause().stop().destroy();
    }

    private static void idle() {
        // Runs everything queued on the main looper, including the fragment transactions that
        // commit posts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    private static void clickDialog(int id) {
        dialog().findViewById(id).performClick();
        idle();
    }

    /** Types a name in the add or rename dialog and confirms; gives the error shown, if any. */
    private static CharSequence enterName(String name) {
        EditText input = dialog().findViewById(R.id.body_add_eidt_name);
        // Cleared first so that an error left by an earlier attempt in the same dialog is not read
        // back as this one's; null afterwards means the name was accepted.
        input.setError(null);
        input.setText(name);
        clickDialog(R.id.save_dialog_confirm_btn);
        return input.getError();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private String string(int resId) {
        return activity.getString(resId);
    }

    /** Main screen, body mode button: the body page of the detail pager. */
    private void openBodyPage() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        activity = main.get();
        click(R.id.body__btn);
    }

    /** Plugged with data, start, then the thermometer's two frames: body 35.5 in a 22.0 room. */
    private void takeReading() {
        activity.onTemperatureChanged(2);
        click(R.id.body_start_fine_btn);
        activity.sendDataToDetail("0100DC01720163");
        activity.sendDataToDetail("0100DC01720163");
        idle();
    }

    private ListView openRecords() {
        click(R.id.body_temperature_record);
        return activity.findViewById(R.id.body_record_user_listview);
    }

    @Test
    public void savesReadingUnderNewUser() {
        openBodyPage();
        click(R.id.body_temperature_save);
        assertEquals(string(R.string.please_fine_temperature), toast());

        takeReading();
        assertEquals("37.0", ((TextView) activity.findViewById(R.id.body_temperature)).getText().toString());
        click(R.id.body_temperature_save);
        // A name of a single space counts as empty and gets add_input_error.
        assertEquals(string(R.string.add_input_error), enterName(" "));
        assertNull(enterName("Ann"));
        // save_dialog_add brings the name dialog back, where a second Ann is refused as taken.
        clickDialog(R.id.save_dialog_add);
        assertEquals(string(R.string.add_exists), enterName("Ann"));
        assertNull(enterName("Bob"));

        ListView users = dialog().findViewById(R.id.save_dialog_user_list);
        // Ann and Bob, in the order they were added, so row 1 below is Bob.
        assertEquals(2, users.getCount());
        // Clicking the name picks that user; confirm then saves the reading under them.
        users.getChildAt(1).findViewById(R.id.save_user_name).performClick();
        clickDialog(R.id.save_dialog_confirm_btn);
        assertEquals(string(R.string.save_success), toast());
        List<TemperatureRecord> saved = records.findRecords("Bob");
        assertEquals(1, saved.size());
        // Worked: 37.0 ℃ × 9 / 5 + 32 = 98.6 ℉, stored beside the Celsius text.
        assertEquals("37.0", saved.get(0).getCelsius());
        assertEquals("98.6", saved.get(0).getFahrenheit());
        assertTrue(records.findRecords("Ann").isEmpty());
    }

    @Test
    public void renamesAndDeletesUsersWithTheirReadings() {
        // The rows go in before the page opens, so the list shows Ann then Bob and row 0 is Ann.
        records.addName("Ann");
        records.insert(new TemperatureRecord("Ann", "36.6", "97.9", 1000));
        records.addName("Bob");
        openBodyPage();
        ListView users = openRecords();

        users.getChildAt(0).findViewById(R.id.record_item_modify).performClick();
        idle();
        // Rename applies the same checks as add: an empty name is refused, and so is a name
        // another user holds.
        assertEquals(string(R.string.add_input_error), enterName(""));
        assertEquals(string(R.string.add_exists), enterName("Bob"));
        assertNull(enterName("Cid"));
        assertEquals("Cid", users.getItemAtPosition(0));
        // Ann's reading moved with her to the new name.
        assertEquals(1, records.findRecords("Cid").size());

        users.getChildAt(0).findViewById(R.id.record_item_delete).performClick();
        idle();
        assertEquals("Erase Cid and all of the readings?",
                ((TextView) dialog().findViewById(R.id.delete_dialog_tip)).getText().toString());
        clickDialog(R.id.save_dialog_confirm_btn);
        assertEquals(string(R.string.delete_success), toast());
        assertEquals(1, users.getCount());
        // exists is true while any row of the name remains (see RecordManagerTest), so false here
        // shows the reading went as well as the name.
        assertFalse(records.exists("Cid"));
    }

    @Test
    public void showsUserCurveInSettingsUnit() {
        // Unit 1 picks the Fahrenheit column: the labels below are the ℉ values of the readings.
        SharedPrefs.putInt(RuntimeEnvironment.getApplication(), "temperature_unit", 1);
        records.addName("Ann");
        // Inserted newest first, yet the curve lists them by time: 97.9 at time 1000 comes before
        // 99.5 at 2000.
        records.insert(new TemperatureRecord("Ann", "37.5", "99.5", 2000));
        records.insert(new TemperatureRecord("Ann", "36.6", "97.9", 1000));
        records.addName("Bob");
        openBodyPage();
        ListView users = openRecords();

        users.performItemClick(users.getChildAt(0), 0, 0);
        idle();
        TemperatureCurveView curve = activity.findViewById(R.id.id_temperaturecurveview);
        assertEquals(Arrays.asList("97.9", "99.5"), curve.getValueLabels());
        assertEquals(2, curve.getTimeLabels().size());

        click(R.id.user_form_back);
        // Bob has a name row but no readings, which gives a toast with his name.
        users.performItemClick(users.getChildAt(1), 1, 0);
        idle();
        assertEquals("No readings saved for Bob", toast());

        click(R.id.user_form_back);
        // With storage unmounted, the same user's curve still opens with the same labels.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        users.performItemClick(users.getChildAt(0), 0, 0);
        idle();
        curve = activity.findViewById(R.id.id_temperaturecurveview);
        assertEquals(Arrays.asList("97.9", "99.5"), curve.getValueLabels());
    }
}
