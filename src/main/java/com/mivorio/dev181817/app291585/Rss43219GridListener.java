package com.mivorio.dev181817.app291585;

import android.view.Display;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.GridView;

/**
 * Sizes the grid once after the first layout pass, when the GridView has a real width, then
 * detaches itself.
 */
final class Rss43219GridListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final Rss43219 host;

	Rss43219GridListener(Rss43219 paramRss43219)
	{
		this.host = paramRss43219;
	}

	@Override
	public final void onGlobalLayout()
	{
		GridView localGridView = (GridView)this.host.findViewById(R.id.gridview);
		if (localGridView != null)
		{
			// Three density-independent pixels rounded to whole pixels; m below is that margin on
			// both sides. At density 2.0 this gives k = 6 and m = 12.
			int k = (int)(this.host.getResources().getDisplayMetrics().density * 3.0F + 0.5F);
			int m = 2 * k;
			int n = localGridView.getWidth() - m;
			// Orientation 2 is landscape. Here the column width is also capped by a third of the
			// display height, so cells stay no taller than portrait cells would be.
			if (this.host.getResources().getConfiguration().orientation == 2)
			{
				Display localDisplay = ((WindowManager)this.host.getSystemService("window")).getDefaultDisplay();
				this.host.columnWidth = Math.min(n / 3, (-m + localDisplay.getHeight()) / 3);
			}
			else
			{
				// Both arguments are the same, so in portrait this is simply a third of the usable
				// width.
				this.host.columnWidth = Math.min(n / 3, n / 3);
			}
			// If the grid is narrower than m plus 3 pixels, columnWidth is zero and this division
			// throws.
			this.host.numColumns = n / this.host.columnWidth;
			// add a column when more than half a column of width is left over
			if (this.host.numColumns + 0.5 < (double)n / this.host.columnWidth)
				++this.host.numColumns;
			// The final width is measured from the full grid width, margin included. For example,
			// 732 / 3 = 244.
			this.host.columnWidth = (localGridView.getWidth() / this.host.numColumns);
			if (this.host.adapter != null)
				this.host.adapter.setItemSize(this.host.columnWidth, this.host.columnWidth);
			// Removed before the grid is touched again, so the following layout changes do not
			// call this listener again.
			localGridView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
			localGridView.setNumColumns(this.host.numColumns);
			Rss43219.updateGridLayout(this.host);
			if (this.host.adapter != null)
				localGridView.setAdapter(this.host.adapter);
		}
	}
}
