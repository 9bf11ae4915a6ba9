/*
 * Builds pull-to-refresh by scrolling the whole layout: negative top padding places the header
 * above the top edge, and a negative scrollY pulls it into view. Touches go to the child until
 * onInterceptTouchEvent sees a downward move past the touch slop while the child shows its top.
 * From then on, onTouchEvent follows the drag and moves state through PULL_TO_REFRESH,
 * RELEASE_TO_REFRESH and REFRESHING. A release in RELEASE_TO_REFRESH keeps the header shown and
 * calls the listener; the owner must call onRefreshComplete to scroll the header away and take
 * touches again.
 */
package com.mivorio.dev181817.app291585;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * A vertical layout of a PullToRefreshHeader above a refreshable view. Pulling the view down
 * from its top brings the header in; releasing it past the header's height refreshes.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
	static final int PULL_TO_REFRESH = 0;
	static final int RELEASE_TO_REFRESH = 1;
	static final int REFRESHING = 2;
	// A drag moves the header half as far as the finger.
	private static final float FRICTION = 2.0f;

	final PullToRefreshHeader header;
	final T refreshableView;
	private final int headerHeight;
	private final int touchSlop;
	/**
	 * Bound to the looper of the thread that builds the view, so scroll steps run on that thread.
	 */
	private final Handler handler = new Handler();
	int state = PULL_TO_REFRESH;
	private boolean dragging;
	private float initialY, lastY;
	private Refreshable onRefreshListener;
	private HeaderScrollTask scrollTask;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		header = new PullToRefreshHeader(context, 1, context.getString(R.string.pull_to_refresh_release_label),
				context.getString(R.string.pull_to_refresh_pull_label), context.getString(R.string.pull_to_refresh_refreshing_label));
		addView(header, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// Measured once with unspecified specs, so its natural height is known before any layout
		// pass.
		header.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		headerHeight = header.getMeasuredHeight();
		// The header sits above the top edge until it is pulled in.
		setPadding(0, -headerHeight, 0, 0);
		refreshableView = createRefreshableView(context, attrs);
		// Height 0 with weight 1 lets the refreshable view fill the space the header leaves.
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/**
	 * Whether the refreshable view shows its top, so that a pull brings the header in.
	 */
	protected abstract boolean isReadyForPull();

	public final T getRefreshableView() {
		return refreshableView;
	}

	public final void setOnRefreshListener(Refreshable listener) {
		onRefreshListener = listener;
	}

	final void setHeaderScroll(int y) {
		scrollTo(0, y);
	}

	/**
	 * Ends a refresh: the header resets and scrolls away.
	 */
	public final void onRefreshComplete() {
		// Does nothing unless a refresh is running, so a call after a plain load leaves the state
		// alone.
		if (state == REFRESHING) {
			state = PULL_TO_REFRESH;
			header.showResetState();
			smoothScrollTo(0);
		}
	}

	private void smoothScrollTo(int y) {
		// Stops any scroll still running, so two tasks never move the header at once.
		if (scrollTask != null) {
			scrollTask.stop();
		}
		if (getScrollY() != y) {
			scrollTask = new HeaderScrollTask(this, handler, getScrollY(), y);
			handler.post(scrollTask);
		}
	}

	@Override
	public final boolean onInterceptTouchEvent(MotionEvent event) {
		if (state == REFRESHING) {
			return false;
		}
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				initialY = lastY = event.getY();
				dragging = false;
				break;
			case MotionEvent.ACTION_MOVE:
				// Measured from the last recorded Y, which only the DOWN and the move that starts
				// a drag set, so small moves add up toward the slop; an upward move never starts a
				// drag.
				if (event.getY() - lastY > touchSlop && isReadyForPull()) {
					lastY = event.getY();
					dragging = true;
					header.showPullState();
				}
				break;
		}
		return dragging;
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		if (state == REFRESHING || !dragging) {
			return false;
		}
		switch (event.getAction()) {
			case MotionEvent.ACTION_MOVE:
				lastY = event.getY();
				// Only downward travel counts: min with 0 drops upward motion and FRICTION halves
				// the rest, so a finger 300 px below its down point scrolls to -150.
				int scroll = Math.round(Math.min(initialY - lastY, 0) / FRICTION);
				setHeaderScroll(scroll);
				// Once the pull passes the header's full height the label switches to release, and
				// moving back within that height switches it back.
				if (state == PULL_TO_REFRESH && -scroll > headerHeight) {
					state = RELEASE_TO_REFRESH;
					header.showReleaseState();
				} else if (state == RELEASE_TO_REFRESH && -scroll <= headerHeight) {
					state = PULL_TO_REFRESH;
					header.showResetState();
				}
				return true;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				dragging = false;
				if (state == RELEASE_TO_REFRESH) {
					state = REFRESHING;
					header.showRefreshingState();
					// Scrolls to exactly the header's height, so the header stays fully shown
					// while the refresh runs.
					smoothScrollTo(-headerHeight);
					if (onRefreshListener != null) {
						onRefreshListener.refresh();
					}
				} else {
					smoothScrollTo(0);
				}
				return true;
		}
		return true;
	}
}
