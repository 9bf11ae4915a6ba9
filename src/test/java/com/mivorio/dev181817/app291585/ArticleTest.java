/*
 * Robolectric tests for the RSSClassicContentActivity article pager. Rows are inserted for channel
 * 43221 with publication times relative to now. The activity is opened with channel, position and
 * load-link extras, and a page is read by asking the pager adapter for the fragment at a position.
 * The tests cover newest-first order, the relative date, the content fallback, link routing and
 * progress in the WebView client, share ranking and link loading.
 */
package com.mivorio.dev181817.app291585;

import static com.mivorio.dev181817.app291585.RSSClassicContentActivity.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.MatrixCursor;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.TextView;

import com.android.internal.view.menu.MenuBuilder;

import java.time.Duration;
import java.time.Instant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class ArticleTest {
	private static void insert(String title, String link, int hoursAgo) {
		var v = new ContentValues();
		v.put("channel_id", 43221);
		v.put("title", title);
		v.put("link", link);
		v.put("content", title + " body");
		// Whole seconds drop the fraction, so Instant.toString yields ISO text ending in Z.
		// parseDate accepts this through its XXX pattern and stores it in the UTC form.
		v.put("pubdate", TimeUtils.parseDate(Instant.ofEpochSecond(System.currentTimeMillis() / 1000 - 3600 * hoursAgo).toString()));
		RuntimeEnvironment.getApplication().getContentResolver().insert(FeedItemsContract.CONTENT_URI, v);
	}

	private static RSSClassicContentActivity open(int position, boolean loadLink) {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), RSSClassicContentActivity.class)
				.putExtra(EXTRA_CHANNEL_ID, 43221L).putExtra(EXTRA_POSITION, position).putExtra(EXTRA_LOAD_LINK, loadLink);
		return Robolectric.buildActivity(RSSClassicContentActivity.class, i).setup().get();
	}

	private static View page(RSSClassicContentActivity activity, int position) {
		ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
		// Asks the pager adapter for the fragment at a position and returns its view.
		return ((Fragment) pager.getAdapter().instantiateItem(pager, position)).getView();
	}

	private static String text(View page, int id) {
		return ((TextView) page.findViewById(id)).getText().toString();
	}

	private static ShadowWebView web(View page) {
		return shadowOf((WebView) page.findViewById(R.id.content_web));
	}

	@Test
	public void tapOpensTheArticleAndSwipeShowsTheNext() {
		insert("B", "http://x/b", 2);
		insert("A", "http://x/a", 1);
		insert("C", "http://x/c", 3);
		var list = Robolectric.buildActivity(Rss43221.class).setup().get();
		// Rows are ordered newest first (A one hour old, B two, C three), so position 1 is B.
		shadowOf(list.list.getRefreshableView()).performItemClick(1);
		Intent started = shadowOf(list).getNextStartedActivity();
		var activity = Robolectric.buildActivity(RSSClassicContentActivity.class, started).setup().get();
		ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
		assertEquals(1, pager.getCurrentItem());
		View page = page(activity, 1);
		assertEquals("B", text(page, R.id.content_title));
		// formatRelativeTime works at minute resolution, so two hours ago reads as whole hours.
		assertEquals("2 hours ago", text(page, R.id.content_date));
		assertEquals("B body", web(page).getLastLoadDataWithBaseURL().data);
		pager.setCurrentItem(2);
		// Idling lets the page change settle before page 2 is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("C", text(page(activity, 2), R.id.content_title));
	}

	@Test
	public void contentFallsBackToDescription() {
		var c = new MatrixCursor(new String[]{"content", "description"});
		// The empty and the null content both fall back to the description "d", giving "cdd".
		for (String content : new String[]{"c", "", null}) {
			c.addRow(new Object[]{content, "d"});
		}
		String got = "";
		while (c.moveToNext()) {
			got += getContent(c);
		}
		assertEquals("cdd", got);
	}

	@Test
	public void webViewClientRoutesLinksAndShowsProgress() {
		insert("A", "http://x/a", 1);
		var activity = open(0, false);
		View page = page(activity, 0);
		WebView view = (WebView) page.findViewById(R.id.content_web);
		var web = shadowOf(view);
		var client = web.getWebViewClient();
		View progress = page.findViewById(R.id.content_progress);
		client.onPageStarted(view, "u", null);
		assertEquals(View.VISIBLE, progress.getVisibility());
		client.onPageFinished(view, "u");
		// The bar is still visible right after onPageFinished and only goes after one second of
		// looper time. So the hiding is posted with a delay.
		assertEquals(View.VISIBLE, progress.getVisibility());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(View.GONE, progress.getVisibility());
		// Before any hit test result is set, the URL loads inside the same WebView and no activity
		// starts.
		assertTrue(client.shouldOverrideUrlLoading(view, "http://x/in"));
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals("http://x/in", web.getLastLoadedUrl());
		// With an anchor hit result, every URL starts an activity instead. tel: uses ACTION_DIAL
		// and the others use ACTION_VIEW, while the WebView's last loaded URL stays unchanged.
		web.setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, "u"));
		String v = Intent.ACTION_VIEW;
		String[][] cases = {{"tel:1", Intent.ACTION_DIAL}, {"mailto:a@x", v}, {"geo:0,0", v}, {"market://details?id=a", v}, {"http://x/out", v}};
		for (String[] c : cases) {
			assertTrue(client.shouldOverrideUrlLoading(view, c[0]));
			var intent = shadowOf(activity).getNextStartedActivity();
			assertEquals(c[1], intent.getAction());
			assertEquals(c[0], intent.getDataString());
		}
		assertEquals("http://x/in", web.getLastLoadedUrl());
	}

	/**
	 * Registers a text/plain ACTION_SEND target whose label is its package name, so menu titles
	 * can be compared with component packages.
	 */
	private static void target(String pkg) {
		var info = new ResolveInfo();
		info.activityInfo = new ActivityInfo();
		info.activityInfo.packageName = pkg;
		info.activityInfo.name = pkg + ".Send";
		info.nonLocalizedLabel = pkg;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), info);
	}

	private static MenuBuilder menu(RSSClassicContentActivity activity) {
		MenuBuilder menu = new MenuBuilder(activity);
		// Calls the panel callbacks the window would call, so the options menu is built without an
		// action bar.
		activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
		activity.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu);
		return menu;
	}

	@Test
	public void shareListsTargetsMostChosenFirstAndHidesWithoutLink() {
		target("p.one");
		target("p.two");
		insert("A", "http://x/a", 1);
		insert("B", null, 2);
		var activity = open(0, false);
		var menu = menu(activity);
		MenuItem share = menu.findItem(R.id.menu_share);
		assertTrue(share.isVisible());
		// Performing the share item expands its submenu, which the provider fills with both
		// targets.
		menu.performItemAction(share, 0);
		assertEquals(2, share.getSubMenu().size());
		// The second entry is chosen so that the new ranking shows: in a fresh menu its count of 1
		// puts it first.
		var second = share.getSubMenu().getItem(1);
		String chosen = second.getTitle().toString();
		menu.performItemAction(second, 0);
		var sent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, sent.getAction());
		assertEquals("http://x/a", sent.getStringExtra(Intent.EXTRA_TEXT));
		// The chosen title equals the package, as target set the label that way.
		assertEquals(chosen, sent.getComponent().getPackageName());
		menu = menu(open(0, false));
		share = menu.findItem(R.id.menu_share);
		menu.performItemAction(share, 0);
		assertEquals(chosen, share.getSubMenu().getItem(0).getTitle().toString());
		// Row B was stored with a null link, so its share item is hidden.
		assertFalse(menu(open(1, false)).findItem(R.id.menu_share).isVisible());
	}

	@Test
	public void openLinkInAppLoadsTheLink() {
		insert("A", "http://x/a", 1);
		// With load-link on, the page loads the item's link rather than its content.
		assertEquals("http://x/a", web(page(open(0, true), 0)).getLastLoadedUrl());
	}
}
