/*
 * Runs the base feed screen for channel 42926 in a grid layout; taps go to the base onItemClick,
 * and Rss42926GridListener watches the grid's layout.
 */
package com.mivorio.dev181817.app291585;

import android.os.Bundle;
import android.widget.GridView;

/**
 * A photo grid of channel 42926.
 */
public final class Rss42926 extends RssFeedActivity {

	public Rss42926() {
		super(42926, R.layout.rss_grid, R.string.feed_42926, LinkAction.SHOW_RSS_CONTENT);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// findViewById needs super.onCreate to have set the content view first.
		GridView grid = (GridView) findViewById(R.id.gridview);
		grid.setOnItemClickListener(this);
		grid.getViewTreeObserver().addOnGlobalLayoutListener(new Rss42926GridListener(this));
	}
}
