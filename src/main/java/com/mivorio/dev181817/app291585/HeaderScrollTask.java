/*
 * Scrolls a pull-to-refresh header from startY to endY by reposting itself on the Handler every 16
 * ms, with accelerate-decelerate easing over 190 ms. The first run only records the start time,
 * and each later run sets the eased position through setHeaderScroll. Posting stops once currentY
 * reaches endY, or when stop() clears the flag and removes pending posts.
 */
package com.mivorio.dev181817.app291585;

import android.os.Handler;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

final class HeaderScrollTask implements Runnable {
    final PullToRefreshBase target;
    private long startTime;
    private final int startY, endY;
    private boolean running;
    private int currentY;
    private final Interpolator interpolator;
    private final Handler handler;

    public HeaderScrollTask(PullToRefreshBase target, Handler handler, int startY, int endY) {
        this.target = target;
        running = true;
        startTime = -1;
        currentY = -1;
        this.handler = handler;
        this.startY = startY;
        this.endY = endY;
        this.interpolator = new AccelerateDecelerateInterpolator();
    }

    public final void stop() {
        running = false;
        handler.removeCallbacks(this);
    }

    @Override
    public final void run() {
        if (startTime == -1) {
            startTime = System.currentTimeMillis();
        } else {
            // Progress in thousandths over a 190 ms scroll
            long normalizedTime = (1000 * (System.currentTimeMillis() - startTime)) / 190L;
            // Clamping keeps progress in 0..1000, so the last frame lands exactly on endY and ends
            // the loop; for example, 95 ms gives 1000*95/190 = 500, which is halfway.
            normalizedTime = Math.max(Math.min(normalizedTime, 1000), 0);

            final float separation = (startY - endY);
            final float relative  = interpolator.getInterpolation(normalizedTime / 1000f);
            final int delta = Math.round(separation * relative);
            currentY = (startY - delta);
            target.setHeaderScroll(currentY);
        }

        // If we're not at the target Y, keep going...
        if (running && (endY != currentY)) {
            handler.postDelayed(this, 16L);
        }
    }
}
