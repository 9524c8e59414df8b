/*
 * On each message, recomputes the curve view's content width and, when that is wider than the
 * view, scrolls left until the content's right end meets the view's right edge.
 */
package com.selvaro.temperature.view;

import android.os.Handler;
import android.os.Message;

class ScrollHandler extends Handler {
    final TemperatureCurveView curveView;

    ScrollHandler(final TemperatureCurveView view) {
        super();
        this.curveView = view;
    }

    @Override
    public void handleMessage(Message msg) {
        curveView.contentWidth = (int) Math.floor(curveView.getPointSpacing() * (curveView.valueLabels.size() + 1));
        int x = curveView.viewWidth - curveView.contentWidth;
        if (x < 0)
            curveView.scrollX = x;
        curveView.invalidate();
    }
}
