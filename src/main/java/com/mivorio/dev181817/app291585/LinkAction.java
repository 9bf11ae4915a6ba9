package com.mivorio.dev181817.app291585;

/**
 * This enumeration is used to indicate the action taken for an RSS item's link.
 */
public enum LinkAction {
    /**
     * The position in this list sets the ordinal, which indexes ActionSwitchMap.
     */
    SHOW_RSS_CONTENT,
    OPEN_LINK_IN_APP,
    OPEN_LINK_IN_BROWSER
}
