/*
 * Animation listener that hides the sliding panel by setting it GONE when the animation ends;
 * start and repeat events are ignored.
 */
package com.mivorio.dev181817.app291585;

import android.view.View;
import android.view.animation.Animation;

final class SlidingPanelHideListener implements Animation.AnimationListener {
	final SlidingPanel panel;

	SlidingPanelHideListener(SlidingPanel panel)
	{
		this.panel = panel;
	}

	@Override
	public final void onAnimationEnd(Animation animation)
	{
		this.panel.setVisibility(View.GONE);
	}

	@Override
	public final void onAnimationRepeat(Animation animation)
	{
	}

	@Override
	public final void onAnimationStart(Animation animation)
	{
	}
}
