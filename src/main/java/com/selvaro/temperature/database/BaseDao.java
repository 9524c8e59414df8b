/*
 * Gives each DAO its own TemperatureDbHelper and hands out writable or readable database handles
 * from it; close closes that helper and the database it opened.
 */
package com.selvaro.temperature.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public abstract class BaseDao<T> {

    private TemperatureDbHelper helper;

    public BaseDao(Context context) {
        helper = new TemperatureDbHelper(context);
    }

    protected SQLiteDatabase openWritableDb() {
        return helper.getWritableDatabase();
    }

    protected SQLiteDatabase openReadableDb() {
        return helper.getReadableDatabase();
    }

    public void close(){
        helper.close();
    }
}
