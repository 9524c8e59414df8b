/*
 * Runs one frame of the body screen's light animation: it grows a bottom slice of logoBitmap in
 * the second light image. While the start button is locked, it asks BodyHandler to schedule the
 * next frame.
 */
package com.selvaro.temperature.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

class BodyFadeRunnable implements Runnable{
    final BodyTemperatureFragment fragment;
    
    BodyFadeRunnable(BodyTemperatureFragment fragment) {
        this.fragment = fragment;
    }

    // Reveals a slice of the logo bitmap that grows by 4 pixels per frame
    @Override
    public void run() {
        int start = fragment.lightImages[1].getHeight();
        // Once the second image is as tall as the first, its picture moves to the first image. The
        // first image's bitmap becomes the new source, and the slice starts again from zero.
        if (fragment.lightImages[0].getHeight() <= fragment.lightImages[1].getHeight()) {
            fragment.logoBitmap = ((BitmapDrawable) fragment.lightImages[0]
                    .getDrawable()).getBitmap();
            fragment.lightImages[0].setImageDrawable(fragment.lightImages[1]
                    .getDrawable());
            start = 0;
        }
        int max = fragment.logoBitmap.getHeight();
        // For a bitmap 100 rows high and a second image 40 pixels tall, top is 100 - 44 = 56, so
        // rows 56 to 99 are shown; from 96 upward the min caps the slice at the full height.
        int top = max - Math.min(max, start + 4);
        int ratio = Math.min(top, max);
        
        fragment.lightImages[1].setImageBitmap(Bitmap.createBitmap(fragment.logoBitmap, 0, ratio,
                fragment.logoBitmap.getWidth(), fragment.logoBitmap.getHeight() - ratio));
        // Unlocking the button in onEvent ends the loop, and the lights are hidden on the next
        // frame.
        if (!fragment.startButton.isClickable()) {
            fragment.uiHandler.obtainMessage(0).sendToTarget();
        } else {
            fragment.setLightsVisibility(View.GONE);
        }
    }
}
