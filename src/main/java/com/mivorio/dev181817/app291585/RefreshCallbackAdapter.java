/*
 * Adapts Refreshable to the host, so each refresh calls reloadList(true) on it.
 */
package com.mivorio.dev181817.app291585;

final class RefreshCallbackAdapter implements Refreshable {
	final Rss43221 host;

	RefreshCallbackAdapter(Rss43221 host)
	{
		this.host = host;
	}

	@Override
	public final void refresh()
	{
		this.host.reloadList(true);
	}
}
