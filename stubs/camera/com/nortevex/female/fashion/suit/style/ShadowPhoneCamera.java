// Stand-in for the phone's camera, for the tests and the start only: a Robolectric shadow whose
// takePicture hands the JPEG callback the JPEG encoding of the picture that the caller sets,
// and open fails while the caller says another app holds the camera.
package com.nortevex.female.fashion.suit.style;

import android.graphics.Bitmap;
import android.hardware.Camera;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

import java.io.ByteArrayOutputStream;

@Implements(Camera.class)
public class ShadowPhoneCamera extends ShadowCamera {

	// What the lens sees.
	public static Bitmap picture;
	public static boolean busy;

	@RealObject
	private Camera camera;

	@Implementation
	protected static Camera open() {
		if (busy)
			throw new RuntimeException("Fail to connect to camera service");
		return ShadowCamera.open();
	}

	@Implementation
	protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw,
			Camera.PictureCallback jpeg) {
		ByteArrayOutputStream jpegData = new ByteArrayOutputStream();
		picture.compress(Bitmap.CompressFormat.JPEG, 100, jpegData);
		// Null callbacks throw here; the real takePicture accepts null.
		shutter.onShutter();
		raw.onPictureTaken(null, camera);
		jpeg.onPictureTaken(jpegData.toByteArray(), camera);
	}
}
