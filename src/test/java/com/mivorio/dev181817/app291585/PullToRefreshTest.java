/*
 * Opens Rss43221 against FeedServer, runs its first feed load, and records the header height that
 * scales every drag. Synthetic touches on PullToRefreshListView check the labels, the header's
 * scroll offset, whether a service is started, and HeaderScrollTask's animation.
 */
package com.mivorio.dev181817.app291585;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.mivorio.dev181817.app291585")
public class PullToRefreshTest {
	private HttpServer server;
	private Application app;
	private PullToRefreshListView list;
	private int height;

	@Before
	public void start() throws Exception {
		server = FeedServer.start();
		app = RuntimeEnvironment.getApplication();
		list = Robolectric.buildActivity(Rss43221.class).setup().get().list;
		FeedServer.runStartedServices();
		// Read only after the services have run, so the layout is complete.
		height = list.header.getHeight();
	}

	@After
	public void stop() {
		server.stop(0);
	}

	private void touch(int action, float y) {
		MotionEvent event = MotionEvent.obtain(0, 0, action, 50, y, 0);
		list.dispatchTouchEvent(event);
		event.recycle();
	}

	private void drag(float... ys) {
		touch(MotionEvent.ACTION_DOWN, 100);
		for (float y : ys) {
			touch(MotionEvent.ACTION_MOVE, y);
		}
	}

	private static void idle(int ms) {
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	private String label() {
		return ((TextView) list.header.findViewById(R.id.pull_to_refresh_text)).getText().toString();
	}

	@Test
	public void pullPastHeaderRefreshesTheFeed() {
		// Finger travel from 100 is 2h + 40. The header moves half that, h + 20, past its own
		// height, so the release label shows.
		drag(130, 100 + 2 * height + 40);
		assertEquals(app.getString(R.string.pull_to_refresh_release_label), label());
		touch(MotionEvent.ACTION_UP, 100 + 2 * height + 40);
		assertEquals(app.getString(R.string.pull_to_refresh_refreshing_label), label());
		assertEquals(View.VISIBLE, list.header.findViewById(R.id.pull_to_refresh_progress).getVisibility());
		idle(500);
		// While refreshing, the list holds at -height to keep the header in view.
		assertEquals(-height, list.getScrollY());
		// peek leaves the Intent queued, so runStartedServices can run it next.
		Intent service = shadowOf(app).peekNextStartedService();
		assertEquals(app.getString(R.string.feed_43221), service.getStringExtra(RssService.EXTRA_URL));
		FeedServer.runStartedServices();
		assertEquals(app.getString(R.string.pull_to_refresh_pull_label), label());
		idle(500);
		assertEquals(0, list.getScrollY());
		// The three items come from the served feed.
		assertEquals(3, list.getRefreshableView().getCount());
	}

	@Test
	public void pullShortOfHeaderScrollsBack() {
		// Dropping back to 100 + h halves to -h/2, short of the header height, so the pull label
		// stays and release only scrolls back.
		drag(130, 100 + 2 * height + 40, 100 + height);
		assertEquals(app.getString(R.string.pull_to_refresh_pull_label), label());
		assertEquals(-height / 2, list.getScrollY());
		touch(MotionEvent.ACTION_UP, 100 + height);
		idle(500);
		assertEquals(0, list.getScrollY());
		assertEquals(app.getString(R.string.pull_to_refresh_pull_label), label());
		assertNull(shadowOf(app).peekNextStartedService());
	}

	@Test
	public void pullOfScrolledListScrollsTheList() {
		// Shrinking the list and selecting item 1 moves it off the top, so the drag scrolls items
		// and leaves the header offset at 0.
		list.getLayoutParams().height = 200;
		ListView items = list.getRefreshableView();
		items.setSelection(1);
		idle(100);
		View first = items.getChildAt(0);
		int top = first.getTop();
		drag(130, 200);
		assertNotEquals(top, first.getTop());
		assertEquals(0, list.getScrollY());
		touch(MotionEvent.ACTION_UP, 200);
		idle(500);
		assertNull(shadowOf(app).peekNextStartedService());
	}

	@Test
	public void headerScrollTaskEndsAtItsEndValue() {
		Handler handler = new Handler(getMainLooper());
		// Animates from 0 to -height. After 100 ms the offset must lie strictly between them;
		// after 300 ms it must equal the end value.
		handler.post(new HeaderScrollTask(list, handler, 0, -height));
		idle(100);
		int mid = list.getScrollY();
		assertTrue(mid < 0 && mid > -height);
		idle(200);
		assertEquals(-height, list.getScrollY());
		// Duration.ZERO from the shadow looper means no task is left scheduled, so the animation
		// stopped posting itself.
		assertEquals(Duration.ZERO, shadowOf(getMainLooper()).getNextScheduledTaskTime());
	}
}
