/*
 * Measures a pet's temperature and shows it on a dial and in text. The start button locks itself,
 * calls startMeasuring and starts a light loop: fadeRunnable runs, and PetHandler's message 0
 * schedules it again. validateReader checks the corrected body reading and sends it as message 1,
 * and events 0 and 1 unlock the button.
 */
package com.selvaro.temperature.fragment;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvaro.android.util.ToastHelper;
import com.selvaro.base.TemperatureFragment;
import com.selvaro.reader.TemperatureParser;
import com.selvaro.temperature.R;

@SuppressLint("NewApi")
public class PetTemperatureFragment extends TemperatureFragment {

	/**
	 * Receives message 0 to repost fadeRunnable and message 1 with a reading to show.
	 */
	Handler uiHandler = new PetHandler(this);
	private ImageView statusImage;
	ImageView startButton;
	ImageView[] lightImages;
	TextView temperatureText;
	LinearLayout resultLayout;
	private ImageView dialPointer;
	private TextView unitText;
	private ImageView meterDial;

	/**
	 * Per-frame task of the light animation. It is posted by the start button and by onResume and
	 * removed in onPause.
	 */
	Runnable fadeRunnable = new BitmapSlideTask(this);
	Bitmap logoBitmap;

	@Override
	public int getLayoutId() {
		return R.layout.pet_temperature;
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		statusImage = (ImageView) findViewById(R.id.pet_temperature_status);
		startButton = (ImageView) findViewById(R.id.pet_start_fine_btn);
		startButton.setOnClickListener(new PetStartClickListener());
		lightImages = new ImageView[] {
				(ImageView) findViewById(R.id.pet_fine_lading_1),
				(ImageView) findViewById(R.id.pet_fine_lading_2) };
		temperatureText = (TextView) findViewById(R.id.pet_temperature);
		resultLayout = (LinearLayout) findViewById(R.id.pet_temperature_layout);
		dialPointer = (ImageView) findViewById(R.id.pet_dial);
		meterDial = (ImageView) findViewById(R.id.pet_meter);
		unitText = (TextView) findViewById(R.id.pet_temperature_unit);
		logoBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.main_y_red_logo);
		resetDisplay();
	}

	/**
	 * Idle look: lights and result hidden, pointer at 0, and the dial image and unit sign set from
	 * getTemperatureUnit, with any unit other than 0 shown as Fahrenheit.
	 */
	void resetDisplay() {
		setLightsVisibility(View.GONE);
		temperatureText.setText("");
		resultLayout.setVisibility(View.GONE);
		dialPointer.setRotation(0);
		if (getTemperatureUnit() == 0) {
			meterDial.setImageResource(R.drawable.bp_c);
			unitText.setText("℃");
		} else {
			meterDial.setImageResource(R.drawable.bp_f);
			unitText.setText("℉");
		}
	}

	void setLightsVisibility(int visibility) {
		for (int i = 0; i < lightImages.length; i++) {
			lightImages[i].setVisibility(visibility);
		}
	}

	// One full turn of the pointer spans max tenths of a degree above 30
	@SuppressLint("NewApi")
	void animateDial(int max, float degree) {
		// At 40 with max 160 the pointer ends at 360 * 100 / 160 = 225 degrees; the lowest
		// accepted pet reading, 32, gives 45 degrees.
		ObjectAnimator animator = ObjectAnimator.ofFloat(this.dialPointer,
				"rotation", 0, 360 * ((degree - 30) * 10 / max));
		animator.setInterpolator(new AccelerateDecelerateInterpolator());
		animator.setDuration(200L);
		animator.start();
	}

	private void sendTemperatureMessage(String result) {
		Message msg = new Message();
		msg.what = 1;
		msg.obj = result;
		uiHandler.sendMessage(msg);
	}

	@Override
	public void setStatus(int status) {
		super.setStatus(status);
		setLevelIcon(statusImage, status);
	}

	@Override
	public void onEvent(int arg, Object obj) {
		switch (arg) {
		// Both events restore the clickable button with its selector image, ready for the next
		// measurement.
		case 0:
			startButton.setClickable(true);
			startButton.setImageDrawable(getResources().getDrawable(
					R.drawable.body_start_fine_btn_selector));
			break;
		case 1:
			startButton.setClickable(true);
			startButton.setImageDrawable(getResources().getDrawable(
					R.drawable.body_start_fine_btn_selector));
			break;
		default:
			break;
		}
	}

	@Override
	public boolean validateReader(TemperatureParser parser) {
		String petTemp = parser.getBodyTemp();
		// The corrected value is turned back into text, so the range check, the handler and the
		// display all use the same string.
		petTemp = String.valueOf(correctTemperature(petTemp));
		boolean valid;
		// Pet readings from 32 to 44 inclusive are accepted; others get a toast and are not shown.
		if (Float.parseFloat(petTemp) < 32 || Float.parseFloat(petTemp) > 44) {
			ToastHelper.show(getActivity(), R.string.error_data);
			valid = false;
		} else {
			sendTemperatureMessage(petTemp);
			valid = true;
		}
		return valid;
	}

	// The light loop stops with the screen and goes on when it comes back while the lights show.
	@Override
	public void onPause() {
		super.onPause();
		uiHandler.removeCallbacks(fadeRunnable);
		// A queued message 0 would post the task again after the pause, so it is cleared as well.
		uiHandler.removeMessages(0);
	}

	@Override
	public void onResume() {
		super.onResume();
		if (lightImages[0].getVisibility() == View.VISIBLE) {
			uiHandler.postDelayed(fadeRunnable, 10);
		}
	}

	class PetStartClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			if (!isStatusOk()) {
				return;
			}
			startButton.setImageResource(R.drawable.start_fine_btn_pressed);
			startButton.setClickable(false);
			startMeasuring();
			// The lights are shown after resetDisplay, which hides them, and the first frame
			// follows 10 ms later.
			resetDisplay();
			setLightsVisibility(View.VISIBLE);
			uiHandler.postDelayed(fadeRunnable, 10);
		}

	}
}
