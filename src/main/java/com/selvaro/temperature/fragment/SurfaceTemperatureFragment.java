/*
 * Measures surface temperature. The user picks one of five surface types, and an animated
 * indicator slides beneath the chosen one. Pressing start, when isStatusOk allows it, disables the
 * button, clears the display and calls startMeasuring. Each reading arrives in validateReader,
 * which rejects values outside the range, adjusts the value for the selected type and posts the
 * string to TemperatureHandler. The handler then sets the text and grows the meter. onEvent makes
 * the start button clickable again.
 */
package com.selvaro.temperature.fragment;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvaro.android.util.ToastHelper;
import com.selvaro.reader.TemperatureParser;
import com.selvaro.temperature.R;

/**
 * 表面体温
 */
public class SurfaceTemperatureFragment extends com.selvaro.base.TemperatureFragment implements View.OnClickListener {

	private TextView[] typeTexts;
	private int selectedType;
	private int screenWidth;
	private int columnWidth;
	/**
	 * Pixels left empty on each side of the indicator inside its column.
	 */
	private int margin = 50;
	private View typeIndicator;

	private ImageView statusImage;
	private ImageView startButton;
	private ImageView meterImage;
	TextView temperatureText;
	private ImageView meterScale;
	private TextView unitText;
	/**
	 * Zero means the meter's untouched height has not been recorded yet; updateMeterHeight fills
	 * it on first use.
	 */
	private float meterBaseHeight = 0;

	private Handler uiHandler = new TemperatureHandler(this);

	@Override
	public int getLayoutId() {
		return R.layout.surface_temperature;
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		screenWidth = getActivity().getResources().getDisplayMetrics().widthPixels;
		// The first type, liquid, is selected at start.
		selectedType = 0;
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		statusImage = (ImageView) findViewById(R.id.surface_temperature_status);
		startButton = (ImageView) findViewById(R.id.surface_start_fine_btn);
		meterImage = (ImageView) findViewById(R.id.surface_temperature_meter);
		temperatureText = (TextView) findViewById(R.id.surface_temperature);
		unitText = (TextView) findViewById(R.id.surface_temperature_unit);
		meterScale = (ImageView) findViewById(R.id.meter_scale);
		startButton.setOnClickListener(new StartButtonClickListener());
		typeIndicator = findViewById(R.id.surface_type_indicator);
		typeTexts = new TextView[] { (TextView) findViewById(R.id.surface_type_liquid),
				(TextView) findViewById(R.id.surface_type_food), (TextView) findViewById(R.id.surface_type_glass),
				(TextView) findViewById(R.id.surface_type_plastic), (TextView) findViewById(R.id.surface_type_other) };
		for (int i = 0; i < typeTexts.length; i++) {
			typeTexts[i].setOnClickListener(this);
		}
		moveTypeIndicator();
		resetDisplay();
	}

