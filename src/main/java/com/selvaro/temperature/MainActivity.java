/*
 * Main screen that runs the temperature reader, shows connection state through a logo, and opens
 * detail, settings and help fragments. The state lives in the static field state: 0 when
 * unplugged, 1 when plugged with no recent result, and 2 when plugged and a result arrived. It is
 * set by plug events from TemperatureReceiver, by MainRefreshTask every 2 seconds through
 * MainHandler, and by MainUpdateHandler when a result arrives. Each logo update also broadcasts
 * the state. SensorListener forwards readings to the last opened FineFragment, but only while
 * sending is enabled. onDestroy stops the timer and the reader and unregisters the receiver.
 */
package com.selvaro.temperature;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.selvaro.android.activity.base.BaseFragmentActivity;
import com.selvaro.android.log.LogUtils;
import com.selvaro.android.prefs.SharedPrefs;
import com.selvaro.android.ui.fragment.BaseFragment;
import com.selvaro.temperature.fragment.FineFragment;
import com.selvaro.temperature.fragment.InstructionsFragment;
import com.selvaro.temperature.fragment.SettingsFragment;
import com.selvaro.temperature.receiver.TemperatureReceiver;
import com.selvaro.temperature.util.DeviceUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import device.SReaderApi;

public class MainActivity extends BaseFragmentActivity implements View.OnClickListener,
        TemperatureReceiver.StateListener {
    private static final String className = MainActivity.class.getSimpleName();
    /**
     * Two back presses within this many milliseconds on the bare activity exit it; see
     * exitOnDoubleBack.
     */
    long exitIntervalMs = 2000;
    long lastBackPressTime = 0;
    private static final String gotoFragmentKey = "goto_fragment";
    /**
     * Delay before the first refresh. MainHandler re-posts with the same 2000 ms.
     */
    private static final long delayMs = 2000L;
    /**
     * Prevents start from being called twice on the reader. tryStartSensor sets it and stopSensor
     * clears it.
     */
    private Boolean sensorStarted = false;

    private View[] modeButtons;
    ImageView statusLogo;

    private ImageView settingButton;
    private ImageView useInfoButton;

    /**
     * Static, so it is shared across instances and read through the class by the refresh task and
     * both handlers. Values 0 to 3 select the logo in updateLogo.
     */
    public static int state;
    boolean plugged = false;
    /**
     * SensorListener sets this on each result and MainRefreshTask clears it after each sample, so
     * it means a result arrived during the last 2-second period.
     */
    boolean dataReceived = false;
    /**
     * Updated from TemperatureReceiver. Readings reach the detail fragment only while this is
     * true.
     */
    boolean sendEnabled = false;
    /**
     * Receives one empty message per reader result. It is replaced on every startSensor call.
     */
    Handler sensorHandler;
    private SReaderApi sensor;
    Handler handler = new MainHandler(this);
    Runnable refreshTask = new MainRefreshTask(this);
    private FineFragment detailFragment;


    @Override
    protected int getLayoutId() {
        return R.layout.main_layout;
    }

    @Override
    protected int getContainerId() {
        return R.id.main_public_layout;
    }


    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        LogUtils.show("当前语言:" + DeviceUtil.getLanguage(this));
    }

    @Override
    protected void initViews() {
        settingButton = (ImageView) findViewById(R.id.main_setting);
        settingButton.setOnClickListener(this);
        useInfoButton = (ImageView) findViewById(R.id.main_use_info_btn);
        useInfoButton.setOnClickListener(this);
        modeButtons = new View[4];
        modeButtons[0] = findViewById(R.id.body__btn);
        modeButtons[1] = findViewById(R.id.surface_btn);
        modeButtons[2] = findViewById(R.id.ambient_btn);
        modeButtons[3] = findViewById(R.id.pet_btn);
        for (int i = 0; i < modeButtons.length; i++) {
            modeButtons[i].setOnClickListener(this);
        }
        statusLogo = (ImageView) findViewById(R.id.main_temperature_status);

        // The refresh task posted here keeps re-posting itself through MainHandler until onDestroy
        // removes it.
        startSensor();
        handler.postDelayed(refreshTask, delayMs);
        TemperatureReceiver.register(this);
        TemperatureReceiver.addListener(this);
    }


    /**
     * Runs from initViews and on every onResume, so the handler and listener are replaced each
     * time (init returns the same reader). start runs only if not already started.
     */
    private void startSensor() {
        sensorHandler = new MainUpdateHandler(this);
        sensor = SReaderApi.init(this);
        sensor.setListener(new SensorListener(this));
        sensor.notifyResult();
        if (!sensorStarted) {
            tryStartSensor();
        }
    }

    /**
     * Returns true only when this call started the reader. It returns false when the reader was
     * already running or init returned null.
     */
    private boolean tryStartSensor() {
        if (sensor == null) {
            sensor = SReaderApi.init(this);
        }
        if (sensor != null && !this.sensorStarted) {
            sensor.start();
            this.sensorStarted = true;
            return true;
        } else {
            return false;
        }
    }

    public void stopSensor() {
        if (sensor != null) {
            // Clearing the flag lets a later tryStartSensor, such as on the next plug event, start
            // the reader again.
            this.sensorStarted = false;
            sensor.stop();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A stored value of 0, the default, asks for portrait in either direction by sensor. Any
        // other value locks normal portrait.
        if (SharedPrefs.getInt(getBaseContext(), "auto_rotate_screen", 0)
                == 0) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        startSensor();
        // Redraws the logo for the current static state, which may have changed while the activity
        // was paused, and broadcasts it again.
        updateLogo(state);
    }

    /**
     * Guards the green-logo redraw in MainUpdateHandler. It is reset to 0 whenever state 0 is
     * drawn, so the next result draws green and broadcasts once more.
     */
    int logoStep;

    /**
     * Maps states 0 to 3 to four logo drawables, and other values keep the current image. The
     * broadcast is sent in every case, including unknown states.
     */
    void updateLogo(int state) {
        switch (state) {
            case 0:
                this.statusLogo.setImageResource(R.drawable.main_y_logo);
                this.logoStep = 0;
                break;
            case 1:
                this.statusLogo.setImageResource(R.drawable.main_y_yellow_logo);
                break;
            case 2:
                this.statusLogo.setImageResource(R.drawable.main_y_green_logo);
                break;
            case 3:
                this.statusLogo.setImageResource(R.drawable.main_y_red_logo);
                break;
            default:
                break;
        }
        sendStateBroadcast();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.body__btn) {
            // Each mode button opens a FineFragment for its index, 0 to 3 in modeButtons order,
            // passing the state at the time of the click. The fragment is kept in detailFragment
            // so readings and status changes can be forwarded to it.
            detailFragment = new FineFragment(0, state);
            this.showFragment(detailFragment, true,
                    R.anim.in_from_right, R.anim.out_to_right,
                    R.anim.in_from_right, R.anim.out_to_right);
        } else if (v.getId() == R.id.surface_btn) {
            detailFragment = new FineFragment(1, state);
            this.showFragment(detailFragment, true,
                    R.anim.in_from_right, R.anim.out_to_right,
                    R.anim.in_from_right, R.anim.out_to_right);
        } else if (v.getId() == R.id.ambient_btn) {
            detailFragment = new FineFragment(2, state);
            this.showFragment(detailFragment, true,
                    R.anim.in_from_right, R.anim.out_to_right,
                    R.anim.in_from_right, R.anim.out_to_right);
        } else if (v.getId() == R.id.pet_btn) {
            detailFragment = new FineFragment(3, state);
            this.showFragment(detailFragment, true,
                    R.anim.in_from_right, R.anim.out_to_right,
                    R.anim.in_from_right, R.anim.out_to_right);
        } else if (v.getId() == R.id.main_setting) {
            this.showFragment(new SettingsFragment(), true,
                    R.anim.in_from_right, R.anim.out_to_right,
                    R.anim.in_from_right, R.anim.out_to_right);
        } else if (v.getId() == R.id.main_use_info_btn) {
            this.showFragment(new InstructionsFragment(), true,
                    R.anim.in_from_right, R.anim.out_to_right,
                    R.anim.in_from_right, R.anim.out_to_right);
        }
    }

    void sendStateBroadcast() {
        Intent intent = new Intent();
        intent.setAction(TemperatureReceiver.ACTION_STATE_CHANGE);
        intent.putExtra("temperature_state", state);
        this.sendBroadcast(intent);
    }


    /**
     * Does nothing until a mode button has opened a detail fragment.
     */
    void sendDataToDetail(String result) {
        if (detailFragment != null) {
            detailFragment.setTemperature(result);
        }
    }

    @Override
    public void onTemperatureChanged(int status) {
        if (detailFragment != null) {
            detailFragment.setStatus(status);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the refresh loop. Without this, the task would keep re-posting itself through
        // MainHandler.
        handler.removeCallbacks(refreshTask);
        stopSensor();
        TemperatureReceiver.unregister(this);
        TemperatureReceiver.removeListener(this);
    }

    @Override
    public void onPluggedChanged(int status) {
        // Status 1 sets state to 1 and starts the reader if it is idle. Any other value sets state
        // 0 and stops the reader. The refresh task raises 1 to 2 once results arrive.
        if (status == 1) {
            state = 1;
            tryStartSensor();
            this.plugged = true;
            updateLogo(state);
        } else {
            state = 0;
            this.plugged = false;
            stopSensor();
            updateLogo(state);
        }
    }

    @Override
    public void onSendEnabledChanged(boolean isEnabled) {
        this.sendEnabled = isEnabled;
    }

    /**
     * The first press, or any press at least 2000 ms after the last recorded one, shows a hint and
     * records the time. A press within 2000 ms finishes the activity. For example, presses at t
     * and t+1500 exit, while presses at t and t+2500 only show the hint twice.
     */
    private void exitOnDoubleBack() {
        long currentTimeMs = System.currentTimeMillis();
        long intervalMs = currentTimeMs - lastBackPressTime;
        if (intervalMs >= exitIntervalMs) {
            Toast.makeText(this, R.string.exit_tip, Toast.LENGTH_SHORT).show();
            lastBackPressTime = currentTimeMs;
        } else {
            System.gc();
            this.finish();
        }
    }

    @Override
    public void onBackPressed() {
        // When a fragment is on top, back goes to it first, and only the bare activity uses the
        // double-press exit.
        BaseFragment fragment = getCurrentFragment();
        if (fragment != null) {
            if (fragment instanceof InstructionsFragment) {
                // Normal back handling runs only when goBackInWebView returns false.
                if (!((InstructionsFragment) fragment).goBackInWebView()) {
                    super.onBackPressed();
                }
            } else {
                super.onBackPressed();
            }
        } else {
            exitOnDoubleBack();
        }
    }

    private UMShareListener shareListener = new ShareListener(this);

    public void shareScreenshot() {
        // On versions above Jelly Bean MR2 the window draws under a translucent status bar (set in
        // initData), so the bar's height is cropped from the top of the capture.
        Bitmap bitmap = DeviceUtil.getScreenshot(this);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
            int statusBarHeight = DeviceUtil.getStatusBarHeight(getResources());
            bitmap = Bitmap.createBitmap(bitmap, 0, statusBarHeight, bitmap.getWidth(),
                    bitmap.getHeight() - statusBarHeight);
        }
        UMImage image = new UMImage(this, bitmap);
        String language = DeviceUtil.getLanguage(this);
        // Languages starting with zh get one set of share targets, and all others get a different
        // set.
        if (language.startsWith("zh")) {
            new ShareAction(this).setDisplayList(SHARE_MEDIA.SINA,
                    SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN,
                    SHARE_MEDIA.WEIXIN_CIRCLE)
                    .withMedia(image)
                    .setCallback(shareListener).open();
        } else {
            new ShareAction(this).setDisplayList(SHARE_MEDIA.FACEBOOK,
                    SHARE_MEDIA.WHATSAPP, SHARE_MEDIA.TWITTER)
                    .withMedia(image)
                    .setCallback(shareListener).open();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on to the share library so its share flow can complete its callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

}
