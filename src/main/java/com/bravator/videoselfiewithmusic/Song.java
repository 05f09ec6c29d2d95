/*
 * Holds one song's id, title, artist, duration text and file path; only title, artist and path
 * have getters, for the row text and the path that is returned.
 */
package com.bravator.videoselfiewithmusic;

/**
 * One mp3 from the media store, as SongList reads it.
 */
public class Song {
	private long id;
	private String title, artist, duration, path;

	public Song(long id, String title, String artist, String duration, String path) {
		this.id = id;
		this.title = title;
		this.artist = artist;
		this.duration = duration;
		this.path = path;
	}

	public String getTitle() {
		return title;
	}

	public String getArtist() {
		return artist;
	}

	public String getPath() {
		return path;
	}
}
