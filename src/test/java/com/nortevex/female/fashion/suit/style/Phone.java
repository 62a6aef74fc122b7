package com.nortevex.female.fashion.suit.style;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowSurfaceView;

// Starts PhotoSuitMaker as a phone does: the activity, then its camera surface's holder callbacks.
class Phone {

	static Intent launcher() {
		// As the launcher starts it, with no id extra, so the first suit shows.
		return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
	}

	static PhotoSuitMaker start(Intent intent) {
		// Robolectric's fake holder never calls the surface callbacks itself, so surface() fires
		// them.
		PhotoSuitMaker activity = Robolectric.buildActivity(PhotoSuitMaker.class, intent).setup().get();
		surface(activity);
		return activity;
	}

	// The surface's callbacks, also as when the screen shows again.
	static void surface(PhotoSuitMaker activity) {
		// The SurfaceView is the first child of the view with id surfaceView, not that view
		// itself.
		SurfaceView surface = (SurfaceView) ((ViewGroup) activity.findViewById(R.id.surfaceView)).getChildAt(0);
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(surface).getFakeSurfaceHolder();
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceCreated(holder);
			callback.surfaceChanged(holder, PixelFormat.RGBA_8888, surface.getWidth(), surface.getHeight());
		}
	}
}
