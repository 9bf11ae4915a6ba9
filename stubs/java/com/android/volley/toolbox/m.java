/*
 * Stand-in for the shrunk build of Volley's image listener that ImageCursorAdapter names by its
 * short shipped name: shows the bitmap that arrives in its ImageView.
 */
package com.android.volley.toolbox;

import android.widget.ImageView;

import com.android.volley.VolleyError;

public class m implements ImageLoader.ImageListener {
	private final ImageView view;

	public m(ImageView view) {
		this.view = view;
	}

	@Override
	public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
		if (response.getBitmap() != null) {
			view.setImageBitmap(response.getBitmap());
		}
	}

	@Override
	public void onErrorResponse(VolleyError error) {
	}
}
