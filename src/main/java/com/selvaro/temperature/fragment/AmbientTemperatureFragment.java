/*
 * Measures room temperature and shows it in Celsius and Fahrenheit at once. Tapping start with a
 * good status locks the button, starts a measurement and clears both texts. The reading comes back
 * through validateReader, which either shows an error toast or passes both formatted values to
 * AmbientHandler through sendResult. Events 0 and 1 from the base class unlock the button again.
 */
package com.selvaro.temperature.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvaro.android.util.ToastHelper;
import com.selvaro.base.TemperatureFragment;
import com.selvaro.reader.TemperatureParser;
import com.selvaro.temperature.R;

public class AmbientTemperatureFragment extends TemperatureFragment {

	/**
	 * Package-private so AmbientHandler can write the results into it.
	 */
	TextView celsiusText;
	TextView fahrenheitText;

	private Handler uiHandler = new AmbientHandler(this);
	private ImageView statusImage;
	private ImageView startButton;

	@Override
	public int getLayoutId() {
		return R.layout.ambient_temperature;
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		statusImage = (ImageView) findViewById(R.id.ambient_temperature_status);
		startButton = (ImageView) findViewById(R.id.ambient_start_fine_btn);
		celsiusText = (TextView) findViewById(R.id.ambient_celsius_temperature);
        fahrenheitText = (TextView) findViewById(R.id.ambient_fahrenheit_temperature);
		startButton.setOnClickListener(new AmbientStartClickListener());
		resetDisplay();
	}

	void resetDisplay() {
		celsiusText.setText("");
        fahrenheitText.setText("");
	}

	@Override
	public void setStatus(int status) {
		super.setStatus(status);
		setLevelIcon(statusImage, status);
	}

	@Override
	public void onEvent(int arg, Object obj) {
		switch (arg) {
		// Events 0 and 1 are handled the same way: the button becomes clickable and its normal
		// selector image is restored.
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

	/**
	 * Results go to uiHandler as message 0, with a two-element array holding Celsius first, which
	 * AmbientHandler reads by index.
	 */
	private void sendResult(String[] result) {
		Message msg = new Message();
		msg.what = 0;
		msg.obj = result;
		uiHandler.sendMessage(msg);
	}

	@Override
	public boolean validateReader(TemperatureParser parser) {
		String env = parser.getRoomTemp();
		boolean valid = true;
		
		// Readings must lie strictly between 0 and 100, so 0 and 100 themselves are rejected; text
		// that is not a number makes Float.parseFloat throw NumberFormatException rather than show
		// a toast.
		if (Float.parseFloat(env) <= 0 || Float.parseFloat(env) >= 100) {
			ToastHelper.show(getActivity(), R.string.error_data);
			valid = false;
		} else {
			// Fahrenheit is 32 + C * 9 / 5, so 25 becomes 77; both values go through decimalFormat
			// before they are displayed.
			sendResult(new String[] { decimalFormat.format(Float.parseFloat(env)),
					decimalFormat.format(32 + Float.parseFloat(env) * 9 / 5) });
		}

		return valid;
	}

	class AmbientStartClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// With a bad status the tap does nothing and the button stays clickable.
			if (!isStatusOk()){
				return;
			}
			startButton.setImageResource(R.drawable.start_fine_btn_pressed);
			startButton.setClickable(false);
			startMeasuring();
			resetDisplay();
		}

	}

}
