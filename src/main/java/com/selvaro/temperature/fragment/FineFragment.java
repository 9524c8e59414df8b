/*
 * Hosts the four measuring screens in a ViewPager with a tab row and a sliding indicator bar.
 * initViews builds the pages in the order body, surface, ambient, pet; the tab array and onClick
 * use that order as indexes 0 to 3. The pager opens on currentPage. Page changes, from swipes or
 * tab taps, reach FinePageChangeListener, which stores the page and animates the bar. setStatus
 * and setTemperature pass values to the FragmentPagerController once the views exist.
 */
package com.selvaro.temperature.fragment;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvaro.android.ui.fragment.BaseFragment;
import com.selvaro.android.log.LogUtils;
import com.selvaro.base.TemperatureFragment;
import com.selvaro.pager.FragmentPagerController;
import com.selvaro.temperature.MainActivity;
import com.selvaro.temperature.R;

import java.util.ArrayList;

@SuppressLint("NewApi")
public class FineFragment extends BaseFragment implements View.OnClickListener {
	private ViewPager pager;
	private View indicator;
	private FragmentPagerController pagerAdapter;
	/**
	 * Page to open on. It is set by the constructor or by setCurrentPage before initViews, then
	 * kept up to date by FinePageChangeListener.
	 */
	int currentPage;
	private TextView[] tabViews;
	private ImageView backButton;
	private ImageView shareButton;
	private int screenWidth;
	private int tabWidth;
	private int status;

	public FineFragment(int current, int status) {
		this.status = status;
		currentPage = current;
	}

	/**
	 * For the framework, which recreates the fragment after the activity is recreated.
	 */
	public FineFragment() {
		this(0, 0);
	}

	@Override
	public int getLayoutId() {
		return R.layout.fine_layout;
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		// Screen width in pixels, which sets the size and position of the indicator.
		screenWidth = getActivity().getResources().getDisplayMetrics().widthPixels;
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		ArrayList<TemperatureFragment> fragments = new ArrayList<TemperatureFragment>();
		BodyTemperatureFragment bodyFragment = new BodyTemperatureFragment();

		fragments.add(bodyFragment);
		fragments.add(new SurfaceTemperatureFragment());
		fragments.add(new AmbientTemperatureFragment());
		fragments.add(new PetTemperatureFragment());
		indicator = findViewById(R.id.type_indicator);
		pager = (ViewPager) findViewById(R.id.fine_viewpager);
		backButton = (ImageView) findViewById(R.id.fine_back);
		backButton.setOnClickListener(this);
		shareButton=(ImageView) findViewById(R.id.main_fine_share);
		shareButton.setOnClickListener(this);
		pagerAdapter = new FragmentPagerController(getFragmentManager(), pager,
				fragments);
		pager.setAdapter(pagerAdapter);
		// With four pages, a limit of four keeps every page created while another is shown.
		pager.setOffscreenPageLimit(4);

		tabViews = new TextView[4];
		tabViews[0] = (TextView) findViewById(R.id.main_fine_type_body);
		tabViews[1] = (TextView) findViewById(R.id.main_fine_type_surface);
		tabViews[2] = (TextView) findViewById(R.id.main_fine_type_ambient);
		tabViews[3] = (TextView) findViewById(R.id.main_fine_type_pet);

		for (int i = 0; i < tabViews.length; i++) {
			tabViews[i].setOnClickListener(this);
		}
		pager.setOnPageChangeListener(new FinePageChangeListener(this));
		pager.setCurrentItem(currentPage);
		// Places the indicator at once, without animation, under the opening page.
		updateIndicatorLayout();
	}

	/**
	 * Before initViews runs, pagerAdapter is null, so the status is only stored and a log line is
	 * written.
	 */
	public void setStatus(int status) {
		this.status = status;
		if (null != pagerAdapter) {
			pagerAdapter.setDisplayMode(status);
		} else {
			LogUtils.show("fineAdapter为空");
		}

	}
	
	/**
	 * Passes a temperature text to the pager controller; before initViews it is dropped and only a
	 * log line is written.
	 */
	public void setTemperature(String temp){
		if (null!=pagerAdapter) {
			pagerAdapter.setTemperatureData(temp);
		}else {
			LogUtils.show("fineAdapter为空");
		}
	}

	/**
	 * Before initViews this only chooses the opening page, since the indicator does not exist yet.
	 */
	public void setCurrentPage(int page) {
		currentPage = page;
		updateIndicatorLayout();
	}

	// The indicator is one quarter of the screen wide, one slot per tab
	private void updateIndicatorLayout() {
		tabWidth = screenWidth / 4;
		// indicator and pager are found together in initViews, so this check also guards pager.
		if (null != indicator) {
			// On a screen 1080 pixels wide the bar is 270 by 5 pixels and, on page 2, sits 540
			// pixels from the left.
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(tabWidth, 5);
			indicator.setLayoutParams(lp);
			indicator.setTranslationX(tabWidth * pager.getCurrentItem());
		}
	}

	final void animateIndicator() {
		tabWidth = screenWidth / 4;
		// The animation starts from the bar's current translation, so one begun during an earlier
		// slide continues from where the bar is.
		float target = tabWidth * pager.getCurrentItem();
		ObjectAnimator anim = ObjectAnimator.ofFloat(indicator,
				"translationX",
				indicator.getTranslationX(), target);
		anim.setDuration(200L);
		anim.setInterpolator(new AccelerateDecelerateInterpolator());
		anim.start();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		// Tab taps only move the pager; the indicator follows through FinePageChangeListener.
		if (v.getId() == R.id.main_fine_type_body) {
			pager.setCurrentItem(0);
		} else if (v.getId() == R.id.main_fine_type_surface) {
			pager.setCurrentItem(1);
		} else if (v.getId() == R.id.main_fine_type_ambient) {
			pager.setCurrentItem(2);
		} else if (v.getId() == R.id.main_fine_type_pet) {
			pager.setCurrentItem(3);
		}else if(v.getId()==R.id.fine_back){
			getActivity().onBackPressed();
		}else if(v.getId()==R.id.main_fine_share){
			((MainActivity)getActivity()).shareScreenshot();
		}
	}

}
