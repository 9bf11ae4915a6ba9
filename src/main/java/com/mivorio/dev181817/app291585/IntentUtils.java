package com.mivorio.dev181817.app291585;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Holds only static helpers and keeps no state.
 */
final class IntentUtils {

	/**
	 * Opens url in the browser. Throws ActivityNotFoundException when nothing can show it.
	 */
	static void openLink(Context context, String url) {
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
