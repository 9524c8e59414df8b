/*
 * Reads device facts: the locale tag, a bitmap of the current window and the status bar height.
 */
package com.selvaro.temperature.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.util.Locale;

public class DeviceUtil {

    /**
     * The language and country of the current configuration, such as "en-US" or "zh-CN".
     */
    public static String getLanguage(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        // Only the configuration's locale field is used. An empty country leaves a trailing dash,
        // for example "en-".
        return locale.getLanguage() + "-" + locale.getCountry();
    }

    /**
     * The window's picture as it is drawn now, status bar area included.
     */
    public static Bitmap getScreenshot(Activity activity) {
        View view = activity.getWindow().getDecorView();
        // The decor view must already be laid out, because a width or height of 0 makes
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static int getStatusBarHeight(Resources resources) {
        // Looks up the platform's own dimension by name. getIdentifier returns 0 when the resource
        // is missing, which gives 0 here.
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
