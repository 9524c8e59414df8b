/*
 * Test screen that uploads one image. initViews builds the UploadFile from a fixed path on device
 * storage and wires the send button to a SendClickListener, which reads imageFile from this
 * activity at each tap.
 */
package com.selvaro.android.frame.test;

import android.widget.Button;

import com.quabetra.ids.ResourceIds;
import com.selvaro.android.activity.base.BaseActivity;
import com.selvaro.android.network.upload.UploadFile;

import java.io.File;

public class FrameTestActivity extends BaseActivity {

	private Button sendButton;
	UploadFile imageFile;
	
	@Override
	public int getLayoutId() {
		return ResourceIds.LayoutIds.layoutId;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void initViews() {
		imageFile = new UploadFile("IMG_20151104_115141.jpg", new File("/storage/emulated/0/IMG_20151103_101857.jpg"));
		sendButton = (Button) findView(ResourceIds.ViewIds.viewId);
		sendButton.setOnClickListener(new SendClickListener(this));
	}


}
