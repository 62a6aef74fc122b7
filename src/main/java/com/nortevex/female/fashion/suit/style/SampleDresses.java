/*
 * Fills a grid with one image per entry of utility.images, in array order. A tap starts
 * PhotoSuitMaker with the tapped position as the "id" extra and 1 as "check", then finishes this
 * screen.
 */
package com.nortevex.female.fashion.suit.style;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.nortevex.female.fashion.suit.style.utility.utility;

// Lets the user pick a suit; PhotoSuitMaker then opens on it.
public class SampleDresses extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sample_dresses);
		GridView grid = findViewById(R.id.grid);
		grid.setAdapter(new BaseAdapter() {
			public int getCount() {
				return utility.images.length;
			}

			public Object getItem(int position) {
				return utility.images[position];
			}

			public long getItemId(int position) {
				// The position doubles as the id, since entries are only ever addressed by index.
				return position;
			}

			public View getView(int position, View convertView, ViewGroup parent) {
				// Reuses the view the grid hands back when there is one; only the image resource
				// changes per position.
				ImageView imageView = convertView == null ? new ImageView(SampleDresses.this)
						: (ImageView) convertView;
				imageView.setImageResource(utility.images[position]);
				return imageView;
			}
		});
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				Intent i = new Intent(SampleDresses.this, PhotoSuitMaker.class);
				i.putExtra("id", position);
				i.putExtra("check", 1);
				startActivity(i);
				// Finishing here means going back from PhotoSuitMaker skips the picker.
				finish();
			}
		});
	}
}
