/*
 * Holds an image that is pinched and dragged through a matrix. Each measure refits the drawable,
 * centres it and resets the zoom to 1. The scale listener multiplies saveScale within 1 to 3, then
 * pulls the translation back inside right and bottom. TouchImageListener is given this view and
 * handles dragging, using the package-visible fields mode, last, start, right and bottom.
 */
package com.mivorio.dev181817.app291585;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView that fits its image and lets it be pinched between 1x and 3x and dragged, always
 * keeping the image within the view.
 */
public final class TouchImageView extends ImageView {
	// Modes: 0 none, 1 drag (TouchImageListener), 2 zoom.
	static final int ZOOM = 2;
	static final float MIN_SCALE = 1.0f;
	static final float MAX_SCALE = 3.0f;

	final Matrix matrix = new Matrix();
	final float[] matrixValues = new float[9];
	final PointF last = new PointF();
	final PointF start = new PointF();
	final ScaleGestureDetector scaleDetector;
	int mode = 0;
	float saveScale = 1.0f;
	float viewWidth, viewHeight;
	float origWidth, origHeight;
	// The largest leftward and upward translation that keeps the image in the view.
	float right, bottom;
	/**
	 * The gap on each side of the fitted image, left or right and top or bottom.
	 */
	private float redundantXSpace, redundantYSpace;

	public TouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setClickable(true);
		scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
		setScaleType(ScaleType.MATRIX);
		setImageMatrix(matrix);
		setOnTouchListener(new TouchImageListener(this));
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		viewWidth = MeasureSpec.getSize(widthMeasureSpec);
		viewHeight = MeasureSpec.getSize(heightMeasureSpec);
		Drawable drawable = getDrawable();
		// Without a drawable or a positive intrinsic size there is nothing to fit, and the
		// division below would be meaningless.
		if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
			return;
		}
		// Fit the image in the view, centred.
		float scale = Math.min(viewWidth / drawable.getIntrinsicWidth(), viewHeight / drawable.getIntrinsicHeight());
		// For example, a 1000x800 view and a 500x500 image give a scale of min(2, 1.6) = 1.6. The
		// image becomes 800x800, with redundantXSpace 100 and redundantYSpace 0.
		matrix.setScale(scale, scale);
		// The matrix is rebuilt from scratch here, so any earlier zoom is discarded along with it.
		saveScale = 1.0f;
		redundantXSpace = (viewWidth - scale * drawable.getIntrinsicWidth()) / 2;
		redundantYSpace = (viewHeight - scale * drawable.getIntrinsicHeight()) / 2;
		matrix.postTranslate(redundantXSpace, redundantYSpace);
		origWidth = viewWidth - 2 * redundantXSpace;
		origHeight = viewHeight - 2 * redundantYSpace;
		updateBounds();
		setImageMatrix(matrix);
	}

	private void updateBounds() {
		// With the example above at saveScale 2: right = 2000 - 1000 - 400 = 600, which is how far
		// the 1600-wide image overhangs the 1000-wide view.
		right = viewWidth * saveScale - viewWidth - 2 * redundantXSpace * saveScale;
		bottom = viewHeight * saveScale - viewHeight - 2 * redundantYSpace * saveScale;
	}

	private final class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
		@Override
		public boolean onScaleBegin(ScaleGestureDetector detector) {
			mode = ZOOM;
			return true;
		}

		@Override
		public boolean onScale(ScaleGestureDetector detector) {
			float factor = detector.getScaleFactor();
			// For example, saveScale 2.8 times factor 1.2 gives 3.36, clamped to 3.0. The applied
			// factor then becomes 3.0 / 2.8, about 1.07.
			float scale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, saveScale * factor));
			factor = scale / saveScale;
			saveScale = scale;
			updateBounds();
			// While the image still fits in either dimension, it is scaled about the view's centre
			// so it stays centred.
			if (origWidth * saveScale <= viewWidth || origHeight * saveScale <= viewHeight) {
				matrix.postScale(factor, factor, viewWidth / 2, viewHeight / 2);
			} else {
				matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
			}
			// Pull the image back to the edges it may have left.
			matrix.getValues(matrixValues);
			float x = matrixValues[Matrix.MTRANS_X];
			float y = matrixValues[Matrix.MTRANS_Y];
			float dx = 0;
			float dy = 0;
			if (origWidth * saveScale > viewWidth) {
				// A positive x means a gap at the left, which is removed by shifting -x. With
				// right 600 and x at -650, dx = -(600 - 650) = 50.
				dx = x > 0 ? -x : (x < -right ? -(right + x) : 0);
			}
			if (origHeight * saveScale > viewHeight) {
				dy = y > 0 ? -y : (y < -bottom ? -(bottom + y) : 0);
			}
			matrix.postTranslate(dx, dy);
			return true;
		}
	}
}
