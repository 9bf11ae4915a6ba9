package com.mivorio.dev181817.app291585;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class PullToRefreshHeader extends FrameLayout {
    private String pullLabel, releaseLabel, refreshingLabel;

    private final ImageView arrowView;
    private final ProgressBar progressView;
    private final TextView labelView;
    private final Animation flipUpAnimation, flipDownAnimation;

    /**
     * The constructor takes the release label before the pull label. headerDirection 2 selects the
     * up arrow, and any other value selects the down arrow.
     */
    public PullToRefreshHeader(Context context, int headerDirection, String labelRelease, String labelPull, String labelRefreshing) {
        super(context);

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this as root attaches the layout's children directly to this FrameLayout.
        ViewGroup container = (ViewGroup)inflater.inflate(R.layout.pull_to_refresh_header, this);

        labelView = (TextView) container.findViewById(R.id.pull_to_refresh_text);
        arrowView = (ImageView) container.findViewById(R.id.pull_to_refresh_image);
        progressView = (ProgressBar) container.findViewById(R.id.pull_to_refresh_progress);

        final int fill = RotateAnimation.RELATIVE_TO_SELF;
        Interpolator interpolator = new LinearInterpolator();
        // Both flips rotate 180 degrees about the arrow's center over 150 ms. With fill-after set,
        // the arrow stays flipped when the animation ends.
        flipUpAnimation = new RotateAnimation(0, -180, fill, 0.5f, fill, 0.5f);
        flipUpAnimation.setInterpolator(interpolator);
        flipUpAnimation.setDuration(150);
        flipUpAnimation.setFillAfter(true);
        flipDownAnimation = new RotateAnimation(-180, 0, fill, 0.5f, fill, 0.5f);
        flipDownAnimation.setInterpolator(interpolator);
        flipDownAnimation.setDuration(150);
        flipDownAnimation.setFillAfter(true);

        pullLabel = labelPull;
        releaseLabel = labelRelease;
        refreshingLabel = labelRefreshing;

        switch (headerDirection) {
            case 2:
                arrowView.setImageResource(R.drawable.pulltorefresh_up_arrow);
                break;
            default:
                arrowView.setImageResource(R.drawable.pulltorefresh_down_arrow);
                break;
        }
    }

    /**
     * Shows the pull state.
     */
    public final void showPullState() {
        labelView.setText(pullLabel);

        arrowView.setVisibility(View.VISIBLE);
        progressView.setVisibility(View.GONE);
    }

    /**
     * Shows the release to refresh state.
     */
    public final void showReleaseState() {
        labelView.setText(releaseLabel);

        // Clearing first drops any flip still running, so the new flip starts from a known pose.
        arrowView.clearAnimation();
        arrowView.startAnimation(flipUpAnimation);
    }

    /**
     * Shows the refreshing state.
     */
    public final void showRefreshingState() {
        labelView.setText(refreshingLabel);

        arrowView.clearAnimation();
        // Uses INVISIBLE rather than GONE so the arrow keeps its space while the progress bar
        // shows.
        arrowView.setVisibility(View.INVISIBLE);
        progressView.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the reset state.
     */
    public final void showResetState() {
        labelView.setText(pullLabel);

        arrowView.clearAnimation();
        arrowView.startAnimation(flipDownAnimation);
    }

    /**
     * Sets the string that appears when the header is pulled down.
     * @param pullLabel the new string
     */
    public final void setPullLabel(String pullLabel) {
        this.pullLabel = pullLabel;
    }

    /**
     * Sets the string that appears when the header is refreshing.
     * @param refreshingLabel the new string
     */
    public final void setRefreshingLabel(String refreshingLabel) {
        this.refreshingLabel = refreshingLabel;
    }

    /**
     * Sets the string that appears when the header is released.
     * @param releaseLabel the new string
     */
    public final void setReleaseLabel(String releaseLabel) {
        this.releaseLabel = releaseLabel;
    }

    /**
     * Sets the color of the labels on the pull-to-refresh header.
     * @param color the new color
     */
    public final void setTextColor(int color) {
        labelView.setTextColor(color);
    }
}
