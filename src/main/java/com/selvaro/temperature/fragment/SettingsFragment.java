/*
 * Lets the user pick a temperature unit and a screen auto-rotate mode, and opens the feature
 * guide. Each choice is a pair of check images backed by an int in SharedPrefs. loadSettings reads
 * both ints (default 0) and feeds them through the same setters that clicks use, so images and
 * stored values always change together. Because each setter writes its value back, loading also
 * rewrites the values it has just read.
 */
package com.selvaro.temperature.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.selvaro.android.prefs.SharedPrefs;
import com.selvaro.android.ui.fragment.BaseFragment;
import com.selvaro.temperature.GuideActivity;
import com.selvaro.temperature.R;

/**
 * 设置界面
 */
public class SettingsFragment extends BaseFragment implements View.OnClickListener {

	private ImageView backButton;
	private Button guideButton;
	private ImageView[] unitChecks;
	private ImageView[] rotateChecks;

	@Override
	public int getLayoutId() {
		return R.layout.ui_setting;
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		backButton = (ImageView) findViewById(R.id.setting_back);
		backButton.setOnClickListener(this);
		guideButton = (Button) findViewById(R.id.features_guide);
		guideButton.setOnClickListener(this);
		// Index 0 of each array is the first option (Celsius, rotate on) and index 1 the second,
		// and both setters rely on this order.
		unitChecks = new ImageView[] { (ImageView) findViewById(R.id.setting_temperature_unit_celsius_check),
				(ImageView) findViewById(R.id.setting_temperature_unit_fahrenheit_check) };
		rotateChecks = new ImageView[] { (ImageView) findViewById(R.id.setting_auto_rotate_screen_on),
				(ImageView) findViewById(R.id.setting_auto_rotate_screen_off) };

		unitChecks[0].setOnClickListener(this);
		unitChecks[1].setOnClickListener(this);
		rotateChecks[0].setOnClickListener(this);
		rotateChecks[1].setOnClickListener(this);
		loadSettings();
	}

	void loadSettings() {
		setTemperatureUnit(SharedPrefs.getInt(getActivity(), "temperature_unit", 0));
		setAutoRotate(SharedPrefs.getInt(getActivity(), "auto_rotate_screen", 0));
	}

	/**
	 * Value 0 checks the first image and 1 the second. Any other value unchecks both and is still
	 * saved.
	 */
	void setTemperatureUnit(int index) {
		unitChecks[0].setImageResource(index == 0 ? R.drawable.setting_check : R.drawable.setting_un_check);
		unitChecks[1].setImageResource(index == 1 ? R.drawable.setting_check : R.drawable.setting_un_check);
		SharedPrefs.putInt(getActivity(), "temperature_unit", index);
	}

	void setAutoRotate(int value) {
		rotateChecks[0].setImageResource(value == 0 ? R.drawable.setting_check : R.drawable.setting_un_check);
		rotateChecks[1].setImageResource(value == 1 ? R.drawable.setting_check : R.drawable.setting_un_check);
		SharedPrefs.putInt(getActivity(), "auto_rotate_screen", value);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.setting_back) {
			getActivity().onBackPressed();
		} else if (v.getId() == R.id.setting_temperature_unit_celsius_check) {
			setTemperatureUnit(0);
		} else if (v.getId() == R.id.setting_temperature_unit_fahrenheit_check) {
			setTemperatureUnit(1);
		} else if (v.getId() == R.id.setting_auto_rotate_screen_on) {
			// The "on" image maps to stored value 0 and "off" to 1, so rotate on is what a fresh
			// install shows, since 0 is the default.
			setAutoRotate(0);
		} else if (v.getId() == R.id.setting_auto_rotate_screen_off) {
			setAutoRotate(1);
		} else if (v.getId() == R.id.features_guide) {
			openGuide();
		}
	}

	void openGuide() {
		Intent intent = new Intent(getActivity(), GuideActivity.class);
		startActivity(intent);
		// The slide transition applies to the activity just started, so it has to run right after
		// startActivity.
		getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}

}
