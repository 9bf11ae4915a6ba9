package com.mivorio.dev181817.app291585;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

/**
 * Drags a zoomed image and treats a near-stationary tap as a click. Scaling is handled by the
 * scale detector.
 */
final class TouchImageListener implements View.OnTouchListener {
	final TouchImageView image;

	TouchImageListener(TouchImageView paramTouchImageView)
	{
		this.image = paramTouchImageView;
	}

	@Override
	public final boolean onTouch(View paramView, MotionEvent paramMotionEvent)
	{
		float deltaX = 0.0F;
		image.scaleDetector.onTouchEvent(paramMotionEvent);
		image.matrix.getValues(image.matrixValues);
		// Matrix entries 2 and 5 are the current x and y translation.
		float f1 = image.matrixValues[2];
		float f2 = image.matrixValues[5];
		PointF localPointF = new PointF(paramMotionEvent.getX(), paramMotionEvent.getY());
		switch (paramMotionEvent.getAction())
		{
		// Action 0 is down, 1 is up, 2 is move and 6 is pointer up. Mode 1 means dragging.
		case 0:
			image.last.set(paramMotionEvent.getX(), paramMotionEvent.getY());
			image.start.set(image.last);
			image.mode = 1;
			break;
		case 1:
		{
			image.mode = 0;
			int i = (int)Math.abs(localPointF.x - image.start.x);
			int j = (int)Math.abs(localPointF.y - image.start.y);
			// a touch that barely moved counts as a click
			if ((i < 3) && (j < 3))
				image.performClick();
			break;
		}
		case 2:
			if (image.mode == 1)
			{
				float f3 = localPointF.x - image.last.x;
				float f4 = localPointF.y - image.last.y;
				float f5 = Math.round(image.origWidth * image.saveScale);
				float f6 = Math.round(image.origHeight * image.saveScale);
				// keep the scaled image inside the view bounds while dragging
				if (f5 < image.viewWidth)
				{
					// Translation must stay between 0 and -bottom, so the move is clamped to that
					// range.
					if (f2 + f4 > 0.0F)
						f4 = -f2;
					else if (f2 + f4 < -image.bottom)
						f4 = -(image.bottom + f2);
				}
				else if (f6 < image.viewHeight)
				{
					if (f1 + f3 > 0.0F)
					{
						deltaX = -f1;
						f4 = 0.0F;
					}
					else if (f1 + f3 < -image.right)
					{
						deltaX = -(image.right + f1);
						f4 = 0.0F;
					}
					else
					{
						f4 = 0.0F;
						deltaX = f3;
					}
				}
				else
				{
					if (f1 + f3 > 0.0F)
						f3 = -f1;
					else if (f1 + f3 < -image.right)
						f3 = -(image.right + f1);
					if (f2 + f4 > 0.0F)
					{
						f4 = -f2;
						deltaX = f3;
					}
					else if (f2 + f4 < -image.bottom)
					{
						f4 = -(image.bottom + f2);
						deltaX = f3;
					}
					else
					{
						deltaX = f3;
					}
				}
				image.matrix.postTranslate(deltaX, f4);
				image.last.set(localPointF.x, localPointF.y);
			}
			break;
		case 6:
			image.mode = 0;
			break;
		default:
			break;
		}
		image.setImageMatrix(image.matrix);
		image.invalidate();
		// Always consumes the event, so later gestures keep arriving here.
		return true;
	}
}
