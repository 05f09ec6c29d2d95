/*
 * Runs the start screen: chooseSong fetches a song path from SongList, record plays that song and
 * has the camera app record into a new file, and myVideos opens MyLapse. Both results come back
 * through onActivityResult, which tells them apart by request code. A RECORD result relies on
 * record having set videoFile first, and the player is released there whatever the camera
 * returned.
 */
package com.bravator.videoselfiewithmusic;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;

import java.io.File;
import java.io.IOException;

/**
 * The start screen: choose a song, record a selfie video while it plays, or open the saved videos.
 */
public class MainActivity extends AppCompatActivity {
	/**
	 * Request codes that onActivityResult uses to tell a song pick from a recording.
	 */
	static final int SONG = 1, RECORD = 3;
	AdMobUtils ad;
	String songPath;
	File videoFile;
	MediaPlayer player;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mainscreen);

		ad = new AdMobUtils(this);
		ad.loadBanner(R.id.adView);
	}

	public void chooseSong(View view) {
		startActivityForResult(new Intent(this, SongList.class), SONG);
	}

	// The camera app records into the folder that MyLapse lists while the chosen song plays.
	public void record(View view) {
		// MainActivityTest expects these strings to give the folder VideoSelfieWithMusic/Video
		// under external storage.
		File dir = new File(Environment.getExternalStorageDirectory().getPath()
				+ File.separator + getResources().getString(R.string.PatentFolder)
				+ File.separator + getResources().getString(R.string.videoFolder));
		dir.mkdirs();
		videoFile = new File(dir, "VID_" + System.currentTimeMillis() + ".mp4");

		// With no song chosen, the camera still opens and records without music.
		if (songPath != null) {
			player = new MediaPlayer();
			try {
				player.setDataSource(songPath);
				player.prepare();
				player.start();
			} catch (IOException e) {
				Log.e("song", "" + e);
			}
		}
		Intent in = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
		in.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(videoFile));
		startActivityForResult(in, RECORD);
	}

	public void myVideos(View view) {
		startActivity(new Intent(this, MyLapse.class));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// SongList finishes with result code 2 on Done; any other result leaves the earlier
		// songPath in place.
		if (requestCode == SONG && resultCode == 2) {
			songPath = data.getStringExtra("path");
		} else if (requestCode == RECORD) {
			// The song stops whether the recording is kept or not, and null lets the next record
			// create a fresh player.
			if (player != null) {
				player.release();
				player = null;
			}
			if (resultCode == RESULT_OK) {
				Intent in = new Intent(this, ReleaseActivity.class);
				in.putExtra("path", videoFile.getPath());
				startActivity(in);
			} else {
				// Android creates the output file before the camera app starts; drop it unrecorded.
				videoFile.delete();
			}
		}
	}
}
