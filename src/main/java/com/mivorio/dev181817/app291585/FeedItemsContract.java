/*
 * Stores the feed items of every screen in one SQLite table behind a ContentProvider. Query,
 * insert, update and delete act on that table whatever the URI path holds, so screens pick their
 * channel through a channel_id selection. The helper built in onCreate opens the database only
 * when a method first asks for it. Thumbnails are kept as files, not columns: openFile maps a row
 * URI to a file named by its trailing id, which is the URI that BaseCursorAdapter hands to
 * setImageURI.
 */
package com.mivorio.dev181817.app291585;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * The stored feed items: one SQLite table, queried by channel_id newest first, and one thumbnail
 * file per row, opened through openFile.
 */
public final class FeedItemsContract extends ContentProvider {
	public static final String AUTHORITY = "com.mivorio.dev181817.app291585.items";
	public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/items");
	static final String TABLE = "items";

	private SQLiteOpenHelper helper;

	@Override
	public boolean onCreate() {
		helper = new SQLiteOpenHelper(getContext(), "items.db", null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				// Runs only when items.db does not exist yet, so editing this column list does not
				// change a database already on the device unless the version passed above rises
				// and onUpgrade handles it.
				db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, link TEXT,"
						+ " media_link TEXT, description TEXT, content TEXT, channel_id INTEGER, pubdate TEXT,"
						+ " updated TEXT, thumb TEXT, summary TEXT, has_date INTEGER)");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		// With no sort order given, rows come newest pubdate first and ties go to the lower _id;
		// pubdate is TEXT, so the order follows string comparison.
		return helper.getReadableDatabase().query(TABLE, projection, selection, selectionArgs, null, null,
				sortOrder != null ? sortOrder : "pubdate DESC, _id");
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		// The returned URI ends in the row id from SQLiteDatabase.insert, the same form that
		// openFile and the adapters' thumbnail URIs parse.
		return ContentUris.withAppendedId(CONTENT_URI, helper.getWritableDatabase().insert(TABLE, null, values));
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return helper.getWritableDatabase().delete(TABLE, selection, selectionArgs);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return helper.getWritableDatabase().update(TABLE, values, selection, selectionArgs);
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	/**
	 * The row's thumbnail, a JPEG file named by its id.
	 */
	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
		File dir = getContext().getDir("thumbs", Context.MODE_PRIVATE);
		// For an item URI ending in 5 this opens thumbs/5.jpg in the app's private directory.
		File file = new File(dir, ContentUris.parseId(uri) + ".jpg");
		// The mode string, such as "r", becomes the open flags; a file that cannot be opened ends
		// in FileNotFoundException.
		return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
	}
}
