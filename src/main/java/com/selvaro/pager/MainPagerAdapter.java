package com.selvaro.pager;

import android.support.v4.app.Fragment;
import android.support.v4.app.ai;
import android.support.v4.app.y;

import com.selvaro.base.TemperatureFragment;
import com.selvaro.temperature.fragment.AmbientTemperatureFragment;
import com.selvaro.temperature.fragment.BodyTemperatureFragment;
import com.selvaro.temperature.fragment.PetTemperatureFragment;
import com.selvaro.temperature.fragment.SurfaceTemperatureFragment;

/**
 * Four fragments are created once, and their index is the page order: 0 body, 1 surface, 2
 * ambient, 3 pet.
 */
public class MainPagerAdapter extends ai {
    private TemperatureFragment[] fragments = new TemperatureFragment[4];

    public MainPagerAdapter(y fm) {
        super(fm);
        fragments[0] = new BodyTemperatureFragment();
        fragments[1] = new SurfaceTemperatureFragment();
        fragments[2] = new AmbientTemperatureFragment();
        fragments[3] = new PetTemperatureFragment();
    }

    /**
     * Every fragment gets the mode, including pages that are not on screen.
     */
    public void setDisplayMode(int mode) {
        for (int i = 0; i < fragments.length; i++) {
            fragments[i].setStatus(mode);
        }
    }

    /**
     * Each reading goes to all four fragments, whichever page is showing.
     */
    public void setTemperatureData(String data) {
        for (int i = 0; i < fragments.length; i++) {
            fragments[i].submitReading(data);
        }
    }

    @Override
    public int a(Object object) {
        // POSITION_NONE
        return -2;
    }

    @Override
    public Fragment a(int i) {
        return fragments[i];
    }

    @Override
    public int b() {
        return fragments.length;
    }
}
