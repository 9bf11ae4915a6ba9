/*
 * Renders one article from the strings that newInstance packs into its arguments. Depending on the
 * load-link option, it either loads the article's link or shows the stored HTML. onPageLoadStarted
 * shows the progress bar and onPageLoadFinished fades it out around each page load.
 */
package com.mivorio.dev181817.app291585;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * One article page: its title, its published date, and its content or its link in a WebView.
 */
public final class RSSContentFragment extends Fragment {
	static final String OPTION_LOAD_LINK = "load_link";

	boolean pageLoading;
	private ProgressBar progress;

	static RSSContentFragment newInstance(String title, String link, String content, String published, Bundle options) {
		RSSContentFragment fragment = new RSSContentFragment();
		// The options are copied first, so the article keys below override any options entry with
		// the same name.
		Bundle args = new Bundle(options);
		args.putString("title", title);
		args.putString("link", link);
		args.putString("content", content);
		args.putString("published", published);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Bundle args = getArguments();
		View view = inflater.inflate(R.layout.content_page, container, false);
		((TextView) view.findViewById(R.id.content_title)).setText(args.getString("title"));
		((TextView) view.findViewById(R.id.content_date)).setText(args.getString("published"));
		progress = (ProgressBar) view.findViewById(R.id.content_progress);
		WebView webView = (WebView) view.findViewById(R.id.content_web);
		webView.setWebViewClient(new RssContentWebViewClient(this));
		if (args.getBoolean(OPTION_LOAD_LINK)) {
			webView.loadUrl(args.getString("link"));
		} else {
			// The link serves as base URL, so relative paths in the stored HTML resolve against
			// the article's page.
			webView.loadDataWithBaseURL(args.getString("link"), args.getString("content"), "text/html", "utf-8", null);
		}
		return view;
	}

	final void onPageLoadStarted() {
		// Cancels any fade still running from the previous load before showing the bar.
		progress.clearAnimation();
		progress.setVisibility(View.VISIBLE);
	}

	/**
	 * Fades the progress indicator out.
	 */
	final void onPageLoadFinished() {
		Animation fade = new AlphaAnimation(1.0f, 0.0f);
		// A 300 ms fade from fully opaque to fully transparent.
		fade.setDuration(300);
		fade.setAnimationListener(new HideOnAnimationEnd(progress));
		progress.startAnimation(fade);
	}
}
