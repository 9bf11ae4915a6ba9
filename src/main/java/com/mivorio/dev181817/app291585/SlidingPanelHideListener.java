package com.mivorio.dev181817.app291585;

import android.view.animation.Animation;

/**
 * Hides the panel (GONE) once its hide animation finishes.
 */
final class SlidingPanelHideListener implements Animation.AnimationListener {
	final SlidingPanel panel;

	SlidingPanelHideListener(SlidingPanel paramSlidingPanel)
	{
		this.panel = paramSlidingPanel;
	}

	@Override
	public final void onAnimationEnd(Animation paramAnimation)
	{
		this.panel.setVisibility(8);
	}

	@Override
	public final void onAnimationRepeat(Animation paramAnimation)
	{
	}

	@Override
	public final void onAnimationStart(Animation paramAnimation)
	{
	}
}
