package com.mivorio.dev181817.app291585;

/**
 * This interface is implemented by classes that can be refreshed.
 */
public interface Refreshable {
	
	/**
	 * Called to make the implementer refresh its content.
	 */
	void refresh();
	
}
