/*
 * Launches the app through the package manager's launch intent, so the activity comes from the
 * manifest's launcher entry rather than from a named class, then checks that it is MainActivity
 * with its three button labels.
 */
package com.bravator.videoselfiewithmusic;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as Android does: the launcher activity that the manifest names. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void launcherOpensTheMainScreen() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Activity main = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		assertEquals(MainActivity.class, main.getClass());
		assertEquals("Choose song", ((Button) main.findViewById(R.id.choose_song)).getText().toString());
		assertEquals("Record selfie video", ((Button) main.findViewById(R.id.record)).getText().toString());
		assertEquals("My videos", ((Button) main.findViewById(R.id.my_videos)).getText().toString());
	}
}
