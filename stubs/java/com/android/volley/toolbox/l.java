/*
 * Stand-in for the shrunk build of Volley's image loader that ImageCursorAdapter names by its
 * short shipped name: an ImageLoader over a RequestQueue with a small memory cache, handing the
 * work to the served Volley library.
 */
package com.android.volley.toolbox;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.RequestQueue;

public class l extends ImageLoader {

	public l(RequestQueue queue) {
		super(queue, new ImageCache() {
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
	}

	/** Gets the image at url and hands it to listener. */
	public ImageContainer a(String url, ImageListener listener) {
		return get(url, listener);
	}
}
