/*
 * Runs on the handler's thread and fills the ambient screen's two text views from message 0, which
 * the fragment's sendResult sends; other message codes are ignored.
 */
package com.selvaro.temperature.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class AmbientHandler extends Handler {
    final AmbientTemperatureFragment fragment;
    
    AmbientHandler(AmbientTemperatureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 0:
            // result[0] is Celsius, result[1] is Fahrenheit
            String[] result = (String[]) msg.obj;
            // The views are made visible here because this message carries a reading that
            // validateReader has already accepted.
            fragment.celsiusText.setVisibility(View.VISIBLE);
            fragment.celsiusText.setText(result[0]);
            fragment.fahrenheitText.setVisibility(View.VISIBLE);
            fragment.fahrenheitText.setText(result[1]);
            break;
        default:
            break;
        }
    }
}
