package com.nortevex.female.fashion.suit.style.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ImageView;

import com.nortevex.female.fashion.suit.style.PhotoSuitMaker;
import com.nortevex.female.fashion.suit.style.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class My_GalleryTest {

	private File folder;

	@Before
	public void setUp() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		folder = new File(Environment.getExternalStorageDirectory(), "FemaleFashionSuitStyle");
	}

	@Test
	public void showsSavedPicturesAndDeletesOneFromItsDetail() throws Exception {
		folder.mkdirs();
		// Two pictures, so that after deleting one there is still one left to count.
		save("1-2-3.png", Color.CYAN);
		save("1-2-4.png", Color.MAGENTA);
		PhotoSuitMaker main = Robolectric.buildActivity(PhotoSuitMaker.class).setup().get();
		main.findViewById(R.id.gallery).performClick();
		Intent gallery = shadowOf(main).getNextStartedActivity();
		ActivityController<My_Gallery> controller = Robolectric.buildActivity(My_Gallery.class, gallery).setup();
		GridView grid = controller.get().findViewById(R.id.gridView);
		assertEquals(2, grid.getChildCount());

		grid.performItemClick(grid.getChildAt(1), 1, 0);
		Intent detail = shadowOf(controller.get()).getNextStartedActivity();
		// This test does not fix the cell order, so the chosen file is read back from the intent.
		File picture = new File(folder, detail.getStringExtra("ImgUrl"));
		Image_Detail image = Robolectric.buildActivity(Image_Detail.class, detail).setup().get();
		ImageView shown = image.findViewById(R.id.image);
		// The expected colour follows whichever file the gallery showed second.
		assertEquals(picture.getName().equals("1-2-3.png") ? Color.CYAN : Color.MAGENTA,
				((BitmapDrawable) shown.getDrawable()).getBitmap().getPixel(0, 0));

		image.findViewById(R.id.delete).performClick();
		assertFalse(picture.exists());
		assertTrue(image.isFinishing());
		// Leaving and coming back; the grid must be reloaded by the time the gallery has resumed.
		controller.pause().stop().restart().start().resume();
		// Runs the work posted to the main thread before the cells are counted.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, grid.getChildCount());
		// The flag must be cleared once the gallery has acted on it.
		assertFalse(Image_Detail.deleted);
	}

	@Test
	public void opensOverAnEmptyFolder() {
		// Without mkdirs, the folder does not exist at all here.
		GridView grid = Robolectric.buildActivity(My_Gallery.class).setup().get().findViewById(R.id.gridView);
		assertEquals(0, grid.getChildCount());
	}

	@Test
	public void showsAFileThatIsNoPictureAsAnEmptyCell() throws Exception {
		folder.mkdirs();
		// An empty .png file cannot be decoded, yet it must still take a cell.
		new FileOutputStream(new File(folder, "broken.png")).close();
		GridView grid = Robolectric.buildActivity(My_Gallery.class).setup().get().findViewById(R.id.gridView);
		assertEquals(1, grid.getChildCount());
	}

	private void save(String name, int colour) throws Exception {
		Bitmap bitmap = Bitmap.createBitmap(60, 90, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(colour);
		try (FileOutputStream out = new FileOutputStream(new File(folder, name))) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
