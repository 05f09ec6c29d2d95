/*
 * Checks ReleaseActivity, the screen shown after a kept recording, opened as MainActivity opens
 * it, with a path extra naming an empty clip.mp4 in the video folder. It covers the preview, play
 * through a content Uri, share through a file Uri, createnew going back to MainActivity, and the
 * logo tap that finishes and switches the interstitial on.
 */
package com.bravator.videoselfiewithmusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReleaseActivityTest {
	File video;

	/**
	 * The folder and an empty file are created so that the path names something on disk.
	 */
	ReleaseActivity open() throws Exception {
		video = new File(Environment.getExternalStorageDirectory(), "VideoSelfieWithMusic/Video/clip.mp4");
		video.getParentFile().mkdirs();
		video.createNewFile();
		Intent in = new Intent(RuntimeEnvironment.getApplication(), ReleaseActivity.class).putExtra("path", video.getPath());
		return Robolectric.buildActivity(ReleaseActivity.class, in).setup().get();
	}

	@Test
	public void showsTheVideoAndPlaysItThroughTheFileProvider() throws Exception {
		ReleaseActivity release = open();
		ImageView preview = release.findViewById(R.id.rel_prev_img);
		assertTrue(((BitmapDrawable) preview.getDrawable()).getBitmap().sameAs(
				BitmapFactory.decodeResource(release.getResources(), R.drawable.ic_launcher)));

		release.findViewById(R.id.rel_playbtn).performClick();
		Intent play = shadowOf(release).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, play.getAction());
		// Play hands the viewer a content Uri from this app's provider and grants read permission
		// so that the viewing app can open it.
		assertEquals("content", play.getData().getScheme());
		assertEquals("com.bravator.videoselfiewithmusic.provider", play.getData().getAuthority());
		assertEquals("video/*", play.getType());
		assertTrue((play.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
	}

	@Test
	public void sharesCreatesNewAndGoesBack() throws Exception {
		ReleaseActivity release = open();
		release.share(null);
		Intent send = shadowOf(release).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		// Share, unlike play, sends the plain file Uri, and it leaves the screen open.
		assertEquals(Uri.fromFile(video), send.getParcelableExtra(Intent.EXTRA_STREAM));
		assertFalse(release.isFinishing());

		release.createnew(null);
		Intent main = shadowOf(release).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		// The flags must be exactly these two; with CLEAR_TOP, any screens above a running
		// MainActivity are closed.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK, main.getFlags());
		assertTrue(release.isFinishing());

		release = open();
		release.findViewById(R.id.applogo_lay).performClick();
		assertTrue(release.isFinishing());
		// The logo tap both finishes the screen and sets the ad helper's interstitial switch.
		assertTrue(release.ad.interstitialVisible);
	}
}
