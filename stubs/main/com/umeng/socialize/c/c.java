/*
 * Stand-in for the share service SDK (com.umeng.socialize), which is not rebuilt here: written from
 * the app's calls only. A share opens a real list dialog of the given platforms; no platform is
 * reached.
 */
package com.umeng.socialize.c;

/** The share platforms. */
public enum c {
    SINA, QQ, QZONE, WEIXIN, WEIXIN_CIRCLE, FACEBOOK, WHATSAPP, TWITTER
}
