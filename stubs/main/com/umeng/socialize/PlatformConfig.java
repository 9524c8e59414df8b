/*
 * Stand-in for the share service SDK (com.umeng.socialize), which is not rebuilt here: written from
 * the app's calls only. A share opens a real list dialog of the given platforms; no platform is
 * reached.
 */
package com.umeng.socialize;

import com.umeng.socialize.c.c;

import java.util.EnumMap;
import java.util.Map;

public class PlatformConfig {
    static final Map<c, String[]> keys = new EnumMap<c, String[]>(c.class);

    public static void setSinaWeibo(String key, String secret) {
        keys.put(c.SINA, new String[]{key, secret});
    }

    public static void setWeixin(String id, String secret) {
        keys.put(c.WEIXIN, new String[]{id, secret});
        keys.put(c.WEIXIN_CIRCLE, new String[]{id, secret});
    }

    public static void setQQZone(String id, String key) {
        keys.put(c.QQ, new String[]{id, key});
        keys.put(c.QZONE, new String[]{id, key});
    }

    public static void setTwitter(String key, String secret) {
        keys.put(c.TWITTER, new String[]{key, secret});
    }
}
