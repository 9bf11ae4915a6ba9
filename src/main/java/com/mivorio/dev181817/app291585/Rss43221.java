/*
 * Shows channel 43221 in a pull-to-refresh list, and closes the refresh header in onFeedLoaded
 * once RssService answers.
 */
package com.mivorio.dev181817.app291585;

import android.os.Bundle;
import android.widget.ListView;

/**
 * The article list of channel 43221: pull it down to refresh.
 */
public final class Rss43221 extends RssFeedActivity {
	PullToRefreshListView list;

	public Rss43221() {
		super(43221, R.layout.rss_list, R.string.feed_43221, LinkAction.SHOW_RSS_CONTENT);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		list = (PullToRefreshListView) findViewById(R.id.list);
		ListView items = list.getRefreshableView();
		// The adapter exists here because super.onCreate built it.
		items.setAdapter(adapter);
		items.setOnItemClickListener(this);
		list.setOnRefreshListener(new RefreshCallbackAdapter(this));
	}

	void reloadList(boolean force) {
		// Passing true fetches even when rows are stored.
		loadFeed(force);
	}

	@Override
	void onFeedLoaded() {
		// Ends the refresh header; when no refresh is running this leaves the header alone.
		list.onRefreshComplete();
	}
}
