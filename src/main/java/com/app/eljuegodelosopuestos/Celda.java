package com.app.eljuegodelosopuestos;

/**
 * One cell of the board. The flags oculto, jugando and acertado are stored as ints, and only the
 * value 1 means true.
 */
public class Celda {

	 private Integer id;	
	 private Integer idcelda;
	 private Integer idgrupo;
	 private Integer fila;
	 private Integer columna;
	 private String frase;
	 private String audio;
	 private String dibujo;
	 private Integer opuesto;   
	 private Integer oculto;
	 private Integer jugando;
	 private Integer acertado;

	/** Contructor completo de Celda.
	 * @param IDCELDA identificador de la celda
	 * @param IDGRUPO identificador del grupo al cual pertenece la celda
	 * @param FILA Fila donde renderiza la imagen del tablero
	 * @param COLUMNA Columna donde renderiza la imagen del tablero
	 * @param IDFRASE Frase que se debe decir
	* @param AUDIO Identificador del sonido que se debe reproducir
	 * @param DIBUJO Identificador del dibujo para en el tablero
	 * @param OPUESTO identificador de la celda oculta con el cual se emparejará
	 * @param OCULTO Indicador de oculta (1) en el tablero o no
	 * @param JUGANDO Inidcador de celda seleccionada para jugar (1)
	 * @param ACERTADO Inidcador de celda acertada  (1) en el juego
	*/

	public Celda(int ID, int IDCELDA, int IDGRUPO, int FILA, int COLUMNA,
			String IDFRASE, String AUDIO, String DIBUJO, int OPUESTO, int OCULTO, int JUGANDO, int ACERTADO) {
		// Every field is set through its setter, so the int arguments are boxed into the Integer
		// fields.
		super();		
		this.setId(ID);		
		this.setIdcelda(IDCELDA);
		this.setIdgrupo(IDGRUPO);
		this.setFila(FILA);
		this.setColumna(COLUMNA);
		this.setFrase(IDFRASE);
		this.setAudio(AUDIO);
		this.setDibujo(DIBUJO);
		this.setOpuesto(OPUESTO);
		this.setOculto(OCULTO);
		this.setJugando(JUGANDO);
		this.setAcertado(ACERTADO);
				
	}
	
	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}
	public Integer getIdcelda() {
		return idcelda;
	}

	public void setIdcelda(Integer idcelda) {
		this.idcelda = idcelda;
	}

	public Integer getIdgrupo() {
		return idgrupo;
	}

	public void setIdgrupo(Integer idgrupo) {
		this.idgrupo = idgrupo;
	}

	public Integer getFila() {
		return fila;
	}

	public void setFila(Integer fila) {
		this.fila = fila;
	}

	public Integer getColumna() {
		return columna;
	}

	public void setColumna(Integer columna) {
		this.columna = columna;
	}

	public String getFrase() {
		return frase;
	}

	public void setFrase(String frase) {
		this.frase = frase;
	}

	public String getAudio() {
		return audio;
	}

	public void setAudio(String audio) {
		this.audio = audio;
	}

	public String getDibujo() {
		return dibujo;
	}

	public void setDibujo(String dibujo) {
		this.dibujo = dibujo;
	}

	public Integer getOpuesto() {
		return opuesto;
	}

	public void setOpuesto(Integer opuesto) {
		this.opuesto = opuesto;
	}
	
	public Integer getOculto() {
		return oculto;
	}

	public void setOculto(Integer oculto) {
		this.oculto = oculto;
	}

	public Integer getJugando() {
		return jugando;
	}

	public void setJugando(Integer jugando) {
		this.jugando = jugando;
	}
	
	public Integer getAcertado() {
		return acertado;
	}
	
	public void setAcertado(Integer acertado) {
		this.acertado = acertado;
	}

	/**
	 * Only exactly 1 reads as hidden; 0, 2 or any other value reads as false. If the field was set
	 * to null, unboxing throws NullPointerException.
	 */
	public boolean estaOculto() {
		return (oculto==1 ? true : false);
	}
	
	/**
	 * Same rule as estaOculto: only 1 counts as selected, and a null field throws on unboxing.
	 */
	public boolean estaJugando() {
		return (jugando==1 ? true : false);
	}
	
	/**
	 * Same rule as estaOculto: only 1 counts as guessed, and a null field throws on unboxing.
	 */
	public boolean estaAcertado() {
		return (acertado==1 ? true : false);
	}
}
