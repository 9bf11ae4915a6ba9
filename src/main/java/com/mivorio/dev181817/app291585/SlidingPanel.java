/*
 * Switches between shown and hidden with a 250 ms vertical slide measured in the panel's own
 * height. show makes the view visible first and slides it up into place. hide slides it down and
 * leaves the visibility change to its listener. The shown flag is saved with the view state, and
 * on restore it sets visibility directly without animating.
 */
package com.mivorio.dev181817.app291585;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

/**
 * A panel that slides in from its bottom edge and out again.
 */
public final class SlidingPanel extends LinearLayout {
	/**
	 * Starts true, matching a panel that is visible as laid out.
	 */
	private boolean shown = true;

	public SlidingPanel(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public final void toggle() {
		if (shown) {
			hide();
		} else {
			show();
		}
	}

	public final void show() {
		shown = true;
		// The view must be visible before the animation starts, or the slide-in would not be
		// drawn.
		setVisibility(VISIBLE);
		startAnimation(slide(1.0f, 0.0f));
	}

	/**
	 * Slides out; SlidingPanelHideListener hides the panel when the slide ends.
	 */
	public final void hide() {
		// The flag flips when the slide starts, so a toggle during the slide sends the panel back
		// in.
		shown = false;
		Animation slide = slide(0.0f, 1.0f);
		slide.setAnimationListener(new SlidingPanelHideListener(this));
		startAnimation(slide);
	}

	private static Animation slide(float fromY, float toY) {
		// Only Y moves. 0.0 is in place and 1.0 is one full panel height lower.
		Animation slide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
		slide.setDuration(250);
		return slide;
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		SavedState state = new SavedState(super.onSaveInstanceState());
		state.shown = shown;
		return state;
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		// The cast assumes the state came from this view's onSaveInstanceState.
		SavedState saved = (SavedState) state;
		super.onRestoreInstanceState(saved.getSuperState());
		shown = saved.shown;
		setVisibility(shown ? VISIBLE : GONE);
	}

	/**
	 * Keeps whether the panel is shown.
	 */
	static final class SavedState extends BaseSavedState {
		public static final Parcelable.Creator CREATOR = new SavedStateCreator();
		boolean shown;

		SavedState(Parcelable superState) {
			super(superState);
		}

		SavedState(Parcel in) {
			super(in);
			// 1 means shown, matching writeToParcel.
			shown = in.readInt() == 1;
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			super.writeToParcel(out, flags);
			out.writeInt(shown ? 1 : 0);
		}
	}
}
