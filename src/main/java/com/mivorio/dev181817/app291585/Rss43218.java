/*
 * Runs the base feed screen for channel 43218 in a grid layout, with full content asked for in its
 * fetches and Rss43218GridListener watching the grid.
 */
package com.mivorio.dev181817.app291585;

import android.os.Bundle;
import android.widget.GridView;

/**
 * A photo grid of channel 43218.
 */
public final class Rss43218 extends RssFeedActivity {

	public Rss43218() {
		super(43218, R.layout.rss_grid, R.string.feed_43218, LinkAction.SHOW_RSS_CONTENT);
		// Set in the constructor because loadFeed reads it during onCreate.
		fullContent = true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		GridView grid = (GridView) findViewById(R.id.gridview);
		grid.setOnItemClickListener(this);
		grid.getViewTreeObserver().addOnGlobalLayoutListener(new Rss43218GridListener(this));
	}
}
