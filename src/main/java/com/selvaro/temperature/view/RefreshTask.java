/*
 * Runnable that sends an empty message to the curve view's handler, so a scroll refresh runs
 * later.
 */
package com.selvaro.temperature.view;

class RefreshTask implements Runnable {

    final TemperatureCurveView curveView;

    RefreshTask(final TemperatureCurveView view) {
        this.curveView = view;
    }

    @Override
    public void run() {
        curveView.handler.obtainMessage().sendToTarget();
    }
}
