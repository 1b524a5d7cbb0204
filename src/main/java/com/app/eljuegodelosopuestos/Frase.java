package com.app.eljuegodelosopuestos;

/**
 * Frase que dice el personaje: su texto y el nombre del recurso raw con su audio.
 */
public class Frase {

	private String frase;
	private String audio;

	public Frase(String frase, String audio) {
		super();
		this.frase = frase;
		this.audio = audio;
	}

	public String getFrase() {
		return frase;
	}

	public String getAudio() {
		return audio;
	}
}
