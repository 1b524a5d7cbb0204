/*
 * Reads the database built from the bundled SQL script and checks it against the app's resources:
 * 60 pairs for the choosing game, five 16-card memory groups whose opposites point at each other,
 * and a phrase for each of three groups. existe fails when getIdentifier returns 0, which means no
 * resource of that name and type.
 */
package com.app.eljuegodelosopuestos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The data that both games rest on, as DBHelper reads it. */
public class DatosTest extends PruebaBase {

	private final Context app = RuntimeEnvironment.getApplication();

	private void existe(String nombre, String tipo) {
		assertNotEquals(tipo + " " + nombre, 0, app.getResources().getIdentifier(nombre, tipo, app.getPackageName()));
	}

	@Test
	public void cadaJuegoTieneSuRespuestaEntreSusDosDibujos() {
		DBHelper bd = new DBHelper(app);
		bd.open();
		List<Juego> juegos = bd.leerJuegos();
		assertEquals(60, juegos.size());
		for (Juego j : juegos) {
			// The answer must equal one of the two picture names, the same comparison
			// EligeCorrectoTest uses to pick the right button.
			assertTrue(j.getRespuesta(), j.getRespuesta().equals(j.getDibujo()) || j.getRespuesta().equals(j.getDibujodos()));
			existe(j.getDibujo(), "drawable");
			existe(j.getDibujodos(), "drawable");
			existe(j.getAudio(), "raw");
		}
		bd.close();
	}

	@Test
	public void cadaGrupoDeMemoriaTieneOchoParesQueSeApuntan() {
		DBHelper bd = new DBHelper(app);
		bd.open();
		for (int grupo = 1; grupo <= 5; grupo++) {
			bd.setIdGrupoCeldas(String.valueOf(grupo));
			List<Celda> celdas = bd.leerCeldas();
			assertEquals(16, celdas.size());
			Map<Integer, Celda> porId = new HashMap<Integer, Celda>();
			for (int i = 0; i < 16; i++) {
				Celda c = celdas.get(i);
				// Cards come ordered by row then column, so index i sits at row i/4+1 and column
				// i%4+1; for i = 6 that is row 2, column 3.
				assertEquals("fila de la carta " + i, i / 4 + 1, (int) c.getFila());
				assertEquals("columna de la carta " + i, i % 4 + 1, (int) c.getColumna());
				assertTrue(c.estaOculto() && !c.estaJugando() && !c.estaAcertado());
				porId.put(c.getIdcelda(), c);
				existe(c.getDibujo(), "drawable");
				existe(c.getAudio(), "raw");
			}
			assertEquals(16, porId.size());
			for (Celda c : celdas) {
				Celda otra = porId.get(c.getOpuesto());
				// Each card's opuesto must name a different card that names it back, so the 16
				// cards split into eight pairs.
				assertNotEquals(c.getIdcelda(), otra.getIdcelda());
				assertEquals(c.getIdcelda(), otra.getOpuesto());
			}
		}
		bd.close();
	}

	@Test
	public void hayFrasesDeFelicitarDeReintentarYDeFinalSinAbrirLaBase() {
		for (String grupo : new String[] { "10", "20", "30" }) {
			// There is no open() call here, because FraseAleatoria reaches the database through
			// getReadableDatabase.
			Frase frase = new DBHelper(app).FraseAleatoria(grupo);
			assertTrue(grupo, frase.getFrase().length() > 0);
			existe(frase.getAudio(), "raw");
		}
	}
}
