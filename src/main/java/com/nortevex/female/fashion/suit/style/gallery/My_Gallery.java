package com.nortevex.female.fashion.suit.style.gallery;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.nortevex.female.fashion.suit.style.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class My_Gallery extends Activity {

	private String newFolder = "/FemaleFashionSuitStyle/";
	private GridView gridView;

	private ArrayList<Bitmap> photo = new ArrayList<Bitmap>();
	private HashMap<Integer, Bitmap> cache = new HashMap<Integer, Bitmap>();

	private String extStorageDirectory = Environment
			.getExternalStorageDirectory().toString();
	private String _location;

	private ImageAdapter imageAdapter;

	private String imageFileList[];

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.my_gallery);

		LinearLayout layout = findViewById(R.id.adlayout);
		AdView adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		layout.addView(adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		gridView = findViewById(R.id.gridView);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {
				Intent i = new Intent(My_Gallery.this, Image_Detail.class);
				// Position indexes the file names, so photo must hold one entry per listed file,
				// in the same order.
				i.putExtra("ImgUrl", imageFileList[position]);
				startActivity(i);
			}
		});

		new MyGalleryAsy().execute();
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (Image_Detail.deleted == true) {
			// readImage appends, so a fresh list is needed or every image would appear twice after
			// reloading.
			photo = new ArrayList<Bitmap>();
			cache.clear();
			new MyGalleryAsy().execute();
			// The flag is reset only after the reload has started, so each deletion triggers one
			// reload.
			Image_Detail.deleted = false;
		}
	}

	private void readImage() {
		try {
			if (isSdPresent()) {
				// Without mounted external storage, images are read from app-private storage.
				_location = extStorageDirectory + newFolder;
			} else {
				_location = getFilesDir() + newFolder;
			}

			File f = new File(_location);
			if (f.isDirectory()) {
				imageFileList = f.list();
				if (imageFileList != null) {
					for (int i = 0; i < imageFileList.length; i++) {
						try {
							Bitmap bitmap = BitmapFactory
									.decodeFile(_location
											+ imageFileList[i].trim());
							// A failed decode still adds its result here, which keeps photo
							// indices lined up with imageFileList for the click handler.
							photo.add(bitmap);
						} catch (Exception e) {
						}
					}
				}
			}
		} catch (Exception ex) {
		}
	}

	public static boolean isSdPresent() {

		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);

	}

	private Bitmap cacheImage(Integer imagePosition) {

		Bitmap value = null;
		Bitmap bitmap = null;
		try {
			if (cache.containsKey(imagePosition)) {
				value = cache.get(imagePosition);

			} else if (photo.get(imagePosition) != null) {

				BitmapFactory.Options bfOptions = new BitmapFactory.Options();
				bfOptions.inPurgeable = true;

				bitmap = photo.get(imagePosition);

				int height = bitmap.getHeight();
				int width = bitmap.getWidth();

				// Thumbnails are a quarter of each side, e.g. 1200x1600 becomes 300x400, and are
				// kept per position.
				value = Bitmap.createScaledBitmap(photo.get(imagePosition),
						(width / 4), (height / 4), true);

				cache.put(imagePosition, value);
			}
		} catch (OutOfMemoryError e) {
			// On running out of memory all thumbnails are dropped and null is returned, so that
			// cell shows no image.
			cache.clear();
		}

		return value;
	}

	public class ImageAdapter extends BaseAdapter {
		private Context context;
		private LayoutInflater layoutInflater;
		private int width;
		private int mGalleryItemBackground;

		public ImageAdapter(Context applicationcontext) {
			context = applicationcontext;
		}

		public ImageAdapter(Context applicationcontext, int width) {
			context = applicationcontext;
			this.width = width;
		}

		@Override
		public int getCount() {
			return photo.size();
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			layoutInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// A new row is inflated on every call, so recycled views are not reused.
			convertView = layoutInflater.inflate(R.layout.galleryadapter, null);
			RelativeLayout relativeLayout = convertView
					.findViewById(R.id.galleryLayout);
			ImageView imageview = new ImageView(context);
			relativeLayout.addView(imageview, new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT, width));
			imageview.setScaleType(ImageView.ScaleType.FIT_XY);
			relativeLayout.setLayoutParams(new AbsListView.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT, width));
			imageview.setImageBitmap(cacheImage(position));

			return convertView;

		}

		public void updateItemList(ArrayList<Bitmap> itemList) {
			photo = itemList;
			notifyDataSetChanged();
		}

	}

	public class MyGalleryAsy extends AsyncTask<Void, Void, Void> {

		private ProgressDialog dialog;

		Bitmap mBitmap;

		@Override
		protected void onPreExecute() {

			dialog = ProgressDialog.show(My_Gallery.this, "",
					"Loading ...", true);
			dialog.show();
		}

		@Override
		protected Void doInBackground(Void... arg0) {

			// Runs off the UI thread; the adapter reads photo only after onPostExecute.
			readImage();
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			dialog.dismiss();

			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			// Cells are a third of the screen width, e.g. 1080 px gives 360, which also sets each
			// cell's height.
			int width = dm.widthPixels / 3;

			// With no images, no adapter is set and the grid stays empty.
			if (photo.size() > 0) {
				imageAdapter = new ImageAdapter(My_Gallery.this, width);
				gridView.setAdapter(imageAdapter);
			}

		}
	}

}
