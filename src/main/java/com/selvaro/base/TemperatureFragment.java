/*
 * Abstract fragment that runs a two-step reading sequence on a TemperatureParser and converts raw
 * temperatures for display. startMeasuring broadcasts that sending is enabled and schedules
 * FirstCheckTask and SecondCheckTask 2.1 s and 4.1 s later. Each reading passed to submitReading
 * runs the matching check at once and cancels that step's delayed task. Both paths share the
 * static pendingValue and the parser, and they report through MessageHandler to the subclass's
 * onEvent. Warnings and send flags go out as broadcasts.
 */
package com.selvaro.base;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import com.selvaro.temperature.R;
import com.selvaro.temperature.receiver.TemperatureReceiver;
import com.selvaro.android.ui.fragment.BaseFragment;
import com.selvaro.android.prefs.SharedPrefs;
import com.selvaro.android.log.LogUtils;
import com.selvaro.android.util.ToastHelper;
import com.selvaro.reader.TemperatureParser;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public abstract class TemperatureFragment extends BaseFragment {

    /**
     * Static, so every instance of every subclass shares it; it holds the frame that the next
     * validation parses and is cleared after the second step.
     */
    static String pendingValue = null;
    private static String lastResult = null;

    private int temperatureUnit;
    private int autoRotateScreen;
    /**
     * isStatusOk accepts only 2; values 0, 1 and 3 each show their own error toast, and other
     * values fail silently.
     */
    private int status = 0;
    TemperatureParser reader = new TemperatureParser();
    /**
     * Starts at Integer.MAX_VALUE, so before startMeasuring sets it to 0, submitReading matches
     * neither step. 0 means the next reading is the first, 1 the second.
     */
    private int stepCount = Integer.MAX_VALUE;

    /**
     * The "#" integer digits are optional and one fraction digit is forced, so 5 formats as "5.0"
     * and 0.5 as ".5".
     */
    public DecimalFormat decimalFormat = new DecimalFormat("###.0");

    /**
     * Created with Handler's no-argument constructor, so it binds to the looper of the thread that
     * constructs the fragment, and the posted tasks run there.
     */
    Handler handler = new MessageHandler(this);
    private Runnable firstCheck = new FirstCheckTask(this);
    private Runnable secondCheck = new SecondCheckTask(this);

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // Both settings default to 0 when no value is stored.
        temperatureUnit = SharedPrefs.getInt(getActivity(),
                "temperature_unit",
                0);
         autoRotateScreen = SharedPrefs.getInt(getActivity(),
                "auto_rotate_screen",
                0);
    }

    /**
     * Hook called by validateSecondReading after the basic frame checks pass; returning false
     * leaves the parser enabled.
     */
    public abstract boolean validateReader(TemperatureParser pReader);

    /**
     * Message 0 comes from a failed first delayed check and after every second submitted reading;
     * message 1 comes when the second delayed check starts.
     */
    public abstract void onEvent(int pEvent, Object pObject);

    public int getTemperatureUnit() {
        return temperatureUnit;
    }

    // 用于判断开启屏幕自动旋转功能
    public int getAutoRotateScreen() {
        return autoRotateScreen;
    }

    public void setStatus(int pStatus) {
        status = pStatus;
    }

    public void startMeasuring() {
        // Cancelling first means a restart drops the checks still pending from the previous run
        // instead of adding a second pair.
        handler.removeCallbacks(firstCheck);
        handler.removeCallbacks(secondCheck);
        stepCount = 0;
        enableSending();
        lastResult = null;
        reader.enable();
        reader.reset();
        // If readings arrive through submitReading before these delays end, each one removes its
        // step's task.
        handler.postDelayed(firstCheck, 2100);
        handler.postDelayed(secondCheck, 4100);
    }

    public void submitReading(String pReading) {
        pendingValue = pReading;
        // First reading: it is validated at once and the delayed first check is cancelled. A
        // failure here only logs; it does not re-enable sending or post message 0 as
        // FirstCheckTask does.
        if (stepCount == 0) {
            reader.reset();

            if (!validateFirstReading()) {
                LogUtils.show(this+"   1不成立");
            }
            handler.removeCallbacks(firstCheck);
        } else if (stepCount == 1) {
            // Second reading: the delayed check is cancelled before validating. Message 0 is
            // posted and pendingValue is cleared whether validation passes or not.
            reader.reset();
            handler.removeCallbacks(secondCheck);
            if (!validateSecondReading()) {
                LogUtils.show(this+"   2不成立");
                pendingValue = null;
            }
            handler.obtainMessage(0).sendToTarget();
            pendingValue = null;
        }
        // Counts every call, so a third or later reading only stores pendingValue.
        stepCount++;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Levels 0 to 3 map to gray, yellow, green and red; any other level leaves the image
     * unchanged.
     */
    public void setLevelIcon(ImageView pImage, int pLevel) {
        if (pImage == null)
            return;
        switch (pLevel) {
            case 0:
                pImage.setImageResource(R.drawable.temperature_gray_drawable);
                break;
            case 1:
                pImage.setImageResource(R.drawable.temperature_yellow_drawable);
                break;
            case 2:
                pImage.setImageResource(R.drawable.temperature_green_drawable);
                break;
            case 3:
                pImage.setImageResource(R.drawable.temperature_red_drawable);
                break;
        }
    }

    /**
     * This and the two send-flag methods broadcast the same ACTION_PLUGGED action and differ only
     * in their extra. Type 3 marks low battery at the first step, type 2 an invalid frame at the
     * second.
     */
    public void sendWarning(int pType) {
        Intent intent = new Intent(TemperatureReceiver.ACTION_PLUGGED);
        intent.putExtra(TemperatureReceiver.EXTRA_WARNING_TYPE, pType);
        getActivity().sendBroadcast(intent);
    }

    public void enableSending() {
        Intent intent = new Intent(TemperatureReceiver.ACTION_PLUGGED);
        intent.putExtra(TemperatureReceiver.EXTRA_ENABLE_SENDFLAG, 1);
        getActivity().sendBroadcast(intent);
    }

    /**
     * Always returns true.
     */
    public boolean disableSending() {
        Intent intent = new Intent(TemperatureReceiver.ACTION_PLUGGED);
        intent.putExtra(TemperatureReceiver.EXTRA_ENABLE_SENDFLAG, 0);
        getActivity().sendBroadcast(intent);
        return true;
    }

    protected boolean isStatusOk() {
        if (status != 2) {
            if (status == 0)
                ToastHelper.show(getActivity(), R.string.error_no_plugged);
            else if (status == 1)
                ToastHelper.show(getActivity(), R.string.error_initstate);
            else if (status == 3)
                ToastHelper.show(getActivity(), R.string.error_data_or_power_low);
            return false;
        }
        return true;
    }

    /**
     * Parses pendingValue into the shared parser. An invalid frame or status disables the parser
     * and fails, while low battery only sends warning 3 and still passes.
     */
    boolean validateFirstReading() {
        reader.parseFrame(pendingValue);
        if (!hasValidReadings()) {
            reader.disable();
            return false;
        }
        if (!isBatteryOk()) {
            sendWarning(3);
        }
        return true;
    }

    /**
     * Any exception from parsing or from the subclass hook is printed and counts as a failure.
     */
    boolean validateSecondReading() {
        try {
            reader.parseFrame(pendingValue);
            if (!hasValidReadings()) {
                sendWarning(2);
                reader.disable();
                return false;
            }
            // A subclass rejection returns without disabling the parser, unlike the other two
            // failing exits.
            if (!validateReader(reader)) {
                return false;
            }
            reader.disable();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Both the frame-valid flag and the status code must be nonzero.
     */
    private boolean hasValidReadings() {
        return reader != null
                && reader.getFrameValid() != 0
                && reader.getStatusCode() != 0;
    }

    private boolean isBatteryOk() {
        return reader != null && reader.getBatteryOk() != 0;
    }

    /**
     * Maps a body reading from 34.0 to 35.9 to a fixed display value. The table is chosen by room
     * temperature: one for 22 or above, one for below. Readings outside that range, values missing
     * from the tables, and parse failures fall back to the surface temperature string.
     */
    protected String getAdjustedTemperature() {
        String ret;
        String surfaceTemp = reader.getSurfaceTemp();
        float bodyTemp;
        float roomTemp;
        try {
            String bodyString = reader.getBodyTemp();
            String roomString = reader.getRoomTemp();
            bodyTemp = Float.parseFloat(bodyString);
            roomTemp = Float.parseFloat(roomString);
            if (bodyTemp < 34.0f || bodyTemp > 35.9f) {
                return reader.getSurfaceTemp();
            }
            if (roomTemp >= 22) {
                // The tables compare exact floats, so only listed tenths match. For example, body
                // 35.5 gives "37.0" here and "37.2" below 22 degrees, while 34.65 matches nothing
                // and returns the surface value.
                if (bodyTemp == 34.0f || bodyTemp == 34.1f || bodyTemp == 34.2f) {
                    ret = String.valueOf(36.4);
                } else if (bodyTemp == 34.3f || bodyTemp == 34.4f || bodyTemp == 34.5f || bodyTemp == 35.0f) {
                    ret = String.valueOf(36.5);
                } else if (bodyTemp == 34.6f || bodyTemp == 34.9f || bodyTemp == 35.1f) {
                    ret = String.valueOf(36.6);
                } else if (bodyTemp == 34.7f || bodyTemp == 34.8f || bodyTemp == 35.2f) {
                    ret = String.valueOf(36.7);
                } else if (bodyTemp == 35.3f) {
                    ret = String.valueOf(36.8);
                } else if (bodyTemp == 35.4f) {
                    ret = String.valueOf(36.9);
                } else if (bodyTemp == 35.5f) {
                    ret = String.valueOf(37.0);
                } else if (bodyTemp == 35.6f) {
                    ret = String.valueOf(37.1);
                } else if (bodyTemp == 35.7f) {
                    ret = String.valueOf(37.2);
                } else if (bodyTemp == 35.8f) {
                    ret = String.valueOf(37.3);
                } else if (bodyTemp == 35.9f) {
                    ret = String.valueOf(37.4);
                } else {
                    ret = surfaceTemp;
                }
            } else {
                if (bodyTemp == 34.0f || bodyTemp == 34.2f || bodyTemp == 34.4f) {
                    ret = String.valueOf(36.7);
                } else if (bodyTemp == 34.1f || bodyTemp == 34.3f) {
                    ret = String.valueOf(36.6);
                } else if (bodyTemp == 34.5f) {
                    ret = String.valueOf(36.8f);
                } else if (bodyTemp == 34.6f || bodyTemp == 34.8f) {
                    ret = String.valueOf(36.9);
                } else if (bodyTemp == 34.7f || bodyTemp == 34.9f) {
                    ret = String.valueOf(37.0);
                } else if (bodyTemp == 35.0f || bodyTemp == 35.2f || bodyTemp == 35.4f) {
                    ret = String.valueOf(37.1);
                } else if (bodyTemp == 35.1f || bodyTemp == 35.3f || bodyTemp == 35.5f) {
                    ret = String.valueOf(37.2);
                } else if (bodyTemp == 35.6f) {
                    ret = String.valueOf(37.3);
                } else if (bodyTemp == 35.7f || bodyTemp == 35.8f) {
                    ret = String.valueOf(37.4);
                } else if (bodyTemp == 35.9f) {
                    ret = String.valueOf(37.5);
                } else {
                    ret = surfaceTemp;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return reader.getSurfaceTemp();
        }
        return ret;
    }

    // Divides the value by the fourth root of a factor picked by the crystal status
    protected String scaleReading(int pCrystalStatus, String pFloatingData) {
        // Statuses 0 and 1 share the same factor. A non-numeric string throws
        // NumberFormatException to the caller.
        double value = Double.parseDouble(pFloatingData);
        double factor;
        switch (pCrystalStatus) {
            case 0:
            case 1:
                factor = 0.93;
                break;
            case 2:
                factor = 0.85;
                break;
            case 3:
                factor = 0.95;
                break;
            case 4:
                factor = 1.0;
                break;
            default:
                factor = 1.0;
                break;
        }

        // Status 4 and unknown statuses leave the value as is; with status 2, 30 becomes about 31.24 because 0.85^0.25
        // is about 0.960.
        value /= Math.pow(factor, 0.25);
        return String.valueOf(value);
    }

    /**
     * Adds an offset of tenths of a degree taken from the bracket holding the raw value, then
     * rounds half-up to one decimal. For example, 33.0 gets 45 and becomes 37.5, and 36.0 gets 20
     * and becomes 38.0.
     */
    protected double correctTemperature(String pRawTemperature) {
        // 将原始的摄氏度数据转换为体温的摄氏度数据
        int correctValue = 0;
        double rawTemp = Double.parseDouble(pRawTemperature);

        // Brackets are closed at both ends with gaps between them. A value like 31.35, anything
        // below 30 and anything above 40.9 matches none and keeps offset 0, so it is only rounded.
        if (rawTemp >= 30 && rawTemp <= 31.3) {
            correctValue = 56;
        } else if (rawTemp == 31.4) {
            correctValue = 55;
        } else if (rawTemp >= 31.5 && rawTemp <= 31.9) {
            correctValue = 54;
        } else if (rawTemp >= 32.0 && rawTemp <= 32.1) {
            correctValue = 52;
        } else if (rawTemp >= 32.2 && rawTemp <= 32.3) {
            correctValue = 50;
        } else if (rawTemp >= 32.4 && rawTemp <= 32.7) {
            correctValue = 48;
        } else if (rawTemp >= 32.8 && rawTemp <= 32.9) {
            correctValue = 46;
        } else if (rawTemp >= 33.0 && rawTemp <= 33.1) {
            correctValue = 45;
        } else if (rawTemp >= 33.2 && rawTemp <= 33.3) {
            correctValue = 44;
        } else if (rawTemp == 33.4) {
            correctValue = 43;
        } else if (rawTemp >= 33.5 && rawTemp <= 33.6) {
            correctValue = 42;
        } else if (rawTemp >= 33.7 && rawTemp <= 33.8) {
            correctValue = 41;
        } else if (rawTemp >= 33.9 && rawTemp <= 34.0) {
            correctValue = 40;
        } else if (rawTemp == 34.1) {
            correctValue = 39;
        } else if (rawTemp >= 34.2 && rawTemp <= 34.3) {
            correctValue = 38;
        } else if (rawTemp == 34.4) {
            correctValue = 37;
        } else if (rawTemp >= 34.5 && rawTemp <= 34.7) {
            correctValue = 36;
        } else if (rawTemp == 34.8) {
            correctValue = 35;
        } else if (rawTemp == 34.9) {
            correctValue = 33;
        } else if (rawTemp >= 35.0 && rawTemp <= 35.2) {
            correctValue = 31;
        } else if (rawTemp == 35.3) {
            correctValue = 29;
        } else if (rawTemp == 35.4) {
            correctValue = 28;
        } else if (rawTemp >= 35.5 && rawTemp <= 35.6) {
            correctValue = 27;
        } else if (rawTemp >= 35.7 && rawTemp <= 35.8) {
            correctValue = 26;
        } else if (rawTemp == 35.9) {
            correctValue = 25;
        } else if (rawTemp >= 36.0 && rawTemp <= 36.2) {
            correctValue = 20;
        } else if (rawTemp >= 36.3 && rawTemp <= 36.4) {
            correctValue = 19;
        } else if (rawTemp >= 36.5 && rawTemp <= 37.9) {
            correctValue = 18;
        } else if (rawTemp >= 38.0 && rawTemp <= 40.9) {
            correctValue = 16;
        }

        rawTemp = rawTemp + correctValue * 0.1;

        // The double constructor keeps the exact binary value, so half-up rounding acts on that
        // value rather than on its decimal text.
        BigDecimal bd = new BigDecimal(rawTemp);
        bd = bd.setScale(1, BigDecimal.ROUND_HALF_UP);

        return bd.doubleValue();
    }
}
