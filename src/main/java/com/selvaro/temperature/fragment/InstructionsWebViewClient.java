/*
 * Drives the progress bar of InstructionsFragment, which is shown when a page starts and hidden
 * when the page finishes or fails, and keeps tapped links inside the same WebView.
 */
package com.selvaro.temperature.fragment;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class InstructionsWebViewClient extends WebViewClient {
	
	final InstructionsFragment fragment;

	InstructionsWebViewClient(InstructionsFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Loading the URL here and returning true tells WebView that the navigation is handled, so
		// links open in this view instead of another app.
		view.loadUrl(url);
		return true;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		fragment.progress.setVisibility(View.VISIBLE);
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		fragment.progress.setVisibility(View.GONE);
		super.onReceivedError(view, errorCode, description, failingUrl);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		fragment.progress.setVisibility(View.GONE);
	}

}