	/**
	 * 重置数据
	 */
	@SuppressLint("NewApi")
	void resetDisplay() {

		temperatureText.setText("");
		if (getTemperatureUnit() == 0) {
			meterScale.setBackgroundResource(R.drawable.meter_scale_c);
			unitText.setText("℃");
		} else {
			meterScale.setBackgroundResource(R.drawable.meter_scale_f);
			unitText.setText("℉");
		}
		// The meter shrinks back to its base height only after a measurement has recorded that
		// height; before then its layout height is left alone.
		if (meterBaseHeight != 0) {
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) (meterImage
					.getLayoutParams());
			layoutParams.height = (int) (meterBaseHeight);
			meterImage.setLayoutParams(layoutParams);
		}
	}

	/**
	 * 将类型指示条移动到所选类型下方
	 */
	@SuppressLint("NewApi")
	private void moveTypeIndicator() {
		// Example: a 1080-pixel-wide screen split over five types gives 216-pixel columns and a
		// 116×5 indicator. For type 2 the target x is 216*2+50 = 482.
		columnWidth = screenWidth / typeTexts.length;
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(columnWidth - margin * 2, 5);
		typeIndicator.setLayoutParams(layoutParams);
		float x = columnWidth * selectedType + margin;
		// The animation starts from wherever the indicator sits now, so a quick second tap
		// continues from a mid-move position.
		ObjectAnimator oa = ObjectAnimator.ofFloat(typeIndicator, "translationX",
				typeIndicator.getTranslationX(), x);
		oa.setDuration(200);
		oa.setInterpolator(new AccelerateDecelerateInterpolator());
		oa.start();
	}

	/**
	 * 设置当前状态
	 * 
	 * @param level
	 *            当前状态
	 */
	@Override
	public void setStatus(int level) {
		super.setStatus(level);
		setLevelIcon(statusImage, level);
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.surface_type_liquid) {
			selectedType = 0;
			moveTypeIndicator();
		}

		else if (view.getId() == R.id.surface_type_food) {
			selectedType = 1;
			moveTypeIndicator();
		}

		else if (view.getId() == R.id.surface_type_glass) {
			selectedType = 2;
			moveTypeIndicator();
		}

		else if (view.getId() == R.id.surface_type_plastic) {
			selectedType = 3;
			moveTypeIndicator();
		}

		else if (view.getId() == R.id.surface_type_other) {
			selectedType = 4;
			moveTypeIndicator();
		}
	}

	@Override
	public void onEvent(int event, Object data) {
		// Events 0 and 1 both restore the clickable start button and its selector image; any other
		// event is ignored.
		switch (event) {
		case 0:
			startButton.setClickable(true);
			startButton.setImageDrawable(getResources().getDrawable(R.drawable.body_start_fine_btn_selector));
			break;

		case 1:
			startButton.setClickable(true);
			startButton.setImageDrawable(getResources().getDrawable(R.drawable.body_start_fine_btn_selector));
			break;

		default:
			break;
		}
	}

	/**
	 * 开始测量按钮被点击
	 */
	class StartButtonClickListener implements View.OnClickListener {

		@Override
		public void onClick(View arg0) {
			// Disabling the button blocks repeated starts until onEvent re-enables it. The display
			// is cleared before startMeasuring so that an old reading is not left on screen while
			// a new one is taken.
			if (isStatusOk()) {
				startButton.setImageResource(R.drawable.start_fine_btn_pressed);
				startButton.setClickable(false);
				resetDisplay();
				startMeasuring();
			}
		}

	}

	/**
	 * 根据体温的值，控制meter图片的高度
	 * 
	 * @param temperature
	 *            体温
	 */
	void updateMeterHeight(float temperature) {
		// The first call records the untouched meter height so resetDisplay can restore it
		// later.
		if (meterBaseHeight == 0) {
			meterBaseHeight = meterImage.getHeight();
		}
		int height = meterScale.getHeight();
		float max = 300;
		// The reading is mapped onto the scale image as temperature × scaleHeight / 300. For
		// example, 36.5 on a 600-pixel scale gives scale 0.5 and adds 73 pixels.
		float scale = max / height;
		temperature = temperature / scale;
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) (meterImage
				.getLayoutParams());
		// The growth is added to the meter's current height, not to the recorded base, which is
		// why resetDisplay restores the base before each measurement.
		layoutParams.height = meterImage.getHeight() + (int) temperature;
		meterImage.setLayoutParams(layoutParams);
	}

	private void sendTemperature(String message) {
		// Sending through uiHandler runs the text and meter update on the thread the handler was
		// created on; message 0 carries the string.
		Message msg = new Message();
		msg.what = 0;
		msg.obj = message;
		uiHandler.sendMessage(msg);
	}

	@Override
	public boolean validateReader(TemperatureParser parser) {
		String bodyTemperature = parser.getBodyTemp();
		boolean saveStatus = false;
		// Values of 0 or less, or 300 or more, get a toast and are not saved. A non-numeric string
		// makes parseFloat throw NumberFormatException. An accepted reading is adjusted by
		// scaleReading for the selected type, and true tells the caller to save it.
		if (Float.parseFloat(bodyTemperature) <= 0 || Float.parseFloat(bodyTemperature) >= 300) {
			ToastHelper.show(getActivity(), R.string.error_data);
		} else {
			sendTemperature(scaleReading(selectedType, bodyTemperature));
			saveStatus = true;
		}
		return saveStatus;
	}

}
