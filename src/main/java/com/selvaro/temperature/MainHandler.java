/*
 * Drives the main screen's periodic refresh. Message 0 re-posts MainRefreshTask after 2 seconds
 * and redraws the logo, forming the loop that MainActivity starts in initViews.
 */
package com.selvaro.temperature;

import android.os.Handler;
import android.os.Message;

class MainHandler extends Handler {
    final MainActivity activity;

    MainHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                activity.handler.postDelayed(activity.refreshTask, 2000L);
                activity.updateLogo(MainActivity.state);
                break;
            default:
                break;
        }
    }
}
