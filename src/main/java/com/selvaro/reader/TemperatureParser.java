/*
 * Decodes a 14-character hexadecimal frame into a status code, a battery flag and three
 * temperatures. The results stay in fields until the next parse, reset or disable. Frames are only
 * logged and ignored while the static enabled flag is off, so enable must be called first. Null
 * frames and frames shorter than 4 characters are also ignored. A frame of any other length sets
 * frameValid to 0 and leaves the other fields as they were. Temperatures are tenths of a degree,
 * converted to float and stored as strings.
 */
package com.selvaro.reader;

import android.util.Log;

public class TemperatureParser {
    static final String logTag = "TemperatureDate";
    /**
     * 0:无效值
     * 1:测温枪的有效数据
     * 2:发送的状态码
     */
    private int statusCode = 0;
    private int frameValid = 0;
    private int batteryOk = 0;
    private String surfaceTemp;
    private String roomTemp;
    private String bodyTemp;
    private String extra;
    /**
     * Static, so calling enable or disable on one parser affects every instance.
     */
    private static boolean enabled = false;

    /**
     * Builds an 8-character 0/1 string. Character 0 is set for negative input, and the magnitude
     * is placed in the last position and then halved leftward, each position keeping its
     * remainder. For 5: bit[7]=5 becomes 1 and carries 2 to bit[6], which becomes 0 and carries 1
     * to bit[5], giving 00000101.
     */
    private String toBitString(byte value) {
        byte[] bit = new byte[8];
        if (value < 0) {
            bit[0] = 1;
            value = (byte) (0 - value);
        } else {
            bit[0] = 0;
        }
        bit[7] = value;
        for (int i = 7; i > 0; i--) {
            if (bit[i] > 1) {
                bit[i - 1] = (byte) (bit[i - 1] + bit[i] / 2);
                bit[i] %= 2;
            }
        }
        StringBuffer rs = new StringBuffer();
        for (int i = 0; i < 8; i++) {
            rs.append(bit[i]);
        }
        return rs.toString();
    }

    public void parseFrame(String frame) {
        if (frame == null) {
            Log.e(logTag, "s1 is null!");
        } else if (frame.length() < 4) {
            Log.e(logTag, "值过小..");
        } else if (!enabled) {
            Log.e(logTag, "launchBoolean not open!");
        } else {
            Log.i(logTag, "读到温 度数据为:" + frame);
            // Only exactly 14 characters are parsed: 2 for the status code, 1 for the flag digit,
            // 3 for room temperature, and two groups of 4 for surface and body temperature.
            if (frame.length() != 14) {
                Log.i(logTag, "测试数据不正确(.." + frame.length());
                this.frameValid = 0;
            } else {
                this.frameValid = 1;
                String[] parts = new String[10];
                byte flagDigit;
                parts[0] = frame.substring(0, 2);
                if (parts[0].equals("01")) {
                    this.statusCode = 1;
                    Log.i(logTag, "测温枪的有效数据");
                } else if (parts[0].equals("02")) {
                    this.statusCode = 2;
                    Log.i(logTag, "发送的状态码");
                } else {
                    this.statusCode = 0;
                    Log.i(logTag, "无效值..");
                }
                // Character 2 is a hex digit. Character 6 of its bit string is the value's 2s bit.
                // For example, "3" gives "00000011", so the battery flag is 0.
                parts[1] = frame.substring(2, 3);
                // A non-hex character here throws NumberFormatException out of parseFrame, as it
                // does in the temperature groups below.
                flagDigit = (byte) Integer.parseInt(parts[1], 16);
                String bits = toBitString(flagDigit);
                System.out.println(bits);
                bits = bits.substring(6, 7);
                // A clear bit sets batteryOk to 1. Flag digit 6 gives 00000110, whose character 6
                // is 1, so batteryOk becomes 0.
                if (bits.equals("0")) {
                    this.batteryOk = 1;
                    Log.i(logTag, "电量充足");
                } else if (bits.equals("1")) {
                    this.batteryOk = 0;
                    Log.i(logTag, "电量不充足");
                } else {
                    this.batteryOk = 0;
                    Log.i(logTag, "无效效值..");
                }
                parts[2] = frame.substring(3, 6);
                // Three hex digits in tenths of a degree: "0FA" is 250, which becomes 25.0 and is
                // stored as the string 25.0.
                float degrees = (float) (Integer.parseInt(parts[2], 16) * 0.1);
                this.roomTemp = String.valueOf(degrees);
                Log.i(logTag, "室温:" + degrees);
                // Surface and then body temperature use the same tenths scaling over four digits
                // each. For example, "0172" is 370, giving 37.0.
                parts[3] = frame.substring(6, 10);
                degrees = (float) (Integer.parseInt(parts[3], 16) * 0.1);
                this.surfaceTemp = String.valueOf(degrees);
                parts[4] = frame.substring(10, 14);
                degrees = (float) (Integer.parseInt(parts[4], 16) * 0.1);
                this.bodyTemp = String.valueOf(degrees);
            }
        }
    }

    public void enable() {
        enabled = true;
    }

    public Integer getFrameValid() {
        return this.frameValid;
    }

    public Integer getStatusCode() {
        return this.statusCode;
    }

    public Integer getBatteryOk() {
        return this.batteryOk;
    }

    public String getSurfaceTemp() {
        return this.surfaceTemp;
    }

    public String getBodyTemp() {
        return this.bodyTemp;
    }

    public String getRoomTemp() {
        return this.roomTemp;
    }

    public String getExtra() {
        return this.extra;
    }

    /**
     * Clears every reading but leaves the enabled flag unchanged, unlike disable.
     */
    public void reset() {
        this.statusCode = 0;
        this.frameValid = 0;
        this.batteryOk = 0;
        this.surfaceTemp = null;
        this.roomTemp = null;
        this.bodyTemp = null;
        this.extra = null;
    }

    public void disable() {
        enabled = false;
        this.statusCode = 0;
        this.frameValid = 0;
        this.batteryOk = 0;
        this.surfaceTemp = null;
        this.roomTemp = null;
        this.bodyTemp = null;
        this.extra = null;
    }
}
