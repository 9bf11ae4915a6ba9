/*
 * Fetches one channel's feed on the IntentService worker thread and stores the parsed items. The
 * channel id and feature flags are read from the Intent, and the rule list is built from
 * Rss20Rules and then FeedRules through ElementRules. The channel's stored rows are deleted, and
 * the stream is parsed into an RssEntry that writes through the content resolver. Any exception
 * shows a toast instead. The receiver gets code 0 after success and after failure alike, so a
 * caller can re-read its rows after every attempt.
 */
package com.mivorio.dev181817.app291585;

import android.app.IntentService;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;

import com.xml.rules.sax.XmlRuleParser;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

/**
 * Downloads one feed, replaces its channel's stored items with the parsed ones, and reports back
 * to the ResultReceiver in the Intent when done.
 */
public final class RssService extends IntentService {
	static final String EXTRA_URL = "url";
	static final String EXTRA_CHANNEL_ID = "channel_id";
	static final String EXTRA_MEDIA = "enable_media";
	static final String EXTRA_GROUP = "enable_group";
	static final String EXTRA_CONTENT = "enable_content";
	static final String EXTRA_RSS_RULES = "rss_rules";
	static final String EXTRA_AUTO_LOAD = "auto_load";
	static final String EXTRA_FULL_CONTENT = "full_content";
	static final String EXTRA_RECEIVER = "receiver";

	public RssService() {
		super("RssService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		// A missing channel extra falls back to 0.
		long channel = intent.getLongExtra(EXTRA_CHANNEL_ID, 0);
		boolean media = intent.getBooleanExtra(EXTRA_MEDIA, false);
		boolean group = intent.getBooleanExtra(EXTRA_GROUP, false);
		boolean content = intent.getBooleanExtra(EXTRA_CONTENT, false);
		try {
			InputStream in = new URL(intent.getStringExtra(EXTRA_URL)).openStream();
			ArrayList rules = new ArrayList();
			ElementRules elementRules = new ElementRules();
			elementRules.addItemRules(rules, new Rss20Rules(intent.getBooleanExtra(EXTRA_RSS_RULES, false)), media, group, content);
			elementRules.addItemRules(rules, new FeedRules(), media, group, content);
			// The delete runs only after the stream has opened. A URL that cannot be opened
			// therefore keeps the old items, but a parse error leaves the channel without them.
			getContentResolver().delete(FeedItemsContract.CONTENT_URI, "channel_id=?", new String[]{String.valueOf(channel)});
			RssEntry entry = new RssEntry(getContentResolver(), channel,
					intent.getBooleanExtra(EXTRA_AUTO_LOAD, false), intent.getBooleanExtra(EXTRA_FULL_CONTENT, false));
			try {
				XmlRuleParser.parse(in, rules, entry);
			} finally {
				// The finally closes the stream even when parsing throws. The exception still
				// reaches the outer catch.
				in.close();
			}
		} catch (Exception e) {
			// onHandleIntent runs off the main thread, so the toast is posted to the main looper.
			new Handler(Looper.getMainLooper()).post(new ToastRunnable(this, getString(R.string.feed_error)));
		}
		ResultReceiver receiver = intent.getParcelableExtra(EXTRA_RECEIVER);
		if (receiver != null) {
			receiver.send(0, null);
		}
	}
}
