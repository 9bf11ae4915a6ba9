package com.mivorio.dev181817.app291585;

/**
 * Visible only while an eligibility check exists and says it is active. With none set, this is
 * false.
 */
final class ShareVisibilityCheck implements ActionVisibilityCheck {
	final ShareActionProvider provider;

	private ShareVisibilityCheck(ShareActionProvider paramShareActionProvider)
	{
		this.provider = paramShareActionProvider;
	}

	/**
	 * The unused byte only gives this constructor a different signature from the private one.
	 */
	ShareVisibilityCheck(ShareActionProvider paramShareActionProvider, byte paramByte)
	{
		this(paramShareActionProvider);
	}

	@Override
	public final boolean check()
	{
		boolean bool = false;
		if (this.provider.eligibility != null)
			bool = this.provider.eligibility.isActive();
		return bool;
	}
}
