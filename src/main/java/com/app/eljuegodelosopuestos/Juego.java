/*
 * Holds one game entry: its own id and group id, question and answer text, an audio name and two
 * drawing names, each with a getter and a setter.
 */
package com.app.eljuegodelosopuestos;

public class Juego {
	
	private Integer idjuego;
	private Integer idgrupo;
	private String pregunta;
	private String respuesta;
	private String audio;
	private String dibujo;
	private String dibujodos;
	
	/**
	 * The int ids are boxed into the Integer fields.
	 */
	public Juego(int idjuego, int idgrupo, String pregunta, String respuesta, String audio, String dibujo, String dibujodos) {
		super();
		this.idjuego = idjuego;
		this.idgrupo = idgrupo;
		this.pregunta = pregunta;
		this.respuesta = respuesta;
		this.audio = audio;
		this.dibujo = dibujo;
		this.dibujodos = dibujodos;
	}	
	
	public Integer getIdJuego() {
		return idjuego;
	}
	public void setIdJuego(Integer id) {
		this.idjuego = id;
	}
	/**
	 * Returns long: the stored Integer is unboxed and widened, so after setIdGrupo(null) this call
	 * throws NullPointerException.
	 */
	public long getIdGrupo() {
		return idgrupo;
	}
	public void setIdGrupo(Integer idg) {
		this.idgrupo = idg;
	}
	public String getPregunta() {
		return pregunta;
	}
	public void setPregunta(String preg) {
		this.pregunta = preg;
	}
	public String getRespuesta() {
		return respuesta;
	}
	public void setRespuesta(String resp) {
		this.respuesta = resp;
	}
	public String getAudio() {
		return audio;
	}
	public void setAudio(String audi) {
		this.audio = audi;
	}
	public String getDibujo() {
		return dibujo;
	}
	public void setDibujo(String dibu) {
		this.dibujo = dibu;
	}
	public String getDibujodos() {
		return dibujodos;
	}
	public void setDibujodos(String dibudos) {
		this.dibujodos = dibudos;
	}
}
