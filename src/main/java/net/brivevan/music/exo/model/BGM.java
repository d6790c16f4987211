package net.brivevan.music.exo.model;

import java.io.Serializable;

/**
 * A track: negative ids stand for the built-in assets, other ids for a file path or URI.
 */
public class BGM implements Serializable {

	private final int id;
	private final String fileName;
	private final String title;

	public BGM(int id, String fileName, String title) {
		this.id = id;
		this.fileName = fileName;
		this.title = title;
	}

	public int getId() {
		return id;
	}

	public String getFileName() {
		return fileName;
	}

	public String getTitle() {
		return title;
	}
}
