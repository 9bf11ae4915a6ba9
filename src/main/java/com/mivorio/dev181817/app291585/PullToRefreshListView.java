/*
 * Supplies a ListView as the refreshable view and decides when that list is scrolled to its top.
 */
package com.mivorio.dev181817.app291585;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * A PullToRefreshBase over an InnerListView.
 */
public final class PullToRefreshListView extends PullToRefreshBase<ListView> {

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		ListView list = new InnerListView(this, context, attrs);
		// The android.R.id.list id lets list-based code find this inner list.
		list.setId(android.R.id.list);
		return list;
	}

	@Override
	protected boolean isReadyForPull() {
		ListView list = getRefreshableView();
		// Ready only while the first row is showing and its top has not scrolled above the list's
		// padding; an empty list is always ready.
		return list.getFirstVisiblePosition() == 0
				&& (list.getChildCount() == 0 || list.getChildAt(0).getTop() >= list.getPaddingTop());
	}

	/**
	 * Shows emptyView while the list has no items.
	 */
	public final void setEmptyView(View emptyView) {
		((EmptyViewSetter) getRefreshableView()).applyEmptyView(emptyView);
	}
}
