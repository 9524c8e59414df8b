/*
 * Draws the stored temperature curve for the user whose name comes in the fragment arguments.
 * initViews sizes the curve view from the screen, then loadCurveData fetches that user's records
 * from RecordManager. It turns each record into a time label and a value label in the current
 * unit, and hands both lists to TemperatureCurveView. An empty name or no records ends with a
 * toast and no curve data. The back and share images are the only interactive controls.
 */
package com.selvaro.temperature.fragment;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvaro.android.util.StringUtil;
import com.selvaro.android.util.ToastHelper;
import com.selvaro.base.TemperatureFragment;
import com.selvaro.reader.TemperatureParser;
import com.selvaro.temperature.MainActivity;
import com.selvaro.temperature.R;
import com.selvaro.temperature.database.RecordManager;
import com.selvaro.temperature.database.TemperatureRecord;
import com.selvaro.temperature.view.TemperatureCurveView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 显示用户的体温曲线
 */
public class UserFormFragment extends TemperatureFragment implements View.OnClickListener {

	private ImageView backButton;
	private TemperatureCurveView curveView;
	private TextView userText;
	private int screenHeight;
	private int screenWidth;
	private String username;
	/**
	 * Formats each point's label as month-day hour:minute in the default locale.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
	private ImageView shareButton;

	/**
	 * This screen ignores device events and never saves readings; validateReader always reports
	 * false.
	 */
	@Override
	public void onEvent(int event, Object data) {
	}

	@Override
	public boolean validateReader(TemperatureParser parser) {
		return false;
	}

	@Override
	public int getLayoutId() {
		return R.layout.ui_user_form;
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		DisplayMetrics dm = getActivity().getResources().getDisplayMetrics();
		screenHeight = dm.heightPixels;
		screenWidth = dm.widthPixels;
		backButton = (ImageView) findViewById(R.id.user_form_back);
		userText = (TextView) findViewById(R.id.body_form_user);
		shareButton = (ImageView) findViewById(R.id.user_form_share);
		shareButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		curveView = (TemperatureCurveView) findViewById(R.id.id_temperaturecurveview);
		// Example: a 1080×1920 screen gives 180 pixels between points and 128 pixels per degree.
		curveView.setPointSpacing(screenWidth / 6);
		curveView.setPixelsPerDegree(screenHeight / 15f);
		Bundle args = this.getArguments();
		// The fragment has to be created with an arguments bundle; getArguments returns null
		// without one and this line throws.
		username = args.getString("extra_record_username");
		if (StringUtil.isEmpty(username)) {
			ToastHelper.show(getActivity(), R.string.form_error);
		} else {
			userText.setText(new StringBuilder(username).append(getString(R.string.body_curve_user)));
			loadCurveData();
		}
	}

	private void loadCurveData() {
		List<String> timeLabels = new ArrayList<String>();
		List<String> valueLabels = new ArrayList<String>();
		List<TemperatureRecord> records = RecordManager.getInstance(getActivity()).findRecords(username);
		if (records.size() == 0) {
			// With no records, a toast shows the username in place of "@@@" and the curve is left
			// without data.
			String message = getString(R.string.not_fount_form).replace("@@@", username);
			ToastHelper.show(getActivity(), message);
			return;
		}
		for (TemperatureRecord record : records) {
			String c = record.getCelsius();
			String f = record.getFahrenheit();
			// A record missing either value is dropped from both lists, which keeps the time and
			// value labels the same length and in step.
			if (!StringUtil.isEmpty(c) && !StringUtil.isEmpty(f)) {
				if (getTemperatureUnit() == 0) {
					valueLabels.add(record.getCelsius());
				} else {
					valueLabels.add(record.getFahrenheit());
				}
				// Date reads the measure time as milliseconds since the epoch.
				timeLabels.add(dateFormat.format(new Date(record.getMeasureTime())));
			}
		}
		curveView.setData(timeLabels, valueLabels);
	}

	/**
	 * Sharing casts the host to MainActivity, so this screen has to be shown inside that activity.
	 */
	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.user_form_back) {
			getActivity().onBackPressed();
		} else if (view.getId() == R.id.user_form_share) {
			((MainActivity) getActivity()).shareScreenshot();
		}
	}

}
