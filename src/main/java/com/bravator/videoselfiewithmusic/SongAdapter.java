/*
 * Adapts a list of Song to single-choice rows that show title and artist on two lines, and keeps
 * the chosen row itself in selected. Each row's click listener sets selected and redraws the list,
 * so one row at most is checked and getSelected returns its path.
 */
package com.bravator.videoselfiewithmusic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import java.util.ArrayList;

/**
 * Shows each song's title and artist as a single-choice row. A tap selects that row.
 */
public class SongAdapter extends BaseAdapter {
	Context context;
	ArrayList<Song> songs;
	/**
	 * -1 means no row is chosen.
	 */
	int selected = -1;

	public SongAdapter(Context context, ArrayList<Song> songs) {
		this.context = context;
		this.songs = songs;
	}

	@Override
	public int getCount() {
		return songs.size();
	}

	@Override
	public Object getItem(int position) {
		return songs.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Rows are recycled, so setChecked below must run on every call to clear a check left over
		// from another position.
		CheckedTextView row = (CheckedTextView) (convertView != null ? convertView
				: LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_single_choice, parent, false));
		Song song = songs.get(position);
		row.setText(song.getTitle() + "\n" + song.getArtist());
		row.setChecked(position == selected);
		row.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selected = position;
				notifyDataSetChanged();
			}
		});
		return row;
	}

	/** The selected song's path, or null when no row is selected. */
	public String getSelected() {
		return selected < 0 ? null : songs.get(selected).getPath();
	}
}
