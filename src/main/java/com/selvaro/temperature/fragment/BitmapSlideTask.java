package com.selvaro.temperature.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

/**
 * Each run grows a bottom slice of logoBitmap in lightImages[1] by 4 px; when the slice has caught
 * up with lightImages[0], the next image is rotated in and the slice restarts from zero height.
 */
class BitmapSlideTask implements Runnable {

	final PetTemperatureFragment context;

	BitmapSlideTask(PetTemperatureFragment context) {
		this.context = context;
	}

	@Override
	public void run() {
		int startY;
		int scrollY;
		startY = context.lightImages[1].getHeight();
		// Rotation step: take image 0's bitmap as the new source and show image 1's old drawable
		// in image 0.
		if (context.lightImages[0].getHeight() <= context.lightImages[1].getHeight()) {
			context.logoBitmap = ((BitmapDrawable) context.lightImages[0].getDrawable()).getBitmap();
			context.lightImages[0].setImageDrawable(context.lightImages[1].getDrawable());
			startY = 0;
		}
		// Show a bottom slice of the bitmap that grows by four pixels per run
		int h = context.logoBitmap.getHeight();
		startY = startY + 4;
		scrollY = startY > h ? h : startY;
		// Example: h = 100, current slice 40 px, so startY = 44 and scrollY = 56; rows 56 to 99
		// (44 px) are shown.
		scrollY = h - scrollY;
		if (scrollY > h) {
			scrollY = h;
		}
		context.lightImages[1].setImageBitmap(Bitmap.createBitmap(context.logoBitmap, 0, scrollY, context.logoBitmap
				.getWidth(), context.logoBitmap.getHeight() - scrollY));
		// Only while the start button is disabled is message 0 posted to handler4; once it is
		// clickable again, the lights are hidden instead.
		if (!context.startButton.isClickable()) {
			context.handler4.obtainMessage(0).sendToTarget();
		} else {
			context.setLightsVisibility(View.GONE);
		}
	}
}
