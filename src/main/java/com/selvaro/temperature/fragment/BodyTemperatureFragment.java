/*
 * Measures body temperature, shows it on a rotating dial and saves it for a named user. Tapping
 * start locks the button, calls startMeasuring and starts the light loop run by BodyFadeRunnable
 * and BodyHandler. validateReader then checks the adjusted reading and posts it as message 1.
 * Events 0 and 1 unlock the button, which also ends the loop. The save button goes through
 * AddUserDialog or SaveUserDialog, whose callbacks reach the two onResult methods that write a
 * TemperatureRecord through RecordManager.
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

import com.selvaro.android.activity.base.BaseFragmentActivity;
import com.selvaro.android.util.StringUtil;
import com.selvaro.android.util.ToastHelper;
import com.selvaro.base.TemperatureFragment;
import com.selvaro.reader.TemperatureParser;
import com.selvaro.temperature.R;
import com.selvaro.temperature.database.RecordManager;
import com.selvaro.temperature.database.TemperatureRecord;
import com.selvaro.temperature.dialog.AddUserDialog;
import com.selvaro.temperature.dialog.SaveUserDialog;

@SuppressLint({"ClickableViewAccessibility", "NewApi"})
public class BodyTemperatureFragment extends TemperatureFragment implements
		View.OnClickListener, AddUserDialog.OnAddUserListener, SaveUserDialog.OnSaveUserListener {

	private int unitMode = 0;
	// Celsius text of the last reading shown, set by BodyHandler and read when saving; it is null
	// until the first accepted reading.
	String currentTemperature;

	// Receives message 0 (next light frame) from BodyFadeRunnable and message 1 (a reading to
	// show) from sendTemperatureMessage.
	Handler uiHandler = new BodyHandler(this);
	private ImageView statusImage;
	private TextView unitText;
	private ImageView meterDial;
	ImageView startButton;
	private ImageView saveButton;
	private ImageView recordButton;
	private RecordManager database;
	// The two light images. Index 1 holds the growing slice and index 0 the finished picture, and
	// both are shown or hidden together.
	ImageView[] lightImages;
	LinearLayout resultLayout;
	TextView temperatureText;
	// Runs one light-animation frame and reposts itself through uiHandler message 0 while
	// startButton is unclickable.
	Runnable fadeRunnable = new BodyFadeRunnable(this);
	// Source for the light slices: it is first decoded from a drawable resource in initViews and
	// later replaced by BodyFadeRunnable at each swap.
	Bitmap logoBitmap;
	private ImageView dialPointer;

	@Override
	public int getLayoutId() {
		return R.layout.body_temperature;
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		database = RecordManager.getInstance(getActivity());
		statusImage = (ImageView) findViewById(R.id.body_temperature_status);
		unitText = (TextView) findViewById(R.id.body_temperature_unit);
		meterDial = (ImageView) findViewById(R.id.body_meter);
		startButton = (ImageView) findViewById(R.id.body_start_fine_btn);
		saveButton = (ImageView) findViewById(R.id.body_temperature_save);
		recordButton = (ImageView) findViewById(R.id.body_temperature_record);

		saveButton.setOnClickListener(this);
		recordButton.setOnClickListener(this);
		lightImages = new ImageView[] {
				(ImageView) findViewById(R.id.body_fine_lading_1),
				(ImageView) findViewById(R.id.body_fine_lading_2) };
		resultLayout = (LinearLayout) findViewById(R.id.body_temperature_layout);
		temperatureText = (TextView) findViewById(R.id.body_temperature);
		dialPointer = (ImageView) findViewById(R.id.body_dial);

		startButton.setOnClickListener(new BodyStartClickListener());
		setLevelIcon(statusImage, getStatus());
		logoBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.main_y_red_logo);
		resetDisplay();
	}

	// Returns the screen to its idle look: lights and result hidden and the pointer at 0 degrees.
	// The dial image and unit sign follow getTemperatureUnit, where 0 means Celsius and any other
	// value Fahrenheit.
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
		// At 37 with max 160 the pointer turns from 0 to 360 * 70 / 160 = 157.5 degrees in 200 ms;
		// a value below 30 gives a negative angle.
		ObjectAnimator animator = ObjectAnimator.ofFloat(dialPointer,
				"rotation", 0, 360 * ((degree - 30) * 10 / max));
		animator.setInterpolator(new AccelerateDecelerateInterpolator());
		animator.setDuration(200);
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
		// Both events make the button clickable again, and BodyFadeRunnable sees this and stops on
		// its next frame.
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
		String surface = parser.getSurfaceTemp();
		surface = getAdjustedTemperature();
		boolean valid;
		sendWarning(4);
		// Warning 4 is sent for every reading. A reading outside 34 to 42 inclusive also sends
		// warning 6 and a toast and is not shown.
		if (Float.parseFloat(surface) < 34 || Float.parseFloat(surface) > 42) {
			sendWarning(6);
			ToastHelper.show(getActivity(), R.string.error_body);
			valid = false;
		} else {
			sendTemperatureMessage(surface);
			valid = true;
		}
		return valid;
	}

	@Override
	public void onClick(View v) {
		// Saving needs a reading on screen: the text must not be empty and the dial must be
		// visible.
		if (v.getId() == R.id.body_temperature_save) {
			if (StringUtil.isEmpty(temperatureText.getText().toString())
					|| (meterDial.getVisibility() != View.VISIBLE)) {
				ToastHelper.show(getActivity(), R.string.please_fine_temperature);
				return;
			}
			// When the record count is zero, a user is created first, and its onResult decides
			// whether the save dialog follows.
			if (database.count() == 0) {
				AddUserDialog.newInstance(true, false, this).show(
						getFragmentManager(), "createUser");
			} else {
				SaveUserDialog.newInstance(this).show(getFragmentManager(),
						"saveBodyTemperature");
			}
		} else if (v.getId() == R.id.body_temperature_record) {
			((BaseFragmentActivity) getActivity()).showFragment(
					new RecordFragment(), null, true, R.anim.in_from_right,
					R.anim.out_to_right, R.anim.in_from_right,
					R.anim.out_to_right);
		}
	}

	class BodyStartClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			if (!isStatusOk()) {
				return;
			}
			startButton.setImageResource(R.drawable.start_fine_btn_pressed);
			startButton.setClickable(false);
			startMeasuring();
			// resetDisplay hides the lights, so they are shown only after it, and then the first
			// frame is posted.
			resetDisplay();
			setLightsVisibility(View.VISIBLE);
			uiHandler.postDelayed(fadeRunnable, 10);
		}

	}

	// The light loop stops with the screen and goes on when it comes back while the lights show.
	@Override
	public void onPause() {
		super.onPause();
		uiHandler.removeCallbacks(fadeRunnable);
		// A pending message 0 would repost the runnable after the pause, so it is removed too.
		uiHandler.removeMessages(0);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Visible lights mean a measurement was still running when the screen paused.
		if (lightImages[0].getVisibility() == View.VISIBLE) {
			uiHandler.postDelayed(fadeRunnable, 10);
		}
	}

	// The save dialog follows whenever the add dialog's show-save flag for that outcome is set; the
	// success flag is not consulted.
	@Override
	public void onResult(boolean added, boolean showSaveDialog) {
		if (showSaveDialog) {
			SaveUserDialog.newInstance(this).show(getFragmentManager(),
					"saveBodyTemperature");
		}

	}

	@Override
	public void onResult(int result, String userName) {
		// RESULT_ADD reopens AddUserDialog to create a user. RESULT_SAVE saves under the name
		// picked in the list, which must not be empty.
		if (result == SaveUserDialog.RESULT_ADD) {
			AddUserDialog.newInstance(true, true, this).show(
					getFragmentManager(), "createUser");
		} else if (result == SaveUserDialog.RESULT_SAVE) {
			if (StringUtil.isEmpty(userName)) {
				ToastHelper.show(getActivity(), R.string.save_user_error);
				return;
			}
			// A reading is saved only if one has been shown. The Fahrenheit copy is computed from
			// the stored Celsius text: 37.5 gives 32 + 67.5 = 99.5 before decimalFormat.
			if (!StringUtil.isEmpty(currentTemperature)
					&& (meterDial.getVisibility() == View.VISIBLE)) {
				String celsius = currentTemperature;
				float temp = Float.parseFloat(celsius);
				float fahrenheit = 32 + temp * 9 / 5;
				String fahrString = decimalFormat.format(fahrenheit);
				// Each record holds the user name, both unit strings and the current time in
				// milliseconds.
				TemperatureRecord record = new TemperatureRecord(userName, celsius,
						fahrString, System.currentTimeMillis());
				database.insert(record);
				ToastHelper.show(getActivity(), R.string.save_success);
			} else {
				ToastHelper.show(getActivity(), R.string.please_fine_temperature);
			}

		}
	}

}
