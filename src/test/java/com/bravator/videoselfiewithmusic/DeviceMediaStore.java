/*
 * Serves the media store authority for Robolectric from a MatrixCursor that install() fills, and
 * records the selection arguments of the last query so tests can check the filter. Its state is
 * static, so install() must run before the activity that queries, and each call replaces the rows.
 */
package com.bravator.videoselfiewithmusic;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

/** The device's media store: answers queries with the rows a test gives and scans files as it is asked. */
public class DeviceMediaStore extends ContentProvider {
	static MatrixCursor rows;
	static String[] args;

	static void install(Object[]... songs) {
		// Columns follow the Song constructor's order, so each row passed to install must give its
		// values in this order.
		rows = new MatrixCursor(new String[] {MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE,
				MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.DATA});
		for (Object[] song : songs) rows.addRow(song);
		Robolectric.setupContentProvider(DeviceMediaStore.class, MediaStore.AUTHORITY);
	}

	public boolean onCreate() { return true; }
	public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
		DeviceMediaStore.args = args;
		// Every query gets the same cursor object, whatever its uri, projection or order.
		return rows;
	}
	/**
	 * Any call, whatever its method or arguments, gets a bundle with one fixed content Uri under
	 * EXTRA_STREAM.
	 */
	public Bundle call(String method, String arg, Bundle extras) {
		Bundle out = new Bundle();
		out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/file/1"));
		return out;
	}
	public String getType(Uri uri) { return null; }
	public Uri insert(Uri uri, ContentValues values) { return null; }
	public int delete(Uri uri, String selection, String[] args) { return 0; }
	public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
}
