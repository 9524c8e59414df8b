package com.selvaro.pager;

import android.support.v4.app.Fragment;
import android.support.v4.app.y;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ak;
import android.view.View;
import android.view.ViewGroup;

import com.selvaro.base.TemperatureFragment;

import java.util.List;

/**
 * This class is both adapter and page listener. The constructor registers it with the given pager,
 * so creating it wires the pager.
 */
public class FragmentPagerController extends ak implements ViewPager.e {
    private List<TemperatureFragment> fragments;
    private ViewPager viewPager;
    private y fragmentManager;
    private int currentPosition = 0;
    private PageChangeListener pageListener;

    public FragmentPagerController(y fm, ViewPager viewPager,
                                   List<TemperatureFragment> fragments) {
        this.fragments = fragments;
        this.fragmentManager = fm;
        this.viewPager = viewPager;
        // The casts choose which overload receives this object. Both registrations are needed for
        // pages and for callbacks.
        this.viewPager.a((ak) this);
        this.viewPager.a((ViewPager.e) this);
    }


    @Override
    public int b() {
        return fragments.size();
    }

    @Override
    public boolean a(View view, Object o) {
        return view == o;
    }

    @Override
    public void a(ViewGroup container, int position, Object object) {
        // This removes the view of the fragment at the given position, not the passed object. The
        // fragment itself stays added.
        container.removeView(fragments.get(position).getView());
    }

    @Override
    public Object a(ViewGroup container, int position) {
        // A fragment not yet added is added under its class's simple name as tag. Its view must be
        // non-null after this block, or the next lines throw.
        Fragment fragment = fragments.get(position);
        if (!fragment.isAdded()) {
            android.support.v4.app.ak ft = fragmentManager.a();
            ft.a(fragment, fragment.getClass().getSimpleName());
            ft.h();
            fragmentManager.c();
        }

        // The view is attached only if it has no parent. Adding a view that already has a parent
        // throws IllegalStateException.
        if (fragment.getView().getParent() == null) {
            container.addView(fragment.getView());
        }

        return fragment.getView();
    }

    public int getCurrentPosition() {
        return this.currentPosition;
    }

    public PageChangeListener getPageListener() {
        return this.pageListener;
    }

    public void setDisplayMode(int mode) {
        for (int i = 0; i < fragments.size(); i++) {
            fragments.get(i).setStatus(mode);
        }
    }

    public void setTemperatureData(String data) {
        for (int i = 0; i < fragments.size(); i++) {
            fragments.get(i).submitReading(data);
        }
    }

    public void setPageListener(PageChangeListener pageListener) {
        this.pageListener = pageListener;
    }

    @Override
    public void a(int i, float v, int i2) {
        if (pageListener != null) {
            pageListener.onPageScrolled(i, v, i2);
        }
    }

    /**
     * The previous page is paused before the new one is resumed, and resume happens only if the
     * new fragment is added. Selecting the current page pauses and then resumes it.
     */
    @Override
    public void a(int position) {
        fragments.get(currentPosition).onPause();
        if (fragments.get(position).isAdded()) {
            fragments.get(position).onResume();
        }
        currentPosition = position;
        if (pageListener != null) {
            pageListener.onPageSelected(position);
        }
    }

    @Override
    public void b(int i) {
        if (pageListener != null) {
            pageListener.onPageScrollStateChanged(i);
        }
    }

    /**
     * A no-op base, so listeners override only the callbacks they need.
     */
    static class PageChangeListener {
        public void onPageScrollStateChanged(int i) {
        }

        public void onPageScrolled(int i, float v, int i2) {
        }

        public void onPageSelected(int i) {
        }
    }
}
