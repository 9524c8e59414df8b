/*
 * Callbacks a page indicator receives: scroll progress and the newly current page.
 */
package com.selvaro.temperature.view;

/**
 * 指示器标准接口类
 */
public interface Indicator {

    public void onPageScrolled(int currentPage, int offset, int positionOffsetPixels, int measuredWidth);
	
	public void setCurrentPosition(int currentPage);
}
