/*
 * Turns touch events into a transform for an image view. Each gesture saves a copy of the matrix
 * when a finger goes down, and every move rebuilds the matrix from that copy plus the offset or
 * scale measured since then. The mode field carries the state between events: DRAG from the first
 * finger, ZOOM once a second finger lands far enough away, NONE on any lift.
 */
package com.nortevex.female.fashion.suit.style;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

// Fits the suit to the photo: one finger drags the overlay, two fingers pinch to scale it.
public class Touch implements View.OnTouchListener {

	private static final int NONE = 0, DRAG = 1, ZOOM = 2;

	private Matrix matrix = new Matrix();
	private Matrix savedMatrix = new Matrix();
	private PointF start = new PointF();
	private PointF mid = new PointF();
	private float oldDist;
	private int mode = NONE;

	public boolean onTouch(View v, MotionEvent event) {
		ImageView view = (ImageView) v;
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			savedMatrix.set(matrix);
			start.set(event.getX(), event.getY());
			mode = DRAG;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			oldDist = spacing(event);
			// Fingers under 10 pixels apart would give a jumpy ratio, so zoom starts only past
			// that. Otherwise mode stays DRAG and moves still follow pointer 0.
			if (oldDist > 10f) {
				savedMatrix.set(matrix);
				mid.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
				mode = ZOOM;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			mode = NONE;
			break;
		case MotionEvent.ACTION_MOVE:
			if (mode == DRAG) {
				matrix.set(savedMatrix);
				matrix.postTranslate(event.getX() - start.x, event.getY() - start.y);
			} else if (mode == ZOOM) {
				float newDist = spacing(event);
				if (newDist > 10f) {
					matrix.set(savedMatrix);
					// Example: fingers 100 apart at the second touch and 200 apart now give scale
					// 2 about the saved middle point.
					float scale = newDist / oldDist;
					matrix.postScale(scale, scale, mid.x, mid.y);
				}
			}
			break;
		}
		view.setImageMatrix(matrix);
		// Consuming every event, ACTION_DOWN included, keeps the moves and lifts of the gesture
		// coming to this listener.
		return true;
	}

	private float spacing(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		// Straight-line distance between pointers 0 and 1, so it needs two fingers down.
		return (float) Math.sqrt(x * x + y * y);
	}
}
