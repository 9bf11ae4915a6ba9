package com.mivorio.dev181817.app291585;

import android.content.Context;
import android.content.res.Configuration;
import android.view.Display;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.GridView;

/**
 * Sizes the grid once after the first layout pass, when the GridView has a real width, then
 * detaches itself.
 */
final class Rss42926GridListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final Rss42926 host;

	Rss42926GridListener(Rss42926 host)
	{
		this.host = host;
	}

	@Override
	public final void onGlobalLayout()
	{
		GridView grid = (GridView)this.host.findViewById(R.id.gridview);
		if (grid != null)
		{
			// Three density-independent pixels rounded to whole pixels; margin below is that spacing
			// on both sides. At density 2.0 this gives spacing = 6 and margin = 12.
			int spacing = (int)(this.host.getResources().getDisplayMetrics().density * 3.0F + 0.5F);
			int margin = 2 * spacing;
			int usableWidth = grid.getWidth() - margin;
			// In landscape the column width is also capped by a third of the display height, so
			// cells stay no taller than portrait cells would be.
			if (this.host.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
			{
				Display display = ((WindowManager)this.host.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
				this.host.columnWidth = Math.min(usableWidth / 3, (-margin + display.getHeight()) / 3);
			}
			else
			{
				// Both arguments are the same, so in portrait this is simply a third of the usable
				// width.
				this.host.columnWidth = Math.min(usableWidth / 3, usableWidth / 3);
			}
			// If the grid is narrower than margin plus 3 pixels, columnWidth is zero and this
			// division throws.
			this.host.numColumns = usableWidth / this.host.columnWidth;
			// add a column when more than half a column of width is left over
			if (this.host.numColumns + 0.5 < (double)usableWidth / this.host.columnWidth)
				++this.host.numColumns;
			// The final width is measured from the full grid width, margin included. For example,
			// 732 / 3 = 244.
			this.host.columnWidth = (grid.getWidth() / this.host.numColumns);
			if (this.host.adapter != null)
				this.host.adapter.setItemSize(this.host.columnWidth, this.host.columnWidth);
			// Removed before the grid is touched again, so the following layout changes do not
			// call this listener again.
			grid.getViewTreeObserver().removeGlobalOnLayoutListener(this);
			grid.setNumColumns(this.host.numColumns);
			Rss42926.updateGridLayout(this.host);
			if (this.host.adapter != null)
				grid.setAdapter(this.host.adapter);
		}
	}
}
