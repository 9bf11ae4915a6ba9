/*
 * Checks RssService end to end for channel 7. Each test builds the Intent the feed screen would
 * send and runs onHandleIntent on the test thread, either directly or through startService and
 * FeedServer. It then reads the channel's rows back through the content provider and compares
 * chosen columns as text. Feeds come from temporary files, files under stubs/feeds, or the local
 * HTTP server. The assertions expect rows with no date first, then the newest.
 */
package com.mivorio.dev181817.app291585;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedTest {
	/**
	 * Hard-coded base of the served feeds. The thumb and media_link assertions assume FeedServer
	 * listens here, though it takes its port from the feed_42926 string.
	 */
	static final String FEEDS = "http://localhost:8765/";
	final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Copied into EXTRA_FULL_CONTENT by intent(). It is false unless a test sets it, and JUnit
	 * makes a new instance per test, so setting it never carries over.
	 */
	boolean fullContent;

	/** The Intent RssFeedActivity.loadFeed builds, for channel 7. */
	Intent intent(String url, boolean group, boolean autoLoad) {
		// Channel id 7 must match the "channel_id=7" selection in rows(), or the assertions would
		// see no rows.
		return new Intent(app, RssService.class).putExtra(RssService.EXTRA_URL, url)
				.putExtra(RssService.EXTRA_CHANNEL_ID, 7L).putExtra(RssService.EXTRA_MEDIA, true)
				.putExtra(RssService.EXTRA_GROUP, group).putExtra(RssService.EXTRA_CONTENT, true)
				.putExtra(RssService.EXTRA_RSS_RULES, true).putExtra(RssService.EXTRA_AUTO_LOAD, autoLoad)
				.putExtra(RssService.EXTRA_FULL_CONTENT, fullContent);
	}

	List<ContentValues> run(String url, boolean group) {
		// Called directly, the service gets no receiver and autoLoad is false. Any toast it posts
		// still waits on the main looper.
		Robolectric.buildService(RssService.class).create().get().onHandleIntent(intent(url, group, false));
		return rows();
	}

	List<ContentValues> parse(String xml) throws Exception {
		// The temp file is passed as a file: URI, so parse() needs no server.
		File file = File.createTempFile("feed", ".xml");
		Files.write(file.toPath(), xml.getBytes("UTF-8"));
		return run(file.toURI().toString(), false);
	}

	/** The channel's rows as the screens read them, newest first. */
	List<ContentValues> rows() {
		List<ContentValues> rows = new ArrayList<ContentValues>();
		// The null projection returns every column. With no sort order, the row order is the
		// provider's default.
		try (Cursor c = app.getContentResolver().query(FeedItemsContract.CONTENT_URI, null, "channel_id=7", null, null)) {
			while (c.moveToNext()) {
				ContentValues row = new ContentValues();
				// Values are later read with getAsString, so numeric columns compare as text, e.g.
				// has_date gives "1".
				DatabaseUtils.cursorRowToContentValues(c, row);
				rows.add(row);
			}
		}
		return rows;
	}

	/**
	 * A success through startService and FeedServer should remove this row, and a failed read
	 * should leave it.
	 */
	void storeOldRow() {
		ContentValues values = new ContentValues();
		values.put("channel_id", 7);
		values.put("title", "Old");
		app.getContentResolver().insert(FeedItemsContract.CONTENT_URI, values);
	}

	/** The row's values of the space-separated columns, joined with "|". */
	static String cols(ContentValues row, String names) {
		List<String> values = new ArrayList<String>();
		// A null value would join as "null". So "Three|||||||0" shows that those columns hold
		// empty strings, not nulls.
		for (String name : names.split(" ")) {
			values.add(row.getAsString(name));
		}
		return String.join("|", values);
	}

	@Test
	public void serviceReplacesTheChannelsRowsWithThumbnails() throws Exception {
		storeOldRow();
		// A one-element array lets the anonymous receiver count, since locals it captures must be
		// effectively final.
		final int[] replies = {0};
		// Under Robolectric, startService only records the Intent. runStartedServices runs it once
		// the server is listening.
		app.startService(intent(FEEDS + "photos.xml", false, true).putExtra(RssService.EXTRA_RECEIVER,
				new ResultReceiver(new Handler(Looper.getMainLooper())) {
					@Override
					protected void onReceiveResult(int resultCode, Bundle resultData) {
						replies[0]++;
					}
				}));
		HttpServer server = FeedServer.start();
		try {
			FeedServer.runStartedServices();
		} finally {
			// Stopping in finally frees the port for later tests even when the run throws.
			server.stop(0);
		}
		// Exactly one reply arrives once runStartedServices has idled the main looper.
		assertEquals(1, replies[0]);
		List<ContentValues> rows = rows();
		String[] names = {"red", "green", "blue"};
		// Three rows, not four, so the stored "Old" row was replaced.
		assertEquals(3, rows.size());
		for (int i = 0; i < 3; i++) {
			ContentValues row = rows.get(i);
			assertTrue(row.getAsString("title").toLowerCase().startsWith(names[i]));
			assertEquals(FEEDS + "img/" + names[i] + ".png", row.getAsString("thumb"));
			try (InputStream in = app.getContentResolver().openInputStream(
					ContentUris.withAppendedId(FeedItemsContract.CONTENT_URI, row.getAsLong("_id")))) {
				// The first two bytes read as (first << 8) | second must be 0xFFD8, the JPEG start
				// marker, even though the feed's images are PNG.
				assertEquals(0xFFD8, in.read() << 8 | in.read());
			}
		}
	}

	@Test
	public void rss20Items() throws Exception {
		String words = "";
		for (int i = 0; i < 60; i++) {
			words += "word" + i + " ";
		}
		List<ContentValues> rows = parse("<rss xmlns:media='http://search.yahoo.com/mrss/'"
				+ " xmlns:content='http://purl.org/rss/1.0/modules/content/'><channel><item><title>One</title>"
				+ "<link>http://a/1</link><description>&lt;p&gt;&lt;b&gt;" + words + "&lt;/b&gt;&lt;/p&gt;</description>"
				+ "<pubDate>Tue, 01 Dec 2020 10:00:00 +0100</pubDate><media:thumbnail url='http://a/1.png'/></item>"
				+ "<item><title>Two</title><description></description><content:encoded>&lt;i&gt;Full&lt;/i&gt;</content:encoded>"
				+ "<pubDate>Mon, 30 Nov 2020 10:00:00 GMT</pubDate><enclosure type='image/jpeg' url='http://a/2.jpg'/>"
				+ "<media:content url='http://a/2big.jpg' type='image/jpeg'/></item>"
				+ "<item><title>Three</title></item></channel></rss>");
		assertEquals(3, rows.size());
		String all = "title link description content summary thumb media_link has_date";
		// "Three" has no child elements, so its text columns are empty, has_date is 0, and it
		// sorts first.
		assertEquals("Three|||||||0", cols(rows.get(0), all));
		// pubdate is stored in UTC: 10:00 +0100 becomes 09:00 +0000.
		assertEquals("One|http://a/1|2020-12-01 09:00:00+0000|1|http://a/1.png", cols(rows.get(1), "title link pubdate has_date thumb"));
		String summary = rows.get(1).getAsString("summary");
		assertEquals(300, summary.length());
		assertTrue(summary.startsWith("word0 word1 "));
		// With an empty description, content:encoded fills both description and content, and the
		// summary keeps only its text, "Full". The enclosure gives thumb and media:content gives
		// media_link.
		assertEquals("Two||<i>Full</i>|<i>Full</i>|Full|http://a/2.jpg|http://a/2big.jpg|1", cols(rows.get(2), all));
		assertEquals("2020-11-30 10:00:00+0000", rows.get(2).getAsString("pubdate"));
		// Text that cannot be parsed as a date gives an empty string, not null.
		assertEquals("", TimeUtils.parseDate("soon"));
		fullContent = true;
		// An item whose media:thumbnail has no url, parsed with fullContent on, is still stored.
		rows = parse("<rss xmlns:media='http://search.yahoo.com/mrss/'><channel><item><title>Four</title>"
				+ "<media:thumbnail width='75'/></item></channel></rss>");
		assertEquals("Four", rows.get(0).getAsString("title"));
	}

	@Test
	public void atomEntries() throws Exception {
		List<ContentValues> rows = parse("<feed xmlns='http://www.w3.org/2005/Atom' xml:base='http://b/feeds/atom.xml'>"
				+ "<entry xml:base='photos/'><title>A</title><link rel='alternate' type='text/html' href='a.html'/>"
				+ "<link rel='replies' type='text/html' href='r.html'/><link type='application/pdf' href='a.pdf'/>"
				+ "<link rel='enclosure' type='image/png' href='http://b/a.png'/><summary>Sum</summary><content>Body</content>"
				+ "<published>2020-12-01T09:00:00Z</published><updated>2020-12-02T09:00:00.000+02:00</updated></entry>"
				+ "<entry><title>B</title><link href='http://b/b.html'/><updated>2020-11-30T09:00:00Z</updated></entry></feed>");
		assertEquals(2, rows.size());
		String all = "link media_link thumb description content pubdate updated has_date";
		assertEquals("http://b/feeds/photos/a.html|http://b/a.png|http://b/a.png|Sum|Body|2020-12-01 09:00:00+0000"
				+ "|2020-12-02 07:00:00+0000|1", cols(rows.get(0), all));
		// Entry B has no published date, so pubdate repeats updated.
		assertEquals("http://b/b.html|||||2020-11-30 09:00:00+0000|2020-11-30 09:00:00+0000|1", cols(rows.get(1), all));
		rows = parse("<feed xmlns='http://www.w3.org/2005/Atom' xml:base='http://b.example'><entry xml:base='photos/'>"
				+ "<link href='c.html'/></entry><entry xml:base='photos/'><link href='https://d/d.html'/>"
				+ "<link rel='enclosure' type='image/png' href='https://d/d.png'/></entry></feed>");
		assertEquals("http://b.example/photos/c.html", rows.get(0).getAsString("link"));
		assertEquals("https://d/d.html|https://d/d.png", cols(rows.get(1), "link media_link"));
	}

	@Test
	public void youtubeGroup() {
		// videos.xml is read from disk, but its links point at FEEDS. The group flag is set.
		List<ContentValues> rows = run(new File(FeedServer.FEEDS, "videos.xml").toURI().toString(), true);
		assertEquals(2, rows.size());
		assertEquals("First video|" + FEEDS + "video1.swf|" + FEEDS + "img/red.png|The first video.|2026-12-03 08:00:00+0000|1",
				cols(rows.get(0), "title media_link thumb description pubdate has_date"));
		assertEquals(FEEDS + "video2.swf", rows.get(1).getAsString("media_link"));
	}

	@Test
	public void unreadableFeedToastsAndKeepsTheOldRows() {
		storeOldRow();
		List<ContentValues> rows = run("file:/no/feed.xml", false);
		// The error toast is posted to the main looper, so it must run before the toast text is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(app.getString(R.string.feed_error), ShadowToast.getTextOfLatestToast());
		assertEquals(1, rows.size());
		assertEquals("Old", rows.get(0).getAsString("title"));
	}
}
