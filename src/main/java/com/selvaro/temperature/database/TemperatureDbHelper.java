/*
 * Opens the temperature.db SQLite database at schema version 1 and builds its single table through
 * TemperatureDao when the database is first created.
 */
package com.selvaro.temperature.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class TemperatureDbHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "temperature.db";
    private static final int DATABASE_VERSION = 1;

    public TemperatureDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    void createTables(SQLiteDatabase db) {
        TemperatureDao.createTable(db);
    }

    void dropTables(SQLiteDatabase db) {
        TemperatureDao.dropTable(db);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createTables(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade drops the table and recreates it empty, so stored names and measurements do
        // not survive a version change.
        dropTables(db);
        createTables(db);
    }
}
