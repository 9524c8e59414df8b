/*
 * Applies the temperature strings that SurfaceTemperatureFragment posts as message 0: it makes the
 * text visible, grows the meter by the raw value and writes the value formatted in the current
 * unit.
 */
package com.selvaro.temperature.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

class TemperatureHandler extends Handler {

	final SurfaceTemperatureFragment fragment;

	TemperatureHandler(SurfaceTemperatureFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			String showt = (String) msg.obj;
			fragment.temperatureText.setVisibility(TextView.VISIBLE);// 显示文字
			fragment.updateMeterHeight(Float.parseFloat(showt));// 显示表
			float number = Float.parseFloat(showt);
			// Only the text is converted, so the meter always uses the raw value. With unit 1,
			// 36.5 becomes 36.5*9/5+32 = 97.7.
			if (fragment.getTemperatureUnit() == 1) {
				number = (number * 9 / 5) + 32;
			}
			String val = fragment.decimalFormat.format(number);
			fragment.temperatureText.setText(val);
			break;
		default:
			break;
		}
	}
}
