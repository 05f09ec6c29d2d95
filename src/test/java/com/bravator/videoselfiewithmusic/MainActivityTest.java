/*
 * Drives MainActivity end to end with Robolectric: it picks a song by feeding back SongList's
 * result, records once cancelled and once kept, and checks the player lifecycle, the video folder
 * and the screens opened next. click() presses a button, takes the activity it started for result
 * and clears the queue, so later getNextStartedActivity checks see only later starts.
 */
package com.bravator.videoselfiewithmusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	MainActivity main;
	ShadowActivity screen;

	IntentForResult click(int button) {
		main.findViewById(button).performClick();
		IntentForResult started = screen.getNextStartedActivityForResult();
		screen.clearNextStartedActivities();
		return started;
	}

	@Test
	public void recordsWithTheChosenSongThenShowsTheVideo() {
		// Registers the media store provider with no songs before the activity starts.
		DeviceMediaStore.install();
		main = Robolectric.setupActivity(MainActivity.class);
		screen = shadowOf(main);
		IntentForResult choose = click(R.id.choose_song);
		assertEquals(SongList.class.getName(), choose.intent.getComponent().getClassName());
		// Result code 2 with a path extra is what SongList sends on Done, so songPath is set
		// without opening SongList.
		screen.receiveResult(choose.intent, 2, new Intent().putExtra("path", "/music/one.mp3"));

		// Robolectric's media player accepts a path in setDataSource only after media info has
		// been registered for it.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/music/one.mp3"), new ShadowMediaPlayer.MediaInfo());
		IntentForResult record = click(R.id.record);
		assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, record.intent.getAction());
		MediaPlayer song = main.player;
		assertTrue(song.isPlaying());
		screen.receiveResult(record.intent, Activity.RESULT_CANCELED, null);
		// END is the shadow state after release(), so the cancelled result stopped the song.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(song).getState());
		assertNull(screen.getNextStartedActivity());
		File dir = new File(Environment.getExternalStorageDirectory(), "VideoSelfieWithMusic/Video");
		// The cancelled recording leaves no file behind.
		assertEquals(0, dir.list().length);

		record = click(R.id.record);
		// The test takes the folder's only entry as the file that record() handed to the camera.
		File video = new File(dir, dir.list()[0]);
		assertTrue(video.getName().endsWith(".mp4"));
		assertTrue(main.player.isPlaying());
		screen.receiveResult(record.intent, Activity.RESULT_OK, null);
		assertNull(main.player);
		Intent release = screen.getNextStartedActivity();
		assertEquals(ReleaseActivity.class.getName(), release.getComponent().getClassName());
		assertEquals(video.getPath(), release.getStringExtra("path"));

		main.findViewById(R.id.my_videos).performClick();
		assertEquals(MyLapse.class.getName(), screen.getNextStartedActivity().getComponent().getClassName());
	}
}
