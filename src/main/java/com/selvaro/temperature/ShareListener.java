/*
 * Callback for the share dialog opened by MainActivity.shareScreenshot. Only a failed share gives
 * the user feedback, as a short failure message; results and cancellations show nothing.
 */
package com.selvaro.temperature;

import com.selvaro.android.util.ToastHelper;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

class ShareListener implements UMShareListener {
    final MainActivity activity;

    ShareListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        if (platform.name().equals("WEIXIN_FAVORITE")) {
        }
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        ToastHelper.show(activity, R.string.share_fail);
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
    }
}
