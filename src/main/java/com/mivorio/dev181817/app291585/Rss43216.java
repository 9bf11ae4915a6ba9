/*
 * Runs the base feed screen for channel 43216 in a grid layout; taps go to the base onItemClick,
 * and Rss43216GridListener watches the grid's layout.
 */
package com.mivorio.dev181817.app291585;

import android.os.Bundle;
import android.widget.GridView;

/**
 * A photo grid of channel 43216.
 */
public final class Rss43216 extends RssFeedActivity {

	public Rss43216() {
		super(43216, R.layout.rss_grid, R.string.feed_43216, LinkAction.SHOW_RSS_CONTENT);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// findViewById needs super.onCreate to have set the content view first.
		GridView grid = (GridView) findViewById(R.id.gridview);
		grid.setOnItemClickListener(this);
		grid.getViewTreeObserver().addOnGlobalLayoutListener(new Rss43216GridListener(this));
	}
}
