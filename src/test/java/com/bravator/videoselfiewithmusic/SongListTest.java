/*
 * Checks SongList against DeviceMediaStore rows: the mp3 query, the row text, the white action bar
 * title, the Done item refusing to finish without a choice, and the result code and path it
 * returns. open() installs the rows before the activity starts, because SongList queries the store
 * while it is being created.
 */
package com.bravator.videoselfiewithmusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SongListTest {
	SongList open(Object[]... songs) {
		DeviceMediaStore.install(songs);
		return Robolectric.setupActivity(SongList.class);
	}

	@Test
	public void selectedSongIsReturned() {
		SongList list = open(new Object[] {1, "One", "Ann", "1000", "/music/one.mp3"},
				new Object[] {2, "Two", "Bob", "2000", "/music/two.mp3"});
		// SongList filters the query by MIME type, passed as its first selection argument.
		assertEquals("audio/mpeg", DeviceMediaStore.args[0]);
		ListView view = list.findViewById(R.id.listview1);
		view.measure(0, 0);
		// Layout creates the row views, so getChildAt(1) is the second song's row.
		view.layout(0, 0, 480, 800);
		assertEquals("Two\nBob", ((CheckedTextView) view.getChildAt(1)).getText().toString());
		TextView title = list.getSupportActionBar().getCustomView().findViewById(android.R.id.text1);
		// Opaque white in ARGB.
		assertEquals(0xFFFFFFFF, title.getCurrentTextColor());
		RoboMenu menu = new RoboMenu(list);
		list.onCreateOptionsMenu(menu);
		assertEquals("Done", menu.findItem(R.id.action_settings).getTitle());

		list.onOptionsItemSelected(new RoboMenuItem(R.id.action_settings));
		assertEquals("Please select at least one file", ShadowToast.getTextOfLatestToast());
		assertFalse(list.isFinishing());

		// The click goes to SongAdapter's own row listener, which records the selection that Done
		// returns.
		view.getChildAt(1).performClick();
		list.onOptionsItemSelected(new RoboMenuItem(R.id.action_settings));
		assertTrue(list.isFinishing());
		// 2 is the result code that MainActivity checks before it reads path.
		assertEquals(2, shadowOf(list).getResultCode());
		assertEquals("/music/two.mp3", shadowOf(list).getResultIntent().getStringExtra("path"));
	}

	@Test
	public void noMp3SaysSo() {
		open();
		assertEquals("No mp3 file found", ShadowToast.getTextOfLatestToast());
	}
}
