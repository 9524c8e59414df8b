/*
 * Shows a help page in a WebView whose address carries a language code, and shows a progress bar
 * while pages load through InstructionsWebViewClient. The back image and goBackInWebView both step
 * back through the WebView's own history first, so the host leaves this screen only once no
 * earlier page remains.
 */
package com.selvaro.temperature.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.selvaro.android.ui.fragment.BaseFragment;
import com.selvaro.temperature.R;
import com.selvaro.temperature.util.DeviceUtil;

/**
 * 使用说明
 */
public class InstructionsFragment extends BaseFragment implements View.OnClickListener {

	private ImageView backButton;
	private WebView webView;
	ProgressBar progress;

	@Override
	public int getLayoutId() {
		return R.layout.ui_use;
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		backButton = (ImageView) findViewById(R.id.use_back);
		backButton.setOnClickListener(this);
		webView = (WebView) findViewById(R.id.use_webview);
		progress = (ProgressBar) findViewById(R.id.use_loading_progress);
		String url = "https://www.instructions.example/wap/instructions.html?lang=" + getLanguageCode();
		webView.loadUrl(url);
		enableJavaScript();
		setWebClient();
	}

	/**
	 * Any language beginning with "en" collapses to plain "en", so regional English variants share
	 * one page; every other value passes through unchanged.
	 */
	private String getLanguageCode() {
		String language = DeviceUtil.getLanguage(getActivity());
		if (language.startsWith("en")) {
			return "en";
		} else {
			return language;
		}
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void enableJavaScript() {
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
	}

	private void setWebClient() {
		webView.setWebViewClient(new InstructionsWebViewClient(this));
	}

	/**
	 * 显示此界面时，App回退按钮回退WebView内容
	 * 
	 * @return WebView是否已回退
	 */
	public boolean goBackInWebView() {
		boolean b = false;
		// The null check covers a call made before initViews has bound the view, since the field
		// starts out null.
		if (webView != null && webView.canGoBack()) {
			webView.goBack();
			b = true;
		}
		return b;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.use_back) {
			if (webView != null && webView.canGoBack()) {
				webView.goBack();
			} else {
				// With no page history left, the press is handed to the activity as if the system
				// back key had been used.
				getActivity().onBackPressed();
			}
		}
	}
}
