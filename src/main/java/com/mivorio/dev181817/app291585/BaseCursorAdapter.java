package com.mivorio.dev181817.app291585;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Binds stored feed items to rows of an image and a title. The image column holds the item's
 * image URL; the base binding shows the item's stored thumbnail.
 */
public abstract class BaseCursorAdapter extends CursorAdapter {
	/**
	 * Column name looked up on every cursor. It is "thumb" when the constructor gets null.
	 */
	private final String imageColumn;
	protected boolean hasImageColumn;
	protected int imageColumnIndex = -1;
	private int itemWidth;
	private int itemHeight;

	/**
	 * imageColumn names the column with the image URL; null means "thumb".
	 */
	BaseCursorAdapter(Context context, Cursor c, String imageColumn, int flags) {
		super(context, c, flags);
		this.imageColumn = imageColumn != null ? imageColumn : "thumb";
		findImageColumn(c);
	}

	/**
	 * Runs again for every cursor, because column positions can differ between cursors. A null
	 * cursor or a missing column gives -1 and hasImageColumn false.
	 */
	private void findImageColumn(Cursor c) {
		imageColumnIndex = c != null ? c.getColumnIndex(imageColumn) : -1;
		hasImageColumn = imageColumnIndex != -1;
	}

	@Override
	public Cursor swapCursor(Cursor newCursor) {
		// Runs before super.swapCursor, so the index already matches the new cursor when rows
		// rebind.
		findImageColumn(newCursor);
		return super.swapCursor(newCursor);
	}

	/**
	 * Sets the size of each item's image, as grid cells do.
	 */
	public final void setItemSize(int width, int height) {
		itemWidth = width;
		itemHeight = height;
		notifyDataSetChanged();
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		return LayoutInflater.from(context).inflate(R.layout.rss_item, parent, false);
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		((TextView) view.findViewById(R.id.item_title)).setText(cursor.getString(cursor.getColumnIndexOrThrow("title")));
		ImageView image = (ImageView) view.findViewById(R.id.item_image);
		// A width of 0 or less keeps the layout's own image size, and that is the default until
		// setItemSize. Height is applied only together with width.
		if (itemWidth > 0) {
			image.getLayoutParams().width = itemWidth;
			image.getLayoutParams().height = itemHeight;
		}
		bindView(image, cursor);
	}

	/**
	 * Shows the thumbnail through FeedItemsContract.openFile by row id. For example, _id 7 opens
	 * CONTENT_URI with /7 appended.
	 */
	protected void bindView(ImageView imageView, Cursor cursor) {
		long id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
		imageView.setImageURI(ContentUris.withAppendedId(FeedItemsContract.CONTENT_URI, id));
	}
}
