/*
 * Checks MyLapse, the saved-videos grid, against empty .mp4 files in VideoSelfieWithMusic/Video:
 * the order and fields of its list entries, the play, share and delete buttons on each cell, going
 * back, and the empty-folder toast. MyLapse loads through an AsyncTask, so setup runs that
 * background work inline, and grid() lays the GridView out so that its cell views exist to be
 * clicked.
 */
package com.bravator.videoselfiewithmusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.ActionBar;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyLapseTest {
	File dir;

	@Before
	public void videoFolder() {
		// Runs each AsyncTask's background work at once on the calling thread; its result still
		// comes back through the main looper.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		dir = new File(Environment.getExternalStorageDirectory(), "VideoSelfieWithMusic/Video");
		dir.mkdirs();
	}

	GridView grid(MyLapse lapse) {
		GridView grid = lapse.findViewById(R.id.gridView1);
		// A GridView creates child views only on layout; 480 by 2000 leaves room for both cells.
		grid.measure(0, 0);
		grid.layout(0, 0, 480, 2000);
		return grid;
	}

	MyLapse withTwoVideos() throws Exception {
		new File(dir, "a.mp4").createNewFile();
		new File(dir, "b.mp4").createNewFile();
		return Robolectric.setupActivity(MyLapse.class);
	}

	@Test
	public void listsEveryFileLastListedFirst() throws Exception {
		MyLapse lapse = withTwoVideos();
		String[] listed = dir.list();
		GridView grid = grid(lapse);
		assertEquals(2, grid.getAdapter().getCount());
		// Entries come in reverse of dir.list(): entry 0 is the second listed file, with disname
		// holding the bare name and name holding the full path.
		assertEquals(listed[1], lapse.list.get(0).get("disname"));
		assertEquals(new File(dir, listed[0]).getPath(), lapse.list.get(1).get("name"));
		// For these empty files, each cell's preview is the launcher icon.
		ImageView preview = grid.getChildAt(0).findViewById(R.id.MediaPreview);
		assertTrue(((BitmapDrawable) preview.getDrawable()).getBitmap().sameAs(
				BitmapFactory.decodeResource(lapse.getResources(), R.drawable.ic_launcher)));
	}

	@Test
	public void playAndShareOpenTheCellsFile() throws Exception {
		MyLapse lapse = withTwoVideos();
		// Play and share both use a plain file Uri here, unlike ReleaseActivity, whose play goes
		// through a content Uri.
		Uri first = Uri.fromFile(new File(lapse.list.get(0).get("name").toString()));
		grid(lapse).getChildAt(0).findViewById(R.id.playbtn).performClick();
		Intent play = shadowOf(lapse).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, play.getAction());
		assertEquals(first, play.getData());
		assertEquals("video/*", play.getType());

		grid(lapse).getChildAt(0).findViewById(R.id.share_btn).performClick();
		Intent chooser = shadowOf(lapse).getNextStartedActivity();
		// Share wraps an ACTION_SEND intent in a chooser, so the send intent is read from
		// EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(first, send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void deleteAsksThenRemovesTheFileAndReloads() throws Exception {
		MyLapse lapse = withTwoVideos();
		File first = new File(lapse.list.get(0).get("name").toString());
		grid(lapse).getChildAt(0).findViewById(R.id.delete_btn).performClick();
		AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("Are you sure you want to delete?", shadowOf(ask).getMessage().toString());
		// Cancelling the dialog deletes nothing.
		ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		assertTrue(first.exists());

		grid(lapse).getChildAt(0).findViewById(R.id.delete_btn).performClick();
		List<Runnable> reload = new ArrayList<>();
		// From here on, AsyncTasks are queued in reload instead of run, so the test decides when
		// the reload's background work happens.
		ShadowPausedAsyncTask.overrideExecutor(reload::add);
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// the grid keeps its rows while the reload runs in the background
		assertEquals(2, grid(lapse).getAdapter().getCount());
		// Running the background work alone does not touch the grid; its result is applied only
		// when the main looper idles.
		reload.get(0).run();
		assertEquals(2, grid(lapse).getAdapter().getCount());
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(first.exists());
		assertEquals(1, grid(lapse).getAdapter().getCount());
	}

	@Test
	public void backButtonAndHomeGoBack() {
		MyLapse lapse = Robolectric.setupActivity(MyLapse.class);
		// The action bar shows the up arrow; android.R.id.home and the back button are the two
		// ways back that are checked.
		assertTrue((lapse.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
		lapse.findViewById(R.id.backbtn).performClick();
		assertTrue(lapse.isFinishing());

		lapse = Robolectric.setupActivity(MyLapse.class);
		lapse.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
		assertTrue(lapse.isFinishing());
	}

	@Test
	public void emptyFolderSaysNoMovie() {
		Robolectric.setupActivity(MyLapse.class);
		assertEquals("No Movie found..", ShadowToast.getTextOfLatestToast());
	}
}
