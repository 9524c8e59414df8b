package com.selvaro.temperature;

import device.SReaderApi;

class SensorListener implements SReaderApi.ResultListener {
    final MainActivity activity;

    SensorListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * A message is queued before any check on the result. Only results longer than 4 characters
     * reach the detail fragment, and only while sending is enabled.
     */
    @Override
    public void onResult(String result) {
        activity.sensorHandler.sendMessage(activity.sensorHandler.obtainMessage());
        activity.dataReceived = true;
        if (activity.sendEnabled && result != null && result.length() > 4) {
            activity.sendDataToDetail(result);
        }
    }
}
