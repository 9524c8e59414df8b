/*
 * Holds the SQL for one table named after TemperatureRecord's simple class name and runs it
 * through the handles BaseDao opens. The table mixes two kinds of rows: name entries with measure
 * time 0, added through RecordManager.addName, and measurement rows with a nonzero time. getNames
 * reads only the first kind and findRecords only the second, while delete, rename and exists match
 * every row with the name. The static create and drop methods are called by TemperatureDbHelper
 * during schema setup.
 */
package com.selvaro.temperature.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class TemperatureDao extends BaseDao<TemperatureRecord>{

    private final static String TABLE_NAME = TemperatureRecord.class.getSimpleName();
    private final static String NAME_COLUMN = "name";
    private final static String CELSIUS_COLUMN = "celsius";
    private final static String FAHRENHEIT_COLUMN = "fahrenheit";
    private final static String MEASURE_TIME_COLUMN = "measure_time";

    /**
     * Temperatures are kept as text, and measure_time is the column the name and measurement
     * queries split on.
     */
    private static String CREATE_TABLE_SQL = "create table " + TABLE_NAME + "(_id integer primary key autoincrement, " +
            NAME_COLUMN + " text," + CELSIUS_COLUMN + " text," + FAHRENHEIT_COLUMN + " text," + MEASURE_TIME_COLUMN + " long)";

    private static String DROP_TABLE_SQL = "drop table if exists " + TABLE_NAME;

    private static String INSERT_SQL = "insert into " + TABLE_NAME + "(name, celsius, fahrenheit, measure_time) values(?, ?, ?, ?)";

    private static String DELETE_SQL = "delete from " + TABLE_NAME + " where name = ?";

    /**
     * Skips name entries and returns one person's measurements oldest first, ascending by time.
     */
    private static String SELECT_TIMED_SQL = "select * from " + TABLE_NAME + " where name = ? and measure_time <> 0 order by measure_time ASC";

    public static String SELECT_BY_NAME_SQL = "select * from " + TABLE_NAME + " where name = ?";

    public TemperatureDao(Context context) {
        super(context);
    }

    public static void createTable(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE_SQL);
    }

    public static void dropTable(SQLiteDatabase db) {
        db.execSQL(DROP_TABLE_SQL);
    }

    public void insert(TemperatureRecord record) {
        SQLiteDatabase db = openWritableDb();
        // Values bind in column order: name, celsius, fahrenheit, measure time.
        db.execSQL(INSERT_SQL, new Object[]{record.getName(), record.getCelsius(), record.getFahrenheit(), record.getMeasureTime()});
    }

    public void deleteByName(String name) {
        SQLiteDatabase db = openWritableDb();
        // Removes the name entry and all measurements for that name in one statement.
        db.execSQL(DELETE_SQL, new Object[]{name});
    }

    /**
     * get all names which the measure_time = 0
     * @return all names
     */
    public ArrayList<String> getNames() {
        ArrayList<String> names = new ArrayList<>();
        SQLiteDatabase db = openReadableDb();
        // The 0 is bound as a string because rawQuery takes only string arguments.
        Cursor cursor = db.rawQuery("select name from " + TABLE_NAME + " where measure_time = ?",
                new String[] {String.valueOf(0)});
        while (cursor.moveToNext()) {
            String name = cursor.getString(cursor.getColumnIndex(NAME_COLUMN));
            names.add(name);
        }
        cursor.close();
        return names;
    }

    public void rename(String oldName, String newName) {
        // Updates every row carrying the old name, so measurements follow the renamed entry.
        openWritableDb().execSQL("update " + TABLE_NAME + " set name = ? where name = ?", new Object[]{newName, oldName});
    }

    public List<TemperatureRecord> findRecords(String name) {
        List<TemperatureRecord> list = new ArrayList<>();
        SQLiteDatabase db = openReadableDb();
        Cursor cursor = db.rawQuery(SELECT_TIMED_SQL, new String[]{name});
        while (cursor.moveToNext()) {
            TemperatureRecord record = new TemperatureRecord();
            record.setName(cursor.getString(cursor.getColumnIndex(NAME_COLUMN)));
            record.setCelsius(cursor.getString(cursor.getColumnIndex(CELSIUS_COLUMN)));
            record.setFahrenheit(cursor.getString(cursor.getColumnIndex(FAHRENHEIT_COLUMN)));
            record.setMeasureTime(cursor.getLong(cursor.getColumnIndex(MEASURE_TIME_COLUMN)));
            list.add(record);
        }
        cursor.close();
        return list;
    }

    public int count() {
        Cursor cursor = openReadableDb().rawQuery("select * from " + TABLE_NAME, null);
        // Counts all rows, name entries and measurements alike.
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    public boolean exists(String name) {
        Cursor cursor = openReadableDb().rawQuery(SELECT_BY_NAME_SQL, new String[]{name});
        // True when at least one row of either kind has this name.
        boolean exists = cursor.moveToNext();
        cursor.close();
        return exists;
    }
}
