/*
 * Splash screen that waits one second, then opens the guide on first run or the main screen
 * afterwards, and closes itself. The choice reads the same preference key that
 * GuideActivity.enterMain sets to 1.
 */
package com.selvaro.temperature;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import com.selvaro.android.activity.base.BaseActivity;
import com.selvaro.android.prefs.SharedPrefs;

public class TemperatureLogin extends BaseActivity {
    Handler handler = new Handler();
    Runnable jumpTask = new LoginJumpTask(this);

    @Override
    public int getLayoutId() {
        return R.layout.temper_login;
    }

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    public void initViews() {
        // LoginJumpTask calls goToNextPage after 1000 ms. onDestroy removes it, so a splash closed
        // early does not jump.
        handler.postDelayed(jumpTask, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(jumpTask);
    }

    void goToNextPage() {
        Intent i;
        if (SharedPrefs.getInt(this, "temperature_first", 0) == 0) {
            i = new Intent(this, GuideActivity.class);
        } else {
            i = new Intent(this, MainActivity.class);
        }
        startActivity(i);
        // Finishing removes the splash from the back stack, so pressing back on the next screen
        // does not return here.
        finish();
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }
}
