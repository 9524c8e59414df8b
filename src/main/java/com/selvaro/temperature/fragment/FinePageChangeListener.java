/*
 * Keeps FineFragment's currentPage equal to the selected page and slides the indicator there. Drag
 * progress and scroll states are ignored, so the bar moves only when a page is selected.
 */
package com.selvaro.temperature.fragment;

import android.support.v4.view.ViewPager;

class FinePageChangeListener implements ViewPager.OnPageChangeListener {
    final FineFragment fragment;

    FinePageChangeListener(FineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        fragment.currentPage = position;
        fragment.animateIndicator();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
    }

}
