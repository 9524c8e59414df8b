/*
 * Stand-in for the share service SDK (com.umeng.socialize), which is not rebuilt here: written from
 * the app's calls only. A share opens a real list dialog of the given platforms; no platform is
 * reached.
 */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumMap;
import java.util.Map;

public class PlatformConfig {
    static final Map<SHARE_MEDIA, String[]> keys = new EnumMap<SHARE_MEDIA, String[]>(SHARE_MEDIA.class);

    public static void setSinaWeibo(String key, String secret) {
        keys.put(SHARE_MEDIA.SINA, new String[]{key, secret});
    }

    public static void setWeixin(String id, String secret) {
        keys.put(SHARE_MEDIA.WEIXIN, new String[]{id, secret});
        keys.put(SHARE_MEDIA.WEIXIN_CIRCLE, new String[]{id, secret});
    }

    public static void setQQZone(String id, String key) {
        keys.put(SHARE_MEDIA.QQ, new String[]{id, key});
        keys.put(SHARE_MEDIA.QZONE, new String[]{id, key});
    }

    public static void setTwitter(String key, String secret) {
        keys.put(SHARE_MEDIA.TWITTER, new String[]{key, secret});
    }
}
