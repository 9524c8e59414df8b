package com.selvaro.temperature.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

/**
 * Each run grows a bottom slice of logoBitmap in lightImages[1] by 4 px; when the slice has caught
 * up with lightImages[0], the next image is rotated in and the slice restarts from zero height.
 */
class BitmapSlideTask implements Runnable {

	final PetTemperatureFragment fragment;

	BitmapSlideTask(PetTemperatureFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		int startY;
		int scrollY;
		startY = fragment.lightImages[1].getHeight();
		// Rotation step: take image 0's bitmap as the new source and show image 1's old drawable
		// in image 0.
		if (fragment.lightImages[0].getHeight() <= fragment.lightImages[1].getHeight()) {
			fragment.logoBitmap = ((BitmapDrawable) fragment.lightImages[0].getDrawable()).getBitmap();
			fragment.lightImages[0].setImageDrawable(fragment.lightImages[1].getDrawable());
			startY = 0;
		}
		// Show a bottom slice of the bitmap that grows by four pixels per run
		int h = fragment.logoBitmap.getHeight();
		startY = startY + 4;
		scrollY = startY > h ? h : startY;
		// Example: h = 100, current slice 40 px, so startY = 44 and scrollY = 56; rows 56 to 99
		// (44 px) are shown.
		scrollY = h - scrollY;
		if (scrollY > h) {
			scrollY = h;
		}
		fragment.lightImages[1].setImageBitmap(Bitmap.createBitmap(fragment.logoBitmap, 0, scrollY, fragment.logoBitmap
				.getWidth(), fragment.logoBitmap.getHeight() - scrollY));
		// Only while the start button is disabled is message 0 posted to uiHandler; once it is
		// clickable again, the lights are hidden instead.
		if (!fragment.startButton.isClickable()) {
			fragment.uiHandler.obtainMessage(0).sendToTarget();
		} else {
			fragment.setLightsVisibility(View.GONE);
		}
	}
}
