/*
 * Binds cursor rows to image views. A row's image URL is loaded through a shared Volley loader;
 * without a URL or a loader, the base adapter's binding is used.
 */
package com.mivorio.dev181817.app291585;

import android.content.Context;
import android.database.Cursor;
import android.widget.ImageView;

import com.android.volley.toolbox.ImageLoader;

public final class ImageCursorAdapter extends BaseCursorAdapter {
	private static ImageLoader imageLoader = null;

	public ImageCursorAdapter(Context context, Cursor c, int flags) {
		super(context, c, null, flags);
	}

	/**
	 * Only the first loader is kept; later calls are ignored.
	 */
	public static void setImageLoader(ImageLoader loader) {
		if (imageLoader == null) {
			imageLoader = loader;
		}
	}

	@Override
	protected final void bindView(ImageView imageView, Cursor cursor) {
		if (imageView != null && cursor != null) {
			String img = "";
			if (hasImageColumn) {
				img = cursor.getString(imageColumnIndex);
			}

			if (img != null && !img.equals("") && imageLoader != null) {
				// Clearing the bitmap keeps a reused view from showing an older row's image during
				// the request. The zeros mean no placeholder or error image.
				imageView.setImageBitmap(null);
				imageLoader.get(img, ImageLoader.getImageListener(imageView, 0, 0));
			} else {
				super.bindView(imageView, cursor);
			}
		}
	}
}
