/*
 * Samples connection state each cycle: plugged with a result since the last run gives 2, plugged
 * without one gives 1, and unplugged gives 0. It then clears the result flag and sends message 0
 * to MainHandler, which redraws the logo and schedules the next run.
 */
package com.selvaro.temperature;

class MainRefreshTask implements Runnable {
    final MainActivity activity;

    MainRefreshTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.dataReceived) {
            if (activity.plugged) {
                MainActivity.state = 2;
            } else {
                MainActivity.state = 0;
            }
        } else {
            if (activity.plugged) {
                MainActivity.state = 1;
            } else {
                MainActivity.state = 0;
            }
        }
        activity.dataReceived = false;
        activity.handler.obtainMessage(0).sendToTarget();
    }
}
