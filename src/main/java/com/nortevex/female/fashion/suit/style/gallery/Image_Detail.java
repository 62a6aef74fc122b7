/*
 * Builds the picture's path from the "ImgUrl" extra. The folder is on external storage when
 * My_Gallery reports it present, else under the app's files directory. The screen shows the
 * decoded file, and the delete button removes it, raises the static deleted flag and closes.
 */
package com.nortevex.female.fashion.suit.style.gallery;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import com.nortevex.female.fashion.suit.style.R;

import java.io.File;

// Shows one saved picture and lets the user delete it.
public class Image_Detail extends Activity {

	// Set when a picture is deleted, so that My_Gallery reloads.
	public static boolean deleted = false;

	/**
	 * It is appended straight onto the base path, so it carries both slashes.
	 */
	private String newFolder = "/FemaleFashionSuitStyle/";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_detail);
		String location = My_Gallery.isSdPresent() ? Environment.getExternalStorageDirectory() + newFolder
				: getFilesDir() + newFolder;
		// Final so the click listener below can reach the same file.
		final File file = new File(location, getIntent().getStringExtra("ImgUrl"));
		((ImageView) findViewById(R.id.image)).setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
		findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				file.delete();
				deleted = true;
				finish();
			}
		});
	}
}
