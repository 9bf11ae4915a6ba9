/*
 * Listens for download-complete broadcasts. When the finished download is the one the fragment
 * recorded and its status is successful, it opens a chooser to attach the downloaded file as an
 * image.
 */
package com.mivorio.dev181817.app291585;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

final class DownloadCompleteReceiver extends BroadcastReceiver {
	final RSSPhotoContentFragment fragment;

	DownloadCompleteReceiver(RSSPhotoContentFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		String action;
		// A missing intent or context means the broadcast is ignored.
		if (intent != null && context != null) {
			action = intent.getAction();
			DownloadManager downloadManager = (DownloadManager)context.getSystemService("download");
			// A missing id extra reads as 0, which matches only if the fragment's downloadId is
			// also 0.
			if ("android.intent.action.DOWNLOAD_COMPLETE".equals(action) && intent.getLongExtra("extra_download_id", 0L) == this.fragment.downloadId) {
				DownloadManager.Query query = new DownloadManager.Query();
				// Only a broadcast for the fragment's stored id is acted on, so only the download
				// the fragment started offers the chooser.
				query.setFilterById(this.fragment.downloadId);
				Cursor cursor = downloadManager.query(query);
				// 8 is DownloadManager.STATUS_SUCCESSFUL
				if (cursor != null && cursor.moveToFirst() && 8 == cursor.getInt(cursor.getColumnIndex("status"))) {
					Uri uri = Uri.parse(cursor.getString(cursor.getColumnIndex("local_uri")));
					Intent attachIntent = new Intent("android.intent.action.ATTACH_DATA");
					attachIntent.setDataAndType(uri, "image/*");
					attachIntent.putExtra("mimeType", "image/*");
					// Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, which lets the chosen app read the
					// file URI.
					attachIntent.addFlags(1);
					context.startActivity(Intent.createChooser(attachIntent, "Neither do I"));
				}
				// The cursor is closed whether or not the download succeeded.
				if (cursor != null) {
					cursor.close();
				}
			}
		}

	}
}
