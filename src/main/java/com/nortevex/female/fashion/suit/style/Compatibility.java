/*
 * Returns the preview sizes that the given camera parameters report as supported.
 */
package com.nortevex.female.fashion.suit.style;

import android.hardware.Camera;

import java.util.List;

public class Compatibility {

	public static List<Camera.Size> getSupportedPreviewSizes(Camera.Parameters params) {
		return params.getSupportedPreviewSizes();
	}
}
