package com.mivorio.dev181817.app291585;

/**
 * The state a screen asks its panel to take.
 */
public enum PanelState {
	/**
	 * The only state, and the one every screen asks for.
	 */
	VISIBLE
}
