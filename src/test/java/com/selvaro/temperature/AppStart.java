/*
 * Walks the app's screen chain from launch: each pass builds the activity named by the previous
 * screen's started intent, lets it draw, saves a PNG numbered by its place in the chain, then
 * follows the next activity it starts, ending when a screen starts none.
 */
package com.selvaro.temperature;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import com.selvaro.temperature.util.DeviceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app in Robolectric, its host here: launches TemperatureLogin as the launcher would,
 * runs the main looper until the next screen opens, and for each screen prints its activity's name
 * and writes a PNG of it under target/screens. Run by name: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Intent next = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.selvaro.temperature", TemperatureLogin.class.getName());
        File dir = new File("target/screens");
        dir.mkdirs();
        for (int screen = 1; next != null; screen++) {
            // Throws if the started component's class is missing or is no Activity.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, next).setup().get();
            // 100 ms of looper time lets the first layout and posted work run before the
            // screenshot.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Bitmap picture = DeviceUtil.getScreenshot(activity);
            File png = new File(dir, screen + "-" + type.getSimpleName() + ".png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                // PNG is lossless, so the quality argument does not change the file.
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println(type.getName() + " -> " + png);
            // Two seconds run any delayed start, so a screen that moves on by timer is followed
            // too.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            next = shadowOf(activity).getNextStartedActivity();
        }
    }
}
