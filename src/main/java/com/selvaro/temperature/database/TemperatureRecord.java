/*
 * Plain holder for one row of the record table: a name, Celsius and Fahrenheit readings kept as
 * strings, and a measure time as a long. A measure time of 0 marks a bare name entry, which is how
 * RecordManager.addName creates rows and how TemperatureDao.getNames finds them; the no-argument
 * constructor lets TemperatureDao fill fields from a cursor.
 */
package com.selvaro.temperature.database;

public class TemperatureRecord {

    private String name;
    private String celsius;
    private String fahrenheit;
    private long measureTime;

    public TemperatureRecord() {}

    public TemperatureRecord(String name, String celsius, String fahrenheit, long time) {
        this.name = name;
        this.celsius = celsius;
        this.fahrenheit = fahrenheit;
        this.measureTime = time;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String  getCelsius() {
        return celsius;
    }

    public void setCelsius(String celsius) {
        this.celsius = celsius;
    }

    public String getFahrenheit() {
        return fahrenheit;
    }

    public void setFahrenheit(String fahrenheit) {
        this.fahrenheit = fahrenheit;
    }

    public long getMeasureTime() {
        return measureTime;
    }

    public void setMeasureTime(long measureTime) {
        this.measureTime = measureTime;
    }
}
