/*
 * Stand-in for the share service SDK (com.umeng.socialize), which is not rebuilt here: written from
 * the app's calls only. A share opens a real list dialog of the given platforms; no platform is
 * reached.
 */
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {
    private static final UMShareAPI instance = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return instance;
    }

    /** No platform screen is started by this stand-in, so no result comes back to hand on. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
