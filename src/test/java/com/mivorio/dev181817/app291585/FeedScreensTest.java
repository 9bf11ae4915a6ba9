/*
 * Robolectric tests for the grid and list feed screens, each a class whose name ends in its
 * channel id. store inserts rows directly. start builds an activity and idles the main looper so
 * its loader delivers. The tests check newest-first order and where each screen's tap leads. They
 * also check that an empty channel starts RssService and that the receiver's reply makes the
 * screen re-read, and they check grid sizing in portrait and landscape.
 */
package com.mivorio.dev181817.app291585;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.ResultReceiver;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FeedScreensTest {
	private final Application app = RuntimeEnvironment.getApplication();

	private void store(long channel, String... titles) {
		for (String t : titles) {
			ContentValues v = new ContentValues();
			v.put("title", t);
			v.put("link", "http://x/" + t);
			v.put("media_link", "http://localhost:8765/x/" + t + ".png");
			v.put("description", "d");
			v.put("content", "c");
			v.put("channel_id", channel);
			// The day digit is the title's length, 1 for "a" and 2 for "bb", so "bb" is the newer
			// row and should come first.
			v.put("pubdate", "2020-01-0" + t.length() + " 00:00:00");
			v.put("updated", "");
			v.put("thumb", "");
			v.put("summary", "d");
			v.put("has_date", true);
			app.getContentResolver().insert(FeedItemsContract.CONTENT_URI, v);
		}
	}

	private <T extends RssFeedActivity> T start(Class<T> c) {
		T a = Robolectric.setupActivity(c);
		shadowOf(Looper.getMainLooper()).idle();
		return a;
	}

	private static GridView grid(RssFeedActivity a) {
		return (GridView) a.findViewById(R.id.gridview);
	}

	private static AdapterView<?> list(Rss43221 a) {
		return a.list.getRefreshableView();
	}

	private static String title(AdapterView<?> v, int i) {
		return ((TextView) v.getChildAt(i).findViewById(R.id.item_title)).getText().toString();
	}

	@Test
	public void screensShowStoredItems() {
		Class<?>[] grids = {Rss42926.class, Rss43216.class, Rss43217.class, Rss43218.class, Rss43219.class, Rss43220.class};
		for (Class<?> c : grids) {
			// "Rss42926" minus its three-letter prefix gives channel 42926.
			long channel = Long.parseLong(c.getSimpleName().substring(3));
			store(channel, "a", "bb");
			GridView g = grid(start(c.asSubclass(RssFeedActivity.class)));
			assertEquals(c.getName(), 3, g.getNumColumns());
			assertEquals(2, g.getChildCount());
			assertEquals("bb", title(g, 0));
			assertEquals("a", title(g, 1));
		}
		store(43221, "a", "bb");
		AdapterView<?> l = list(start(Rss43221.class));
		assertEquals(2, l.getCount());
		assertEquals("bb", title(l, 0));
		// Each channel already had rows, so no fetch service was started.
		assertNull(shadowOf(app).getNextStartedService());
	}

	@Test
	public void tapsFollowLinkAction() throws Exception {
		store(42926, "a", "bb");
		Rss42926 photos = start(Rss42926.class);
		// Position 1 is the older "a". The photo screen shows it in a fragment in R.id.root rather
		// than starting an activity.
		grid(photos).performItemClick(null, 1, 0);
		shadowOf(Looper.getMainLooper()).idle();
		RSSPhotoContentFragment f = (RSSPhotoContentFragment) photos.getSupportFragmentManager().findFragmentById(R.id.root);
		assertEquals("a", f.getArguments().getString("title"));
		assertEquals("http://localhost:8765/x/a.png", f.getArguments().getString("url"));
		assertNull(shadowOf(photos).getNextStartedActivity());
		// Let Volley's answer for the photo arrive, so that its loader leaves no batch pending.
		for (int i = 0; i < 10; i++) {
			Thread.sleep(40);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		}

		store(43221, "a", "bb");
		Rss43221 articles = start(Rss43221.class);
		list(articles).performItemClick(null, 1, 0);
		// The article list opens the content activity without load-link, 43219 opens it with
		// load-link, and 43220 hands the link to a VIEW intent.
		assertContent(shadowOf(articles).getNextStartedActivity(), 43221, false);

		store(43219, "a", "bb");
		Rss43219 inApp = start(Rss43219.class);
		grid(inApp).performItemClick(null, 1, 0);
		assertContent(shadowOf(inApp).getNextStartedActivity(), 43219, true);

		store(43220, "a", "bb");
		Rss43220 browser = start(Rss43220.class);
		grid(browser).performItemClick(null, 1, 0);
		Intent view = shadowOf(browser).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(Uri.parse("http://x/a"), view.getData());
	}

	private static void assertContent(Intent i, long channel, boolean loadLink) {
		assertEquals(RSSClassicContentActivity.class.getName(), i.getComponent().getClassName());
		assertEquals(channel, i.getLongExtra(RSSClassicContentActivity.EXTRA_CHANNEL_ID, 0));
		assertEquals(1, i.getIntExtra(RSSClassicContentActivity.EXTRA_POSITION, 0));
		// The default is the opposite of the expected value, so a missing extra fails the check.
		assertEquals(loadLink, i.getBooleanExtra(RSSClassicContentActivity.EXTRA_LOAD_LINK, !loadLink));
	}

	@Test
	public void loadFeedFetchesWhenForcedOrEmptyAndRereadsOnReply() {
		// An empty channel makes the screen start RssService with the channel's feed URL and id.
		Rss42926 a = start(Rss42926.class);
		assertEquals(0, grid(a).getCount());
		Intent fetch = shadowOf(app).getNextStartedService();
		assertEquals(RssService.class.getName(), fetch.getComponent().getClassName());
		assertEquals(a.getString(R.string.feed_42926), fetch.getStringExtra(RssService.EXTRA_URL));
		assertEquals(42926, fetch.getLongExtra(RssService.EXTRA_CHANNEL_ID, 0));

		store(42926, "a", "bb");
		((ResultReceiver) fetch.getParcelableExtra(RssService.EXTRA_RECEIVER)).send(0, null);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, grid(a).getCount());

		// With rows present, an unforced load starts nothing. A forced load fetches anyway while
		// the grid keeps its rows.
		a.loadFeed(false);
		assertNull(shadowOf(app).getNextStartedService());
		a.loadFeed(true);
		assertNotNull(shadowOf(app).getNextStartedService());
		assertEquals(2, grid(a).getCount());
	}

	@Test
	public void gridSizesToPortraitAndLandscape() {
		GridView g = grid(start(Rss43216.class));
		int w = g.getWidth();
		assertEquals(3, g.getNumColumns());
		// In portrait there are three columns, each a third of the width.
		assertEquals(w / 3, g.getColumnWidth());

		RuntimeEnvironment.setQualifiers("land");
		g = grid(start(Rss43216.class));
		w = g.getWidth();
		// In landscape a column is capped at a third of the screen height less 6. The column count
		// becomes (w - 6) / cap. For example, w - 6 = 1200 with a cap of 200 gives 6 columns.
		int cap = (app.getResources().getDisplayMetrics().heightPixels - 6) / 3;
		assertTrue(cap < (w - 6) / 3);
		assertEquals((w - 6) / cap, g.getNumColumns());
		assertEquals(w / g.getNumColumns(), g.getColumnWidth());
	}
}
