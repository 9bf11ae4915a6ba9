/*
 * Gives every feed screen the same flow. onCreate sets the layout, builds the shared Volley image
 * loader on first use, creates the cursor adapter and loads the panel, then loadFeed shows the
 * channel's stored rows. When a fetch is needed, loadFeed starts RssService with the feed URL and
 * the subclass's flags, and a ResultReceiver re-queries the provider and calls onFeedLoaded once
 * the service answers. Subclasses choose channel, layout, URL and LinkAction through the
 * constructor and may change the flags there, before onCreate reads them. A tap moves the
 * adapter's cursor to its row and dispatches on the LinkAction.
 */
package com.mivorio.dev181817.app291585;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.support.v4.app.FragmentActivity;
import android.util.LruCache;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

/**
 * The base of the feed screens: shows one channel's stored items, has RssService fetch the feed,
 * and opens an item as the screen's LinkAction says.
 */
public abstract class RssFeedActivity extends FragmentActivity implements AdapterView.OnItemClickListener {
	/**
	 * Static, so all feed screens and the photo fragment share one loader and cache; it is null
	 * until the first feed screen's onCreate.
	 */
	private static ImageLoader imageLoader;

	final long channelId;
	final int layoutId;
	final int feedUrlId;
	final LinkAction linkAction;
	boolean enableMedia = true;
	boolean enableGroup = false;
	boolean enableContent = true;
	boolean rssRules = true;
	boolean autoLoad = true;
	boolean fullContent = false;

	/**
	 * columnWidth is the value updateGridLayout hands to the grid.
	 */
	int columnWidth, numColumns;
	ImageCursorAdapter adapter;
	final InterstitialController interstitial = new NullInterstitial();
	final BasePanel panel = new NullAdProvider();

	RssFeedActivity(long channelId, int layoutId, int feedUrlId, LinkAction linkAction) {
		this.channelId = channelId;
		this.layoutId = layoutId;
		this.feedUrlId = feedUrlId;
		this.linkAction = linkAction;
	}

	static ImageLoader imageLoader() {
		return imageLoader;
	}

	/**
	 * Hands the column width to the grid.
	 */
	static void updateGridLayout(RssFeedActivity activity) {
		((GridView) activity.findViewById(R.id.gridview)).setColumnWidth(activity.columnWidth);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(layoutId);
		if (imageLoader == null) {
			imageLoader = new ImageLoader(Volley.newRequestQueue(getApplicationContext()), new ImageLoader.ImageCache() {
				// With sizeOf not overridden this LruCache counts entries, not bytes, so up to 32
				// bitmaps stay cached.
				private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(32);

				@Override
				public Bitmap getBitmap(String url) {
					return cache.get(url);
				}

				@Override
				public void putBitmap(String url, Bitmap bitmap) {
					cache.put(url, bitmap);
				}
			});
			// Given to the adapter class once, when the loader is created.
			ImageCursorAdapter.setImageLoader(imageLoader);
		}
		// Starts with no cursor; loadFeed supplies one just below.
		adapter = new ImageCursorAdapter(this, null, 0);
		panel.loadInto(this, (ViewGroup) findViewById(R.id.root), PanelState.VISIBLE);
		loadFeed(false);
	}

	/**
	 * Shows the stored items, and has RssService fetch the feed when forced or when none are
	 * stored.
	 */
	void loadFeed(boolean force) {
		Cursor cursor = queryItems();
		// changeCursor closes the cursor it replaces, so each reload frees the previous query.
		adapter.changeCursor(cursor);
		// An empty channel always fetches, so the first visit to a screen with nothing stored
		// starts the service even without force.
		if (force || cursor.getCount() == 0) {
			Intent intent = new Intent(this, RssService.class);
			intent.putExtra(RssService.EXTRA_URL, getString(feedUrlId));
			intent.putExtra(RssService.EXTRA_CHANNEL_ID, channelId);
			intent.putExtra(RssService.EXTRA_MEDIA, enableMedia);
			intent.putExtra(RssService.EXTRA_GROUP, enableGroup);
			intent.putExtra(RssService.EXTRA_CONTENT, enableContent);
			intent.putExtra(RssService.EXTRA_RSS_RULES, rssRules);
			intent.putExtra(RssService.EXTRA_AUTO_LOAD, autoLoad);
			intent.putExtra(RssService.EXTRA_FULL_CONTENT, fullContent);
			// The Handler is made on the UI thread, so onReceiveResult runs there and may touch
			// the adapter; the result code and data are not read.
			intent.putExtra(RssService.EXTRA_RECEIVER, new ResultReceiver(new Handler()) {
				@Override
				protected void onReceiveResult(int resultCode, Bundle resultData) {
					// A screen that is closing when the answer arrives gets no re-query.
					if (!isFinishing()) {
						adapter.changeCursor(queryItems());
						onFeedLoaded();
					}
				}
			});
			startService(intent);
		}
	}

	Cursor queryItems() {
		return getContentResolver().query(FeedItemsContract.CONTENT_URI, null, "channel_id=?", new String[]{String.valueOf(channelId)}, null);
	}

	/**
	 * Called when RssService is done and the items shown are re-read.
	 */
	void onFeedLoaded() {
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Cursor cursor = adapter.getCursor();
		cursor.moveToPosition(position);
		interstitial.showIfDue(this);
		// Dispatches on the case number that the map gives for this screen's LinkAction ordinal.
		switch (ActionSwitchMap.linkActionMap[linkAction.ordinal()]) {
			case 1:
				// In a grid the row opens as a photo over the screen, added to the back stack so
				// Back removes it; in a list it opens the paged content view with the stored
				// content.
				if (parent instanceof GridView) {
					String media = cursor.getString(cursor.getColumnIndexOrThrow("media_link"));
					// An empty media_link counts as missing, so the thumb column's URL is used
					// instead.
					String url = media != null && !media.equals("") ? media : cursor.getString(cursor.getColumnIndexOrThrow("thumb"));
					getSupportFragmentManager().beginTransaction()
							.add(R.id.root, RSSPhotoContentFragment.newInstance(cursor.getString(cursor.getColumnIndexOrThrow("title")), url))
							.addToBackStack(null).commit();
				} else {
					openContent(position, false);
				}
				break;
			case 2:
				// Opens the same content view, but its pages load the article's link.
				openContent(position, true);
				break;
			case 3:
				// When no app can show the link, the tap does nothing.
				try {
					IntentUtils.openLink(this, cursor.getString(cursor.getColumnIndexOrThrow("link")));
				} catch (ActivityNotFoundException e) {
				}
				break;
		}
	}

	private void openContent(int position, boolean loadLink) {
		Intent intent = new Intent(this, RSSClassicContentActivity.class);
		intent.putExtra(RSSClassicContentActivity.EXTRA_CHANNEL_ID, channelId);
		// The position indexes the content activity's own query, which uses the same selection and
		// default order as queryItems, so both land on the same row.
		intent.putExtra(RSSClassicContentActivity.EXTRA_POSITION, position);
		intent.putExtra(RSSClassicContentActivity.EXTRA_LOAD_LINK, loadLink);
		startActivity(intent);
	}
}
