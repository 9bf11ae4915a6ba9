package com.mivorio.dev181817.app291585;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

/**
 * Sets a view to GONE when its animation ends, unless the view has already been collected.
 */
final class HideOnAnimationEnd implements Animation.AnimationListener {
	final WeakReference viewRef;
	final int goneVisibility;

	public HideOnAnimationEnd(View view)
	{
		this.viewRef = new WeakReference(view);
		this.goneVisibility = View.GONE;
	}

	@Override
	public final void onAnimationEnd(Animation animation)
	{
		View view = (View)this.viewRef.get();
		if (view != null)
			view.setVisibility(this.goneVisibility);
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
