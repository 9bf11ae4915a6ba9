/*
 * Handles touch on a TouchImageView. Every event goes to the view's scale detector; one finger
 * drags the image by translating its matrix while keeping it inside the view bounds, and a
 * near-still tap counts as a click. Drag state lives on the image in mode, last and start.
 */
package com.mivorio.dev181817.app291585;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

final class TouchImageListener implements View.OnTouchListener {
	final TouchImageView image;

	TouchImageListener(TouchImageView image)
	{
		this.image = image;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event)
	{
		float deltaX = 0.0F;
		image.scaleDetector.onTouchEvent(event);
		// The current translation is read before any change, so the clamps below compare against
		// the state the image is in now.
		image.matrix.getValues(image.matrixValues);
		float transX = image.matrixValues[Matrix.MTRANS_X];
		float transY = image.matrixValues[Matrix.MTRANS_Y];
		PointF current = new PointF(event.getX(), event.getY());
		switch (event.getAction())
		{
		// Mode 1 means dragging.
		case MotionEvent.ACTION_DOWN:
			image.last.set(event.getX(), event.getY());
			image.start.set(image.last);
			image.mode = 1;
			break;
		case MotionEvent.ACTION_UP:
		{
			image.mode = 0;
			// Movement is measured from start, the down point, not from the last move.
			int movedX = (int)Math.abs(current.x - image.start.x);
			int movedY = (int)Math.abs(current.y - image.start.y);
			// a touch that barely moved counts as a click
			if ((movedX < 3) && (movedY < 3))
				image.performClick();
			break;
		}
		case MotionEvent.ACTION_MOVE:
			if (image.mode == 1)
			{
				float dx = current.x - image.last.x;
				float deltaY = current.y - image.last.y;
				// The scaled size decides which axes may move: a width narrower than the view
				// allows only vertical movement, a height shorter than the view only horizontal,
				// and otherwise both.
				float scaledWidth = Math.round(image.origWidth * image.saveScale);
				float scaledHeight = Math.round(image.origHeight * image.saveScale);
				// keep the scaled image inside the view bounds while dragging
				if (scaledWidth < image.viewWidth)
				{
					// Deltas are clamped to keep the translation between -bottom and 0; with
					// transY -10 and deltaY 25, deltaY becomes 10 and the translation stops at 0.
					if (transY + deltaY > 0.0F)
						deltaY = -transY;
					else if (transY + deltaY < -image.bottom)
						deltaY = -(image.bottom + transY);
				}
				else if (scaledHeight < image.viewHeight)
				{
					if (transX + dx > 0.0F)
					{
						deltaX = -transX;
						deltaY = 0.0F;
					}
					else if (transX + dx < -image.right)
					{
						deltaX = -(image.right + transX);
						deltaY = 0.0F;
					}
					else
					{
						deltaY = 0.0F;
						deltaX = dx;
					}
				}
				else
				{
					if (transX + dx > 0.0F)
						dx = -transX;
					else if (transX + dx < -image.right)
						dx = -(image.right + transX);
					if (transY + deltaY > 0.0F)
					{
						deltaY = -transY;
						deltaX = dx;
					}
					else if (transY + deltaY < -image.bottom)
					{
						deltaY = -(image.bottom + transY);
						deltaX = dx;
					}
					else
					{
						deltaX = dx;
					}
				}
				image.matrix.postTranslate(deltaX, deltaY);
				// last follows the finger, so the next move is measured from this point.
				image.last.set(current.x, current.y);
			}
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// Dragging restarts only on a new ACTION_DOWN, which is the only place mode is set
			// back to 1.
			image.mode = 0;
			break;
		default:
			break;
		}
		image.setImageMatrix(image.matrix);
		image.invalidate();
		// Consuming every event keeps the later move and up events coming to this listener.
		return true;
	}
}
