/*
 * Drives PhotoSuitMaker in Robolectric through Phone: suit choice and arrows, drag and pinch of
 * the suit overlay, camera preview, take, save and discard. It also covers saving when the folder
 * cannot be written, the camera held elsewhere, and the dress picker round trip. Each test gets a
 * fresh activity over a red 470 x 320 camera picture. The suit drawables read blue, green and
 * yellow at pixel (0, 0), so colours identify which suit is shown.
 */
package com.nortevex.female.fashion.suit.style;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class PhotoSuitMakerTest {

	private PhotoSuitMaker activity;
	private File folder;

	@Before
	public void setUp() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		folder = new File(Environment.getExternalStorageDirectory(), "FemaleFashionSuitStyle");
		// A plain red picture lets saved pixels away from the suit be checked against red.
		ShadowPhoneCamera.picture = Bitmap.createBitmap(470, 320, Bitmap.Config.ARGB_8888);
		ShadowPhoneCamera.picture.eraseColor(Color.RED);
		// The shadow's flag is static, so it must be reset before each test.
		ShadowPhoneCamera.busy = false;
		activity = Phone.start(Phone.launcher());
	}

	@Test
	public void startShowsFirstSuitAndIdExtraOpensThatSuit() {
		// The first suit is shown and the left arrow is hidden because there is nothing before it.
		assertEquals(Color.BLUE, suitColour(activity));
		assertEquals(View.INVISIBLE, view(R.id.left).getVisibility());

		// A plain intent with only "id" set, unlike the launcher intent, selects the second suit,
		// and then both arrows show.
		PhotoSuitMaker second = Phone.start(new Intent().putExtra("id", 1));
		assertEquals(Color.GREEN, suitColour(second));
		assertEquals(View.VISIBLE, second.findViewById(R.id.left).getVisibility());
		assertEquals(View.VISIBLE, second.findViewById(R.id.right).getVisibility());
	}

	@Test
	public void arrowsStepThroughSuitsAndHideAtEitherEnd() {
		click(R.id.right);
		assertEquals(Color.GREEN, suitColour(activity));
		assertEquals(View.VISIBLE, view(R.id.left).getVisibility());
		click(R.id.right);
		assertEquals(Color.YELLOW, suitColour(activity));
		assertEquals(View.INVISIBLE, view(R.id.right).getVisibility());
		click(R.id.left);
		click(R.id.left);
		assertEquals(Color.BLUE, suitColour(activity));
		assertEquals(View.INVISIBLE, view(R.id.left).getVisibility());
		assertEquals(View.VISIBLE, view(R.id.right).getVisibility());
	}

	@Test
	public void dragMovesSuitAndPinchScalesIt() {
		drag(10, 10, 110, 160);
		// Dragging from (10, 10) to (110, 160) leaves a pure translation of 100, 150.
		assertArrayEquals(new float[] { 1, 0, 100, 0, 1, 150, 0, 0, 1 }, matrix(), 0.01f);

		touch(MotionEvent.ACTION_DOWN, 100, 100);
		// The shifted index marks pointer 1 as the finger that went down.
		touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 200, 100);
		touch(MotionEvent.ACTION_MOVE, 50, 100, 250, 100);
		// twice as large about the fingers' middle (150, 100), after the drag
		assertArrayEquals(new float[] { 2, 0, 50, 0, 2, 200, 0, 0, 1 }, matrix(), 0.01f);
	}

	@Test
	public void surfaceOpensCameraWithSupportedPreviewSizeAndPreviews() {
		assertTrue(camera().isPreviewing());
		// The preview is checked for a 90-degree display rotation and for a preview size that is
		// in the supported list.
		assertEquals(90, camera().getDisplayOrientation());
		Camera.Parameters params = ((Camera) ReflectionHelpers.getField(activity, "camera")).getParameters();
		assertTrue(params.getSupportedPreviewSizes().contains(params.getPreviewSize()));
	}

	@Test
	public void takePictureShowsSaveAndDiscardOnly() {
		click(R.id.take_picture);
		assertEquals(View.VISIBLE, view(R.id.save).getVisibility());
		assertEquals(View.VISIBLE, view(R.id.discard).getVisibility());
		for (int id : new int[] { R.id.take_picture, R.id.dresses, R.id.gallery, R.id.left_right_layout })
			assertEquals(View.INVISIBLE, view(id).getVisibility());
		// Taking a picture stops the preview along with swapping the buttons.
		assertFalse(camera().isPreviewing());
	}

	@Test
	public void saveWritesScreenWithSuitWhereItWasDragged() {
		drag(10, 10, 110, 160);
		click(R.id.take_picture);
		click(R.id.save);

		File[] saved = folder.listFiles();
		assertEquals(1, saved.length);
		assertEquals("saved at: " + saved[0].getAbsolutePath(), ShadowToast.getTextOfLatestToast());
		Bitmap png = BitmapFactory.decodeFile(saved[0].getPath());
		View screen = view(R.id.main_layout);
		assertEquals(screen.getWidth(), png.getWidth());
		assertEquals(screen.getHeight(), png.getHeight());
		// After the 100, 150 shift, (160, 250) falls 60, 100 inside the suit, while (50, 50) lies
		// above and left of it on the red picture.
		assertColour(Color.BLUE, png.getPixel(160, 250));
		assertColour(Color.RED, png.getPixel(50, 50));
		assertColour(Color.RED, png.getPixel(300, 400));
		assertButtonsBack();
	}

	@Test
	public void saveTwelveHoursLaterAtTheSameClockTimeKeepsTheFirst() {
		TimeZone zone = TimeZone.getDefault();
		try {
			for (String hour : new String[] { "GMT", "GMT+12" }) {
				// The saves run moments apart but twelve hours apart on the local clock, and both
				// must become separate files.
				TimeZone.setDefault(TimeZone.getTimeZone(hour));
				click(R.id.take_picture);
				click(R.id.save);
			}
		} finally {
			TimeZone.setDefault(zone);
		}
		assertEquals(2, folder.listFiles().length);
	}

	@Test
	public void saveThatCannotWriteSaysSoAndNotSaved() throws Exception {
		// A plain file where the folder belongs means the save cannot create its directory.
		folder.createNewFile();
		click(R.id.take_picture);
		click(R.id.save);
		assertEquals("not saved", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void cameraHeldByAnotherAppStillLetsThePictureBeSaved() {
		click(R.id.take_picture);
		ShadowPhoneCamera.busy = true;
		// Re-running the surface callbacks with the camera busy mimics the screen returning while
		// another app holds it.
		Phone.surface(activity);
		assertEquals("Camera unavailable", ShadowToast.getTextOfLatestToast());
		click(R.id.save);
		assertEquals(1, folder.listFiles().length);
		// With no camera, a further take-picture tap must leave the button showing.
		click(R.id.take_picture);
		assertEquals(View.VISIBLE, view(R.id.take_picture).getVisibility());
	}

	@Test
	public void discardWritesNothingAndBringsButtonsBack() {
		click(R.id.take_picture);
		click(R.id.discard);
		// Discard must not even create the folder.
		assertFalse(folder.exists());
		assertButtonsBack();
	}

	@Test
	public void dressesPickTheThirdSuit() {
		click(R.id.dresses);
		Intent picker = shadowOf(activity).getNextStartedActivity();
		SampleDresses dresses = Robolectric.buildActivity(SampleDresses.class, picker).setup().get();
		GridView grid = dresses.findViewById(R.id.grid);
		// Three children, one per suit image.
		assertEquals(3, grid.getChildCount());

		// Position 2 is the third suit, and its id is also 2.
		grid.performItemClick(grid.getChildAt(2), 2, 2);
		Intent picked = shadowOf(dresses).getNextStartedActivity();
		assertEquals(PhotoSuitMaker.class.getName(), picked.getComponent().getClassName());
		assertEquals(2, picked.getIntExtra("id", -1));
		assertTrue(picked.hasExtra("check"));
		assertTrue(dresses.isFinishing());
		PhotoSuitMaker third = Phone.start(picked);
		assertEquals(Color.YELLOW, suitColour(third));
		assertEquals(View.INVISIBLE, third.findViewById(R.id.right).getVisibility());
	}

	private void assertButtonsBack() {
		assertTrue(camera().isPreviewing());
		for (int id : new int[] { R.id.take_picture, R.id.dresses, R.id.gallery, R.id.left_right_layout })
			assertEquals(View.VISIBLE, view(id).getVisibility());
		assertEquals(View.INVISIBLE, view(R.id.save).getVisibility());
		assertEquals(View.INVISIBLE, view(R.id.discard).getVisibility());
	}

	private ShadowCamera camera() {
		// Reads the activity's private camera field by reflection and returns its shadow.
		return Shadow.extract(ReflectionHelpers.getField(activity, "camera"));
	}

	private static void assertColour(int expected, int actual) {
		// Summing the channel differences and requiring under 24 tolerates small colour shifts
		// from the picture's JPEG round trip and from scaling.
		int near = Math.abs(Color.red(expected) - Color.red(actual)) + Math.abs(Color.green(expected) - Color.green(actual))
				+ Math.abs(Color.blue(expected) - Color.blue(actual));
		assertTrue(Integer.toHexString(actual) + " is not " + Integer.toHexString(expected), near < 24);
	}

	private static int suitColour(PhotoSuitMaker activity) {
		ImageView suit = activity.findViewById(R.id.test);
		return ((BitmapDrawable) suit.getDrawable()).getBitmap().getPixel(0, 0);
	}

	private float[] matrix() {
		float[] values = new float[9];
		((ImageView) view(R.id.test)).getImageMatrix().getValues(values);
		return values;
	}

	private View view(int id) {
		return activity.findViewById(id);
	}

	private void click(int id) {
		view(id).performClick();
	}

	private void drag(float fromX, float fromY, float toX, float toY) {
		touch(MotionEvent.ACTION_DOWN, fromX, fromY);
		touch(MotionEvent.ACTION_MOVE, toX, toY);
		touch(MotionEvent.ACTION_UP, toX, toY);
	}

	// A touch on the whole screen, one x, y pair per finger.
	private void touch(int action, float... xy) {
		// Values come in x, y pairs, one pair per finger, so pointer ids equal their index.
		int fingers = xy.length / 2;
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[fingers];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[fingers];
		for (int i = 0; i < fingers; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		// The event is dispatched from main_layout so it travels the normal view dispatch path;
		// zero times and precision 1 are enough for the listener.
		view(R.id.main_layout).dispatchTouchEvent(
				MotionEvent.obtain(0, 0, action, fingers, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
	}
}
