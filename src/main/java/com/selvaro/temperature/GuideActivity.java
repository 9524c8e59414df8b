/*
 * Shows a four-image introduction pager with a dot indicator and an open button that appears only
 * on the last page. GuidePageListener handles paging: it toggles the button and moves the
 * indicator. The button's GuideButtonClickListener calls enterMain. enterMain updates the
 * first-run preference that TemperatureLogin reads to decide whether to show this screen, then
 * closes the guide. The back key is consumed, so back cannot close the guide.
 */
package com.selvaro.temperature;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.selvaro.android.activity.base.BaseActivity;
import com.selvaro.android.prefs.SharedPrefs;
import com.selvaro.temperature.view.CircleFlowIndicator;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {
    private ViewPager viewPager;
    GuidePagerAdapter adapter;
    CircleFlowIndicator indicator;
    Button openButton;

    @Override
    public int getLayoutId() {
        return R.layout.guide_layout;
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
        viewPager = (ViewPager) findViewById(R.id.guide_viewpager);
        openButton = (Button) findViewById(R.id.guide_open_fine);
        // Stays hidden until GuidePageListener reports that the last page is selected.
        openButton.setVisibility(View.GONE);

        adapter = new GuidePagerAdapter();
        // A limit of 4 on each side covers all four guide pages, so none is destroyed while
        // swiping among them.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(adapter);
        indicator = (CircleFlowIndicator) findViewById(R.id.guide_indicator);
        // Pages are added after setAdapter. Each addPage calls notifyDataSetChanged, so the pager
        // refreshes after every page. The indicator count is read only after all four are added,
        // so it gets 4.
        adapter.addPage(R.drawable.guide_1).addPage(R.drawable.guide_2).addPage(R.drawable.guide_3).addPage(R.drawable.guide_4);
        indicator.setCount(adapter.getCount());
        viewPager.addOnPageChangeListener(new GuidePageListener(this));
        openButton.setOnClickListener(new GuideButtonClickListener(this));
    }

    void enterMain() {
        Intent it = new Intent(this, MainActivity.class);
        // MainActivity is started only while the stored flag is still 0, and the flag then becomes
        // 1. If it is already 1, the guide just finishes.
        if (SharedPrefs.getInt(this, "temperature_first", 0)
            == 0) {
            SharedPrefs.putInt(this, "temperature_first", 1);
            startActivity(it);
        }
        finish();
        // Called after finish so the slide animation replaces the default transition.
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes back, so it neither finishes the activity nor reaches the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    class GuidePagerAdapter extends PagerAdapter {
        /**
         * Views live as long as the adapter and are reused by position. instantiateItem adds the
         * same view again after destroyItem has removed it.
         */
        private List<View> pages = new ArrayList<View>();

        public GuidePagerAdapter addPage(int resId) {
            ImageView page = new ImageView(GuideActivity.this);
            // Each image fills the page.
            page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            page.setBackgroundResource(resId);
            pages.add(page);
            // refresh the pager after adding a page
            notifyDataSetChanged();
            return this;
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(pages.get(position));
            return pages.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(pages.get(position));
        }
    }
}
