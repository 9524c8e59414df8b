/*
 * Checks that RecordManager keeps user names and readings as rows of one table, so counts, name
 * lists, reading lists and name lookups each see a different part of it.
 */
package com.selvaro.temperature.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.selvaro.temperature.RecordsTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RecordManagerTest {

    /** One table: a name is a row at time 0, readings are rows of that name at other times. */
    @Test
    public void namesAndReadingsShareOneTable() throws Exception {
        // A new manager over a fresh database, set up as RecordsTest sets it up.
        RecordManager records = RecordsTest.freshRecords();
        records.addName("Ann");
        records.insert(new TemperatureRecord("Ann", "37.5", "99.5", 2000));
        records.insert(new TemperatureRecord("Ann", "36.6", "97.9", 1000));
        records.insert(new TemperatureRecord("Cid", "36.8", "98.2", 3000));
        records.addName("Bob");

        // Five rows: the name rows of Ann and Bob plus three readings, one of them Cid's, and Cid
        // has no name row.
        assertEquals(5, records.count());
        // Only name rows give names, so Cid, who has just a reading, is left out.
        assertEquals(Arrays.asList("Ann", "Bob"), records.getNames());
        List<TemperatureRecord> ann = records.findRecords("Ann");
        assertEquals(2, ann.size());
        // Inserted at time 2000 then 1000, the readings come back oldest first.
        assertEquals(1000, ann.get(0).getMeasureTime());
        assertEquals("99.5", ann.get(1).getFahrenheit());
        assertTrue(records.findRecords("Bob").isEmpty());
        // A reading alone makes a name taken.
        assertTrue(records.exists("Cid"));
        assertFalse(records.exists("Dan"));
    }
}
