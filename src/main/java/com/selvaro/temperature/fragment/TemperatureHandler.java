package com.selvaro.temperature.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

class TemperatureHandler extends Handler {

	final SurfaceTemperatureFragment context;

	TemperatureHandler(SurfaceTemperatureFragment context) {
		super();
		this.context = context;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			String showt = (String) msg.obj;
			context.temperatureText.setVisibility(TextView.VISIBLE);// 显示文字
			// The meter is always sized from the unconverted value; only the text is converted.
			context.updateMeterHeight(Float.parseFloat(showt));// 显示表
			float number = Float.parseFloat(showt);
			if (context.getTemperatureUnit() == 1) {
				// Example: 37 becomes 37 * 9 / 5 + 32 = 98.6.
				number = (number * 9 / 5) + 32;
			}
			String val = context.decimalFormat.format(number);
			context.temperatureText.setText(val);
			break;
		default:
			break;
		}
	}
}
