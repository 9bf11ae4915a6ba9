package com.mivorio.dev181817.app291585;

import android.content.Intent;

import com.actionbarsherlock.view.MenuItem;

/**
 * Builds a share intent for the clicked item's id and starts it.
 */
final class ShareMenuItemListener implements MenuItem.OnMenuItemClickListener {
	final ShareActionProvider provider;

	private ShareMenuItemListener(ShareActionProvider paramShareActionProvider)
	{
		this.provider = paramShareActionProvider;
	}

	ShareMenuItemListener(ShareActionProvider paramShareActionProvider, byte paramByte)
	{
		this(paramShareActionProvider);
	}

	@Override
	public final boolean onMenuItemClick(MenuItem paramMenuItem)
	{
		Intent localIntent = ShareIntentFactory.get(this.provider.context, this.provider.modelName).createIntent(paramMenuItem.getItemId());
		if (localIntent != null)
			this.provider.context.startActivity(localIntent);
		// The click is always reported as handled, even when no intent was built.
		return true;
	}
}
