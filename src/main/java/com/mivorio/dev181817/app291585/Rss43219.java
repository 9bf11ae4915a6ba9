/*
 * Runs the base feed screen for channel 43219 in a grid layout; taps go to the base onItemClick,
 * and Rss43219GridListener watches the grid's layout.
 */
package com.mivorio.dev181817.app291585;

import android.os.Bundle;
import android.widget.GridView;

/**
 * A photo grid of channel 43219.
 */
public final class Rss43219 extends RssFeedActivity {

	public Rss43219() {
		super(43219, R.layout.rss_grid, R.string.feed_43219, LinkAction.OPEN_LINK_IN_APP);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// findViewById needs super.onCreate to have set the content view first.
		GridView grid = (GridView) findViewById(R.id.gridview);
		grid.setOnItemClickListener(this);
		grid.getViewTreeObserver().addOnGlobalLayoutListener(new Rss43219GridListener(this));
	}
}
