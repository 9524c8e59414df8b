/*
 * Each tap queues a new multipart SendRequest to the forum endpoint, carrying the activity's
 * current imageFile and a fresh SendCallback for the result.
 */
package com.selvaro.android.frame.test;

import android.view.View;

import com.selvaro.android.network.upload.UploadManager;

class SendClickListener implements View.OnClickListener{

	final FrameTestActivity activity;
	SendClickListener(FrameTestActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		UploadManager.enqueue(new SendRequest(this, "http://forum.example/index.php?r=apis/androidBbs/sendForumthread", activity.imageFile, new SendCallback(this)));
	}
	
}
