package com.selvaro.temperature;

import device.SReaderApi;

class SensorListener implements SReaderApi.ResultListener {
    final MainActivity activity;

    SensorListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * A message is queued before any check on the result. Only results longer than 4 characters
     * reach a visible detail fragment.
     */
    @Override
    public void onResult(String result) {
        activity.sensorHandler.sendMessage(activity.sensorHandler.obtainMessage());
        activity.dataReceived = true;
        if (activity.detailVisible && result != null && result.length() > 4) {
            activity.sendDataToDetail(result);
        }
    }
}
