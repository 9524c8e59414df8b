/*
 * Process-wide entry point to the record table: one lazily created instance wraps one
 * TemperatureDao and forwards every call to it. The write methods are synchronized on the
 * instance; the reads are not.
 */
package com.selvaro.temperature.database;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class RecordManager {
    private static RecordManager instance;

    public static RecordManager getInstance(Context context) {
        // The context from the first call builds the DAO; contexts passed on later calls are
        // ignored.
        if (instance == null) {
            instance = new RecordManager(context);
        }
        return instance;
    }

    private final TemperatureDao dao;

    private RecordManager(Context context) {
        dao = new TemperatureDao(context);
    }

    public synchronized void insert(TemperatureRecord record) {
        dao.insert(record);
    }

    public synchronized void addName(String name) {
        // A name is stored as a row with empty temperatures and measure time 0, which is exactly
        // what getNames later selects.
        TemperatureRecord record = new TemperatureRecord(name, "", "", 0);
        dao.insert(record);
    }

    public synchronized void deleteByName(String name) {
        dao.deleteByName(name);
    }

    public List<TemperatureRecord> findRecords(String name) {
        return dao.findRecords(name);
    }

    public void rename(String oldName, String newName) {
        dao.rename(oldName, newName);
    }

    public ArrayList<String> getNames() {
        return dao.getNames();
    }

    public int count() {
        return dao.count();
    }

    public boolean exists(String name) {
        return dao.exists(name);
    }
}
