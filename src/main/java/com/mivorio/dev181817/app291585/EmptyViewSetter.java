package com.mivorio.dev181817.app291585;

import android.view.View;

/**
 * Implemented by lists whose empty view is set through their owner.
 */
public interface EmptyViewSetter {

	/**
	 * Sets the list's own empty view.
	 */
	void applyEmptyView(View emptyView);
}
