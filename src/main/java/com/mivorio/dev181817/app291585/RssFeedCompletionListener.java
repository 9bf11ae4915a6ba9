/*
 * Refreshable callback that makes the activity reload its feed by calling loadFeed with true.
 */
package com.mivorio.dev181817.app291585;

final class RssFeedCompletionListener implements Refreshable {
	final RssFeedActivity owner;

	RssFeedCompletionListener(RssFeedActivity activity) {
		this.owner = activity;
	}

	@Override
	public final void refresh() { this.owner.loadFeed(true); }
}
