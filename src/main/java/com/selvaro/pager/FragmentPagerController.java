/*
 * Drives a ViewPager from a fixed list of TemperatureFragment pages, acting as both its adapter
 * and its page-change listener. The constructor registers the controller in both roles, so
 * creating it is enough to wire up the pager. Each page is built by adding its fragment to the
 * FragmentManager without a container id, then attaching the fragment's view to the pager
 * container. That view is the page key. On a selection change the previous fragment is paused, the
 * new one is resumed, the current index is recorded, and every callback is passed on to an
 * optional PageChangeListener. Display mode and readings go to every fragment, whichever page is
 * showing.
 */
package com.selvaro.pager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.selvaro.base.TemperatureFragment;

import java.util.List;

public class FragmentPagerController extends PagerAdapter implements ViewPager.OnPageChangeListener {
    private List<TemperatureFragment> fragments;
    private ViewPager viewPager;
    private FragmentManager fragmentManager;
    /**
     * Index of the page last reported by onPageSelected. It starts at 0, the pager's initial page,
     * so the first selection pauses fragment 0.
     */
    private int currentPosition = 0;
    private PageChangeListener pageListener;

    public FragmentPagerController(FragmentManager fm, ViewPager viewPager,
                                   List<TemperatureFragment> fragments) {
        this.fragments = fragments;
        this.fragmentManager = fm;
        this.viewPager = viewPager;
        // Both registrations are needed, for pages and for callbacks.
        this.viewPager.setAdapter(this);
        this.viewPager.addOnPageChangeListener(this);
    }


    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Pages are keyed by the fragment's root view, which instantiateItem returns, so an
        // identity comparison is enough.
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only the view is detached. The fragment stays added to the FragmentManager, so a later
        // instantiateItem skips the transaction and re-attaches the same view.
        container.removeView(fragments.get(position).getView());
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = fragments.get(position);
        if (!fragment.isAdded()) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(fragment, fragment.getClass().getSimpleName());
            ft.commit();
            // Runs the add at once so the fragment has created its view and getView() can be used
            // on the next lines.
            fragmentManager.executePendingTransactions();
        }

        // A view that still has a parent is not added again, since addView throws for a child that
        // already has one.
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
    public void onPageScrolled(int i, float v, int i2) {
        if (pageListener != null) {
            pageListener.onPageScrolled(i, v, i2);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Calls the outgoing page's lifecycle method directly. The incoming page is resumed only
        // if it is already added, because its view may not exist yet.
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
    public void onPageScrollStateChanged(int i) {
        if (pageListener != null) {
            pageListener.onPageScrollStateChanged(i);
        }
    }

    /**
     * No-op base class that a caller overrides selectively. It receives pager events after the
     * controller has done its own handling.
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
