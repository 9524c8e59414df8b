/*
 * Runs once per reader result message. While plugged, it forces state 2. Only for the first result
 * since state 0 was last drawn does it draw the green logo and broadcast, using logoStep to skip
 * repeats.
 */
package com.selvaro.temperature;

import android.os.Handler;
import android.os.Message;

class MainUpdateHandler extends Handler {
    final MainActivity activity;

    MainUpdateHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (activity.plugged) {
            MainActivity.state = 2;
            if (activity.logoStep == 0) {
                activity.statusLogo.setImageResource(R.drawable.main_y_green_logo);
                activity.logoStep++;
                activity.sendStateBroadcast();
            }
        }
    }
}
