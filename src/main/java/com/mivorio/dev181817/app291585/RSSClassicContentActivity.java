/*
 * Pages through one channel's stored rows, queried in the provider's default newest-first order,
 * and opens at the position the list passed. That works only because the list used the same query
 * and order. The pager adapter, the share intent and the share check share one cursor; each moves
 * it to the current page, and it stays open until onDestroy. Every page change rebuilds the share
 * intent and invalidates the menu, so the share item's visibility follows the current article.
 */
package com.mivorio.dev181817.app291585;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;

/**
 * Pages through one channel's stored articles, opened at the tapped one, with a share item in the
 * action bar.
 */
public final class RSSClassicContentActivity extends SherlockFragmentActivity implements ShareEligibility, ViewPager.OnPageChangeListener {
	static final String EXTRA_CHANNEL_ID = "channel_id";
	static final String EXTRA_POSITION = "position";
	static final String EXTRA_LOAD_LINK = "load_link";

	final Bundle fragmentOptions = new Bundle();
	private Cursor cursor;
	private ViewPager pager;
	private ShareActionProvider shareProvider;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.content_pager);
		Intent intent = getIntent();
		// Kept in fragmentOptions under the key RSSContentFragment reads to choose between loading
		// the link and rendering the stored content.
		fragmentOptions.putBoolean(RSSContentFragment.OPTION_LOAD_LINK, intent.getBooleanExtra(EXTRA_LOAD_LINK, false));
		cursor = getContentResolver().query(FeedItemsContract.CONTENT_URI, null, "channel_id=?",
				new String[]{String.valueOf(intent.getLongExtra(EXTRA_CHANNEL_ID, 0))}, null);
		pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(new RssContentPagerAdapter(this, this, getSupportFragmentManager(), cursor));
		pager.setOnPageChangeListener(this);
		pager.setCurrentItem(intent.getIntExtra(EXTRA_POSITION, 0));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		cursor.close();
	}

	/**
	 * The item's content, or its description when it has none.
	 */
	static String getContent(Cursor cursor) {
		String content = cursor.getString(cursor.getColumnIndexOrThrow("content"));
		// An empty string counts as missing, so an item with empty content falls back to its
		// description.
		if (content == null || content.equals("")) {
			content = cursor.getString(cursor.getColumnIndexOrThrow("description"));
		}
		return content;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getSupportMenuInflater().inflate(R.menu.content, menu);
		shareProvider = new ShareActionProvider(this);
		shareProvider.eligibility = this;
		menu.findItem(R.id.menu_share).setActionProvider(shareProvider);
		// The menu can be built after the first page is already selected, so the intent is set
		// here as well as on each page change.
		updateShareIntent();
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Runs again after each supportInvalidateOptionsMenu that onPageSelected calls.
		menu.findItem(R.id.menu_share).setVisible(shareProvider.isVisible());
		return true;
	}

	private void updateShareIntent() {
		// Before the menu exists there is no provider; a position past the cursor's end leaves the
		// previous intent in place.
		if (shareProvider != null && cursor.moveToPosition(pager.getCurrentItem())) {
			Intent share = new Intent(Intent.ACTION_SEND);
			share.setType("text/plain");
			share.putExtra(Intent.EXTRA_SUBJECT, cursor.getString(cursor.getColumnIndexOrThrow("title")));
			share.putExtra(Intent.EXTRA_TEXT, cursor.getString(cursor.getColumnIndexOrThrow("link")));
			shareProvider.setShareIntent(share);
		}
	}

	/**
	 * Sharing is offered while the current article has a link.
	 */
	@Override
	public boolean isActive() {
		// A position outside the cursor, as in an empty channel, hides sharing.
		if (!cursor.moveToPosition(pager.getCurrentItem())) {
			return false;
		}
		String link = cursor.getString(cursor.getColumnIndexOrThrow("link"));
		return link != null && !link.equals("");
	}

	@Override
	public void onPageSelected(int position) {
		updateShareIntent();
		supportInvalidateOptionsMenu();
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
