package com.mivorio.dev181817.app291585;

/**
 * Decides whether an action bar item is shown.
 */
public interface ActionVisibilityCheck {

	/**
	 * True shows the item and false hides it.
	 */
	boolean check();
}
