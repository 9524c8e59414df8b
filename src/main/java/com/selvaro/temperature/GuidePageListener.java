/*
 * Reacts to guide page selection: the open button shows only on the last page, and the indicator
 * follows the selected index. Scroll events are ignored.
 */
package com.selvaro.temperature;

import android.support.v4.view.ViewPager;
import android.view.View;

class GuidePageListener implements ViewPager.OnPageChangeListener {
    final GuideActivity activity;

    GuidePageListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {
    }

    @Override
    public void onPageSelected(int i) {
        // With four pages, indexes 0 to 2 hide the button and index 3 shows it.
        if (i < activity.adapter.getCount() - 1) {
            activity.openButton.setVisibility(View.GONE);
        } else {
            activity.openButton.setVisibility(View.VISIBLE);
        }
        activity.indicator.setCurrentPosition(i);
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }
}
