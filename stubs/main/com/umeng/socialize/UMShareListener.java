/*
 * Stand-in for the share service SDK (com.umeng.socialize), which is not rebuilt here: written from
 * the app's calls only. A share opens a real list dialog of the given platforms; no platform is
 * reached.
 */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface UMShareListener {
    void onResult(SHARE_MEDIA platform);

    void onError(SHARE_MEDIA platform, Throwable t);

    void onCancel(SHARE_MEDIA platform);
}
