/*
 * Applies the pet screen's UI updates. Message 0 schedules fadeRunnable again after 10 ms. Message
 * 1 shows a checked Celsius reading on the dial and in the text.
 */
package com.selvaro.temperature.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class PetHandler extends Handler {
    final PetTemperatureFragment fragment;
    
    PetHandler(PetTemperatureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 0:
            fragment.uiHandler.postDelayed(fragment.fadeRunnable, 10);
            break;

        case 1:
            String value = (String) msg.obj;
            fragment.resultLayout.setVisibility(View.VISIBLE);
            fragment.animateDial(160, Float.parseFloat(value));
            // With unit 1 the text shows Fahrenheit, so 38.5 is displayed as 32 + 69.3 = 101.3,
            // while the dial still turns by the Celsius value.
            if (fragment.getTemperatureUnit() == 1) {
                float temp = Float.parseFloat(value);
                float fahrenheit = 32 + temp * 9 / 5;
                value = fragment.decimalFormat.format(fahrenheit);
            }
            fragment.temperatureText.setText(value);
            break;
        default:
            break;
        }
    }
}
