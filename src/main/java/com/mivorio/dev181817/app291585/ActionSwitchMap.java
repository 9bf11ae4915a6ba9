package com.mivorio.dev181817.app291585;

final class ActionSwitchMap {
	// Fields
	static final int[] linkActionMap = new int[LinkAction.values().length];

	static {
		try {
			// Each ordinal maps to a 1-based case number, and unmapped slots stay 0. A constant
			// missing at runtime is skipped, and its slot keeps 0.
			linkActionMap[LinkAction.SHOW_RSS_CONTENT.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
			//This should never happen
		}

		try {
			linkActionMap[LinkAction.OPEN_LINK_IN_APP.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
			//This should never happen
		}

		try {
			linkActionMap[LinkAction.OPEN_LINK_IN_BROWSER.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
			//This should never happen
		}
	}

}
