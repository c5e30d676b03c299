package com.garvorio.base.audioplayer;

/**
 * A piece of audio for AudioPlayer: where to read it and what to show for it.
 */
public class Audio {
	public String name;
	public String description;
	/**
	 * Where the audio is read from. name has a setter but no getter.
	 */
	public String audioUrl;

	public String getAudioUrl() {
		return audioUrl;
	}

	public void setAudioUrl(String audioUrl) {
		this.audioUrl = audioUrl;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setName(String name) {
		this.name = name;
	}
}
