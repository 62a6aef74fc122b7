/*
 * Shows a full-screen live camera preview behind a selectable outfit image, takes a photo, then
 * lets the user save or discard the combined picture. onCreate wires the buttons, reads an
 * optional starting outfit index from the intent, and adds the inner camera surface, whose
 * callbacks open, size, start and release the shared camera field. The JPEG callback decodes,
 * scales and rotates the shot into capture, stops the preview and swaps the capture buttons for
 * save and discard. Save snapshots the layout, draws it over capture and writes a PNG to external
 * storage. StartApp ad calls follow the activity lifecycle.
 */
package com.nortevex.female.fashion.suit.style;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;
import com.nortevex.female.fashion.suit.style.gallery.My_Gallery;
import com.nortevex.female.fashion.suit.style.utility.utility;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class PhotoSuitMaker extends Activity implements SurfaceHolder.Callback, View.OnClickListener {

	
	Bitmap bmp;
	ViewPager viewPager;
	ImageView sample_dresses, gallery, take_picture;
	private RelativeLayout left_right_layout;
	/**
	 * Index into utility.images of the outfit shown in test; the left and right arrows move it and
	 * hide themselves at either end.
	 */
	int position;
	ImageView left, right;
	private RelativeLayout main_layout, middle_layout, bottom_layout, saveDiscardLayout;
	private int width, height;
	ImageView test;
	private RelativeLayout surface;
	/**
	 * Shared by the CameraSurface callbacks and the click handler; it is set to null whenever
	 * released, which is why the click handler checks for null before each use.
	 */
	private Camera camera;
	private CameraSurface cameraSurface;
	private Camera.ShutterCallback shutterCallback;
	private Camera.PictureCallback rawCallback;
	private Camera.PictureCallback jpegCallback;
	ImageView discard, save;
	/**
	 * Holds the last scaled and rotated photo; saveToGallery uses it as the bottom layer and size
	 * of the saved image.
	 */
	Bitmap capture;
	private String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
	/**
	 * Joined directly onto the storage root path in string concatenation, so both slashes are
	 * needed.
	 */
	private String newFolder = "/FemaleFashionSuitStyle/";
	private RelativeLayout picture_layout;
	String imageFilePath = "o";
	BitmapDrawable myDrawable;
	int length;
	PagerAdapter adapter;
	ImageView rate, share, more;
	private StartAppAd startAppAd;
	private HashMap<Integer, Integer> replaceMap = new HashMap<Integer, Integer>();
	private boolean myBoolean = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Only the exception matters here: with no extras, getExtras() returns null, the call
		// throws and the splash ad is shown; a missing "check" key alone just yields 0.
		try {
			Intent i = getIntent();
			i.getExtras().getInt("check");
		} catch (Exception e) {
			StartAppAd.showSplash(this, savedInstanceState);
		}
		setContentView(R.layout.main_activity);
		StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID");
		initAds();		
		take_picture = findViewById(R.id.take_picture);
		sample_dresses = findViewById(R.id.dresses);
		gallery = findViewById(R.id.gallery);
		left = findViewById(R.id.left);
		right = findViewById(R.id.right);
		test = findViewById(R.id.test);
	
		save = findViewById(R.id.save);
		discard = findViewById(R.id.discard);

		// Screen pixel size, used by the JPEG callback to scale the photo before it is rotated.
		DisplayMetrics dMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dMetrics);
		width = dMetrics.widthPixels;
		height = dMetrics.heightPixels;

		main_layout = findViewById(R.id.main_layout);
		middle_layout = findViewById(R.id.middle_relative);
		bottom_layout = findViewById(R.id.bottom_relative);
		left_right_layout = findViewById(R.id.left_right_layout);
	
		take_picture.setOnClickListener(this);
		sample_dresses.setOnClickListener(this);
		gallery.setOnClickListener(this);
		left.setOnClickListener(this);
		right.setOnClickListener(this);
		
		save.setOnClickListener(this);
		discard.setOnClickListener(this);
		
		// Image 0 is the default; if the intent has no extras the exception is swallowed and
		// position stays 0.
		test.setImageResource(utility.images[0]);

		try {
			Intent i = getIntent();
			position = i.getExtras().getInt("id");
			test.setImageResource(utility.images[position]);
		} catch (Exception e) {

		}
		
		
		
		// Hides the arrow that would step past either end; with a single image only the left arrow
		// is hidden.
		length = utility.images.length;
		if (position == 0)
			left.setVisibility(View.INVISIBLE);
		else if (position == (length - 1))
			right.setVisibility(View.INVISIBLE);
		
		test.setOnTouchListener(new Touch());
		surface = findViewById(R.id.surfaceView);
	// The holder callbacks are registered on CameraSurface itself, so it, not the activity's empty
	// callbacks, opens and releases the camera.
	cameraSurface = new CameraSurface(getApplicationContext());
		surface.addView(cameraSurface);
		
		// The shutter and raw callbacks do nothing; takePicture still receives them, and only the
		// JPEG callback does work.
		shutterCallback = new Camera.ShutterCallback() {
		
			public void onShutter() {
			
			}


		};

		rawCallback = new Camera.PictureCallback() {
			
			public void onPictureTaken(byte[] images, Camera camera) {
			
			}
		};

		// Called when picture has been taken

		jpegCallback = new Camera.PictureCallback() {


			public void onPictureTaken(byte[] data, Camera camera) {

				// Scaling to height x width and then turning a quarter turn gives a screen-shaped
				// portrait bitmap, e.g. a 720x1280 screen scales to 1280x720, then rotates to
				// 720x1280.
				Matrix matrix = new Matrix();
				matrix.postRotate(90);

			
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inPurgeable = true;
				capture = BitmapFactory.decodeByteArray(data, 0, data.length,
						options);
				// If scaling or rotating throws, the error is toasted and the unscaled decode
				// becomes the preview background; the finally block still runs before the return,
				// so the preview stops and the buttons switch on both paths.
				try{
				capture = Bitmap.createScaledBitmap(capture, height, width,true);
				capture = Bitmap.createBitmap(capture, 0, 0,
						capture.getWidth(), capture.getHeight(), matrix, true);
				}
				catch(Throwable t){
				Toast.makeText(getApplicationContext(), t.toString(), Toast.LENGTH_LONG).show();
				myDrawable = new BitmapDrawable(capture);
				surface.setBackgroundDrawable(myDrawable);
				t.printStackTrace();
				surface.bringToFront();
				middle_layout.bringToFront();
				return;}	
				finally{
				camera.stopPreview();
				
				sample_dresses.setVisibility(View.INVISIBLE);
				take_picture.setVisibility(View.INVISIBLE);
				gallery.setVisibility(View.INVISIBLE);
				save.setVisibility(View.VISIBLE);
				discard.setVisibility(View.VISIBLE);
				
				
				left_right_layout.setVisibility(View.INVISIBLE);}}
		};
	}

	public static boolean isSdPresent() {

		return Environment.getExternalStorageState().equals(

		Environment.MEDIA_MOUNTED);

	}


	public void onClick(View v) {

		switch (v.getId()) {

		
			// Stepping left re-shows the right arrow; reaching index 0 hides the left one.
			case R.id.left:
			if (position != 0) {
				position--;
				
				test.setImageResource(utility.images[position]);
				right.setVisibility(View.VISIBLE);
				
			}
			if (position == 0)
				left.setVisibility(View.INVISIBLE);
			
			
			break;
		case R.id.right:
			// Stepping right re-shows the left arrow; reaching the last index, length - 1, hides
			// the right arrow, so it no longer receives clicks.
			if (position < length) {
				position++;
				
				test.setImageResource(utility.images[position]);
				left.setVisibility(View.VISIBLE);
				
				
			}
			if (position == (length - 1))
				right.setVisibility(View.INVISIBLE);
			break;

		case R.id.dresses:
			Intent i = new Intent(this, SampleDresses.class);
			startActivity(i);
		

			break;
		// The photo arrives asynchronously in jpegCallback, which changes the buttons; nothing
		// happens if the camera failed to open.
		case R.id.take_picture:
			if (camera != null)
				camera.takePicture(shutterCallback, rawCallback,
					jpegCallback);
			
				
			
			break;
		case R.id.gallery:
			startActivity(new Intent(this, My_Gallery.class));
		
			break;
		// Restarts the preview that jpegCallback stopped and restores the capture controls;
		// capture itself is left as is.
		case R.id.discard:

			System.gc();
			if (camera != null)
				camera.startPreview(); 
		
			sample_dresses.setVisibility(View.VISIBLE);
			take_picture.setVisibility(View.VISIBLE);
			gallery.setVisibility(View.VISIBLE);

			save.setVisibility(View.INVISIBLE);
			discard.setVisibility(View.INVISIBLE);
		
			left_right_layout.setVisibility(View.VISIBLE);
			break;
		// The buttons and bottom bar are hidden before saveToGallery so its drawing-cache snapshot
		// leaves them out, then restored afterwards.
		case R.id.save:

			
			save.setVisibility(View.INVISIBLE);
			discard.setVisibility(View.INVISIBLE);
			bottom_layout.setVisibility(View.GONE);
			saveToGallery();
		
			if (camera != null)
				camera.startPreview();

			left_right_layout.setVisibility(View.VISIBLE);
			bottom_layout.setVisibility(View.VISIBLE);
			sample_dresses.setVisibility(View.VISIBLE);
			take_picture.setVisibility(View.VISIBLE);
			gallery.setVisibility(View.VISIBLE);
		
			save.setVisibility(View.INVISIBLE);
			discard.setVisibility(View.INVISIBLE);
			break;

		
		

		}
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}

	public void surfaceCreated(SurfaceHolder holder) {

		

	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		
	}

	
	/**
	 * Opens the camera when its surface is created, sizes and starts the preview when the surface
	 * changes, and releases it when the surface is destroyed.
	 */
	class CameraSurface extends SurfaceView implements SurfaceHolder.Callback {
		SurfaceHolder holder;

		CameraSurface(Context context) {
			super(context);

			try {
				holder = getHolder();
				holder.addCallback(this);
				// Push buffers are required for camera preview on older platform versions and
				// ignored on newer ones.
				holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
			} catch (Exception e) {

			}
		}

		public void surfaceCreated(SurfaceHolder holder) {
			
			try {
				// Any camera still held is stopped and released first, because Camera.open fails
				// while another instance holds the device.
				if (camera != null) {

				
					try {
						camera.stopPreview();
					} catch (Exception e) {
					}

					try {
						camera.release();
					} catch (Exception e) {
					}
					camera = null;
				}

				camera = Camera.open();
			
				camera.setPreviewDisplay(holder);

			} catch (Exception e) {
				// After a failed open, any partly opened camera is released so the field ends up
				// null and the click handler skips it.
				Toast.makeText(getApplicationContext(), "Camera unavailable", Toast.LENGTH_LONG).show();

				try {
					if (camera != null) 
					{
	
				
				
						try {
							camera.stopPreview();
						} catch (Exception e2) {
						}

						try {
							camera.release();
						} catch (Exception e2) {
						}
						camera = null;
					}
				} catch (Exception ee) {			

				}

			}
		}

		
		public void surfaceDestroyed(SurfaceHolder holder) {
		

			try {
				if (camera != null) {

			
					try {
						camera.stopPreview();
					} catch (Exception e) {
					}

					try {
						camera.release();
					} catch (Exception e) {
					}
					camera = null;
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		public void surfaceChanged(SurfaceHolder holder, int f, int width,
				int height) {

			try {
				// With no open camera this throws, and the outer catch just prints it, so no
				// preview starts.
				Camera.Parameters params = camera.getParameters();
				try {
					// Pick the widest supported preview size that fits the screen width
					List<Camera.Size> supportedSizes = Compatibility.getSupportedPreviewSizes(params);
					float ff = (float) width / height;
					Log.d("", "Screen res: w:" + width + " h:" + height + " aspect ratio:" + ff);
					float bff = 0;
					int bestw = 0;
					int besth = 0;
					Iterator<Camera.Size> itr = supportedSizes.iterator();
					while (itr.hasNext()) {
						Camera.Size element = itr.next();
						float cff = (float) element.width / element.height;
						Log.d("Deels", "Candidate camera element: w:" + element.width + " h:" + element.height
								+ " aspect ratio:" + cff);
						// bff starts at 0, so the ratio test reduces to cff >= bff: a size is
						// taken when its width fits the screen, is at least the current best width
						// and has a ratio at least the current best's. For a 720x1280 surface and
						// sizes 640x480, 1280x720, 320x240 in that order, 640x480 is taken,
						// 1280x720 is too wide and 320x240 is narrower, so 640x480 wins.
						if (ff - cff <= ff - bff && element.width <= width && element.width >= bestw) {
							bff = cff;
							bestw = element.width;
							besth = element.height;
						}
					}
					Log.d("Deels", "Chosen camera element: w:" + bestw + " h:" + besth + " aspect ratio:" + bff);
					// When no size fits the width, a fixed 480x320 is used.
					if (bestw == 0 || besth == 0) {
						Log.d("Deels", "Using default camera parameters!");
						bestw = 480;
						besth = 320;
					}
					params.setPreviewSize(bestw, besth);
					// Portrait (ROTATION_0) turns the preview 90 degrees, landscape 0 and
					// upside-down 180; ROTATION_270 leaves the orientation unchanged.
					switch (getWindowManager().getDefaultDisplay().getRotation()) {
					case Surface.ROTATION_0:
						camera.setDisplayOrientation(90);
						break;
					case Surface.ROTATION_90:
						camera.setDisplayOrientation(0);
						break;
					case Surface.ROTATION_180:
						camera.setDisplayOrientation(180);
						break;
					default:
						break;
					}
				} catch (Exception e) {
					// On any failure the fallback size is still applied and the preview still
					// started below.
					params.setPreviewSize(480, 320);
				}

				
				camera.setParameters(params);
				
				camera.startPreview();

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	public void saveToGallery() {
	
		main_layout.setDrawingCacheEnabled(true);
		// The drawing cache is copied with createBitmap before use; this snapshot becomes the top
		// layer over capture.
		Bitmap bitmap = Bitmap.createBitmap(main_layout.getDrawingCache());
		bitmap = overlay(capture, bitmap);
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
		stream.toByteArray();
		try {
			String dirPath = Environment.getExternalStorageDirectory()
					.toString();
			
			File wallpaperDirectory = new File(
					Environment.getExternalStorageDirectory() + newFolder);

			wallpaperDirectory.mkdirs();

			Calendar c = Calendar.getInstance();
			int seconds = c.get(Calendar.SECOND);
			int hour = c.get(Calendar.HOUR_OF_DAY);
			int min = c.get(Calendar.MINUTE);
			// Name is year-dayOfYear-hour-minute-second with no zero padding, so names are unique
			// only to the second.
			String time_el = c.get(Calendar.YEAR) + "-" + c.get(Calendar.DAY_OF_YEAR) + "-" + String.valueOf(hour) + "-"
					+ String.valueOf(min) + "-" + String.valueOf(seconds);

			File file = new File(dirPath, newFolder + time_el + ".png");

			
			FileOutputStream fOut = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
			fOut.flush();
			fOut.close();
			Toast.makeText(this, "saved at: " + file.getAbsolutePath(),
					Toast.LENGTH_LONG).show();
			// Shown on success, but the save case in onClick hides them again right after this
			// returns.
			save.setVisibility(View.VISIBLE);
			discard.setVisibility(View.VISIBLE);

		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(this, "not saved", Toast.LENGTH_LONG).show();

			

		}

	}
	public static Bitmap overlay(Bitmap bmp1, Bitmap bmp2) {
		// The result takes bmp1's size and config; bmp2 is drawn at the origin on top, and any
		// part past bmp1's bounds is clipped.
		Bitmap bmOverlay = Bitmap.createBitmap(bmp1.getWidth(), bmp1.getHeight(), bmp1.getConfig());
		Canvas canvas = new Canvas(bmOverlay);
		canvas.drawBitmap(bmp1, new Matrix(), null);
	
		canvas.drawBitmap(bmp2, 0, 0 ,null);
		return bmOverlay;
	  
	}
	private void initAds() {
		startAppAd = new StartAppAd(this);
		// onResume is called here at creation and again by the activity's own onResume.
		startAppAd.onResume();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		startAppAd.onBackPressed();
	}
	@Override
	protected void onPause() {

			super.onPause();
		
		startAppAd.onPause();
	}
	
	protected void onResume() {
		super.onResume();
		startAppAd.onResume();
	}

}
