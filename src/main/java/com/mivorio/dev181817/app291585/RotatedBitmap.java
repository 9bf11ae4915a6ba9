/*
 * Holds a bitmap, a rotation in degrees, and the size of the bitmap's bounding box after that
 * rotation. The size is recomputed whenever a non-null bitmap is set.
 */
package com.mivorio.dev181817.app291585;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;

public final class RotatedBitmap {
	Bitmap bitmap;
	int width;
	int height;
	int rotation;
	int rotatedWidth;
	int rotatedHeight;

	public RotatedBitmap(Bitmap bitmap, int degrees) {
		// The remainder keeps the sign, so -90 stays -90 and 450 becomes 90.
		this.rotation = degrees % 360;
		this.setBitmap(bitmap);
	}

	public final int getRotation() {
		return this.rotation % 360;
	}

	public final void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
		if (this.bitmap != null) {
			this.width = bitmap.getWidth();
			this.height = bitmap.getHeight();
			this.computeRotatedSize();
		}
	}

	/**
	 * Maps the bitmap's rectangle through the rotation and measures the bounds; for example,
	 * 400x300 at 90 degrees gives 300x400.
	 */
	final void computeRotatedSize() {
		Matrix matrix = new Matrix();
		matrix.preTranslate(-this.width / 2, -this.height / 2);
		matrix.postRotate(this.rotation);
		matrix.postTranslate(this.width / 2, this.width / 2);
		RectF rect = new RectF(0.0F, 0.0F, this.width, this.height);
		matrix.mapRect(rect);
		this.rotatedWidth = (int)rect.width();
		this.rotatedHeight = (int)rect.height();
	}
}
