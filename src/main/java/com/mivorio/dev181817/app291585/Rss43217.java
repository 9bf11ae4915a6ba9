/*
 * Runs the base feed screen for channel 43217 in a grid layout, with grouping on for its fetches
 * and Rss43217GridListener watching the grid's layout.
 */
package com.mivorio.dev181817.app291585;

import android.os.Bundle;
import android.widget.GridView;

/**
 * A photo grid of channel 43217.
 */
public final class Rss43217 extends RssFeedActivity {

	public Rss43217() {
		super(43217, R.layout.rss_grid, R.string.feed_43217, LinkAction.OPEN_LINK_IN_BROWSER);
		// Set in the constructor because loadFeed reads it during onCreate.
		enableGroup = true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		GridView grid = (GridView) findViewById(R.id.gridview);
		grid.setOnItemClickListener(this);
		grid.getViewTreeObserver().addOnGlobalLayoutListener(new Rss43217GridListener(this));
	}
}
