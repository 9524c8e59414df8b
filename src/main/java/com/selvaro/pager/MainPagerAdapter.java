/*
 * Supplies four temperature pages to a FragmentPagerAdapter and passes display-mode and reading
 * updates to all of them. The fragments are created once in the constructor, so getItem always
 * returns the same instances, and the update methods reach the pages the pager shows.
 */
package com.selvaro.pager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.selvaro.base.TemperatureFragment;
import com.selvaro.temperature.fragment.AmbientTemperatureFragment;
import com.selvaro.temperature.fragment.BodyTemperatureFragment;
import com.selvaro.temperature.fragment.PetTemperatureFragment;
import com.selvaro.temperature.fragment.SurfaceTemperatureFragment;

public class MainPagerAdapter extends FragmentPagerAdapter {
    /**
     * Index order is page order: body, surface, ambient, pet.
     */
    private TemperatureFragment[] fragments = new TemperatureFragment[4];

    public MainPagerAdapter(FragmentManager fm) {
        super(fm);
        fragments[0] = new BodyTemperatureFragment();
        fragments[1] = new SurfaceTemperatureFragment();
        fragments[2] = new AmbientTemperatureFragment();
        fragments[3] = new PetTemperatureFragment();
    }

    public void setDisplayMode(int mode) {
        for (int i = 0; i < fragments.length; i++) {
            fragments[i].setStatus(mode);
        }
    }

    public void setTemperatureData(String data) {
        for (int i = 0; i < fragments.length; i++) {
            fragments[i].submitReading(data);
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // Reports every item as changed, so notifyDataSetChanged makes the pager re-query each
        // page instead of keeping its current objects.
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(int i) {
        return fragments[i];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }
}
