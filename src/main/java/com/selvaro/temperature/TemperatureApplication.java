/*
 * Application class whose static initializer registers app credentials with the share library for
 * four platforms when the class loads, before any activity can open a share dialog. onCreate reads
 * the configured locale's language after the base application's setup.
 */
package com.selvaro.temperature;

import com.selvaro.android.activity.base.FengApplication;
import com.umeng.socialize.PlatformConfig;

public class TemperatureApplication extends FengApplication {
    static {
        PlatformConfig.setSinaWeibo("YOUR_SINA_APP_KEY", "YOUR_SINA_APP_SECRET");
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        PlatformConfig.setTwitter("YOUR_TWITTER_CONSUMER_KEY",
                "YOUR_TWITTER_CONSUMER_SECRET");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        getResources().getConfiguration().locale.getLanguage();
    }
}
