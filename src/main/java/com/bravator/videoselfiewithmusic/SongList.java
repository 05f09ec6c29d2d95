/*
 * Lists the device's mp3 songs from the MediaStore so the user can pick one and return its file
 * path to the caller. onCreate styles the action bar, queries the audio table once, turns each row
 * into a Song and hands the list to a SongAdapter. The menu action then reads the adapter's
 * selection and finishes with it as the result.
 */
package com.bravator.videoselfiewithmusic;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;

public class SongList extends AppCompatActivity{

	ListView listview;
	private ArrayList<Song> myList;
	SongAdapter adapter;
	AdMobUtils ad;
	File[] files;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.songlistscreen);

		listview = (ListView) findViewById(R.id.listview1);
		myList = new ArrayList<Song>();

		ad=new AdMobUtils(this);
		ad.loadBanner(R.id.adView);
		ad.setInterestitialVisibleJNI(false);

		ActionBar bar = getSupportActionBar();
		bar.setDisplayShowCustomEnabled(true);

		// The cast needs actionbar_color to resolve to a plain color drawable; any other drawable
		// type would fail here.
		ColorDrawable colorDrawable = (ColorDrawable) getResources().getDrawable(
				R.drawable.actionbar_color);
		bar.setBackgroundDrawable(colorDrawable);

		// The action bar title is shown through a custom single-line TextView taken from the
		// platform's simple_list_item_1 layout, set to the activity title and the actionbar_text
		// color.
		View view = ((LayoutInflater) this
				.getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(
				android.R.layout.simple_list_item_1, null);

		((TextView) view.findViewById(android.R.id.text1))
				.setText(getTitle());
		((TextView) view.findViewById(android.R.id.text1)).setSingleLine(true);
		((TextView) view.findViewById(android.R.id.text1))
				.setTextColor(getResources().getColor(R.color.actionbar_text));
		bar.setCustomView(view);

		ContentResolver musicResolver = getContentResolver();

		MimeTypeMap mime = MimeTypeMap.getSingleton();
		// Only rows whose MIME_TYPE equals the type the platform maps to the mp3 extension are
		// selected; the type is passed as a bound ? argument.
		String mimeType = mime.getMimeTypeFromExtension("mp3");

		String[] mSelectionArgs = {mimeType};
		String mSelectionClause =  MediaStore.Audio.Media.MIME_TYPE + "=?";

		Cursor musicCursor = musicResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
				null,
				mSelectionClause,
				mSelectionArgs,
				null);

		// moveToFirst is false on an empty result, so no rows gives the toast and an empty list;
		// the cursor is closed below in both cases.
		if (musicCursor != null && musicCursor.moveToFirst()) {

			int titleColumn = musicCursor
					.getColumnIndex(MediaStore.Audio.Media.TITLE);

			// getColumnIndex returns -1 for a missing column, while DATA uses
			// getColumnIndexOrThrow, so only a missing file path column fails at lookup.
			int idColumn = musicCursor.getColumnIndex(MediaStore.Audio.Media._ID);

			int artistColumn = musicCursor
					.getColumnIndex(MediaStore.Audio.Media.ARTIST);

			int durationIndex = musicCursor
					.getColumnIndex(MediaStore.Audio.Media.DURATION);

			int pathIndex = musicCursor
					.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA);

			do {
				long id = musicCursor.getLong(idColumn);
				String title = musicCursor.getString(titleColumn);
				String artist = musicCursor.getString(artistColumn);
				String duration = musicCursor.getString(durationIndex);
				String filePath = musicCursor.getString(pathIndex);

				Log.e("path :", "" + filePath);
				// Songs keep the cursor's order, and duration stays the raw string from the
				// DURATION column.
				myList.add(new Song(id, title, artist, duration, filePath));
			} while (musicCursor.moveToNext());

		}else{

			Toast.makeText(this, "No mp3 file found", Toast.LENGTH_LONG).show();
		}
		if (musicCursor != null) {
			musicCursor.close();
		}

		adapter = new SongAdapter(this, myList);
		listview.setAdapter(adapter);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.detail_tab, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Handle presses on the action bar items
		switch (item.getItemId()) {

		case R.id.action_settings:
			// getSelected gives the chosen song's path, or null when nothing is chosen; a path
			// goes back to the caller under the key path with result code 2, and the screen then
			// closes.
			String data = adapter.getSelected();
			if(data!=null){
				Intent in = new Intent();
				in.putExtra("path", data);
				setResult(2, in);
				finish();
			}else{
				Toast.makeText(SongList.this,"Please select at least one file",Toast.LENGTH_LONG).show();
			}

			return true;

		case android.R.id.home:
			onBackPressed();
			return true;

		default:
			return super.onOptionsItemSelected(item);
		}

	}


}
