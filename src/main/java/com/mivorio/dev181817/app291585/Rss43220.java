/*
 * Runs the base feed screen for channel 43220 in a grid layout; taps go to the base onItemClick,
 * and Rss43220GridListener watches the grid's layout.
 */
package com.mivorio.dev181817.app291585;

import android.os.Bundle;
import android.widget.GridView;

/**
 * A photo grid of channel 43220.
 */
public final class Rss43220 extends RssFeedActivity {

	public Rss43220() {
		super(43220, R.layout.rss_grid, R.string.feed_43220, LinkAction.OPEN_LINK_IN_BROWSER);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// findViewById needs super.onCreate to have set the content view first.
		GridView grid = (GridView) findViewById(R.id.gridview);
		grid.setOnItemClickListener(this);
		grid.getViewTreeObserver().addOnGlobalLayoutListener(new Rss43220GridListener(this));
	}
}
