/*
 * Forwards messages 0, 1, 3 and 4 to the fragment's onEvent on this handler's thread. Only message
 * 4 passes its obj, the others pass null, and any other code is dropped.
 */
package com.selvaro.base;

import android.os.Handler;
import android.os.Message;

class MessageHandler extends Handler {
	final TemperatureFragment fragment;

	MessageHandler(TemperatureFragment pFragment) {
		fragment = pFragment;
	}

	@Override
	public void handleMessage(Message pMsg) {
		switch (pMsg.what) {
		case 0:
			fragment.onEvent(pMsg.what, null);
			break;
		case 1:
			fragment.onEvent(pMsg.what, null);
			break;
		case 3:
			fragment.onEvent(pMsg.what, null);
			break;
		case 4:
			fragment.onEvent(pMsg.what, pMsg.obj);
			break;
		default:
			break;
		}
	}
}
