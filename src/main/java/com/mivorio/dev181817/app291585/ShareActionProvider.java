/*
 * A share action with no action view of its own. Its submenu is rebuilt from the
 * ShareIntentFactory kept under modelName, which setShareIntent fills with the resolved targets.
 * Visibility is decided by ShareVisibilityCheck, which is given this provider.
 */
package com.mivorio.dev181817.app291585;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.actionbarsherlock.view.ActionProvider;
import com.actionbarsherlock.view.SubMenu;

/**
 * An action bar item whose submenu lists the share targets, the most chosen first.
 */
public final class ShareActionProvider extends ActionProvider {
	final Context context;
	String modelName = "share_history";
	ShareEligibility eligibility;
	private final ActionVisibilityCheck visibilityCheck = new ShareVisibilityCheck(this);

	public ShareActionProvider(Context context) {
		super(context);
		this.context = context;
	}

	final void setShareIntent(Intent intent) {
		ShareIntentFactory.get(context, modelName).setIntent(intent);
	}

	final boolean isVisible() {
		return visibilityCheck.check();
	}

	@Override
	public final View onCreateActionView() {
		return null;
	}

	@Override
	public final boolean hasSubMenu() {
		return true;
	}

	@Override
	public final void onPrepareSubMenu(SubMenu subMenu) {
		// Clearing first stops repeated preparation from adding the targets twice.
		subMenu.clear();
		PackageManager packageManager = context.getPackageManager();
		ShareIntentFactory factory = ShareIntentFactory.get(context, modelName);
		for (int i = 0; i < factory.targets.size(); i++) {
			ResolveWeight target = factory.targets.get(i);
			// Each item's id and order equal its index in targets, so the menu keeps the factory's
			// most-chosen-first order.
			subMenu.add(0, i, i, target.resolveInfo.loadLabel(packageManager))
					.setIcon(target.resolveInfo.loadIcon(packageManager))
					.setOnMenuItemClickListener(new ShareMenuItemListener(this));
		}
	}
}
