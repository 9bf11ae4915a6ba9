/*
 * Turns a share menu click into an Intent, built from the provider's context and model name and
 * keyed by the item id, then starts it.
 */
package com.mivorio.dev181817.app291585;

import android.content.Intent;

import com.actionbarsherlock.view.MenuItem;

final class ShareMenuItemListener implements MenuItem.OnMenuItemClickListener {
	final ShareActionProvider provider;

	ShareMenuItemListener(ShareActionProvider provider)
	{
		this.provider = provider;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item)
	{
		Intent intent = ShareIntentFactory.get(this.provider.context, this.provider.modelName).createIntent(item.getItemId());
		if (intent != null)
			this.provider.context.startActivity(intent);
		// Always true, so the click counts as handled even when no intent results.
		return true;
	}
}
