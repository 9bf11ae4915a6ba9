/*
 * Reports the share action as visible only when the provider has an eligibility object and that
 * object says it is active.
 */
package com.mivorio.dev181817.app291585;

final class ShareVisibilityCheck implements ActionVisibilityCheck {
	final ShareActionProvider provider;

	ShareVisibilityCheck(ShareActionProvider provider)
	{
		this.provider = provider;
	}

	@Override
	public final boolean check()
	{
		boolean visible = false;
		if (this.provider.eligibility != null)
			visible = this.provider.eligibility.isActive();
		return visible;
	}
}
