/*
 * Drives the choose-the-right-picture game from the menu by tapping its two picture buttons, and
 * checks a full run, a wrong tap and the exit dialog. The right button is found by whether the
 * current pair's answer matches its first picture name or its second.
 */
package com.app.eljuegodelosopuestos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class EligeCorrectoTest extends PruebaBase {

	private static Juego actual(EligeCorrecto juego) {
		return juego.valores.get(juego.j);
	}

	private static String dialogo(EligeCorrecto juego) {
		return ((TextView) juego.findViewById(R.id.dialogo)).getText().toString();
	}

	@Test
	public void tocandoSiempreElCorrectoSeVen59ParesDistintosYLlegaAlFinal() throws Exception {
		EligeCorrecto juego = (EligeCorrecto) desdeElMenu(R.id.eligecorrecto, "willie_derecha");
		// The sound loaded on start must be the first pair's audio, compared by resource name.
		assertEquals(actual(juego).getAudio(), juego.getResources().getResourceEntryName(juego.soundId));
		Set<Integer> vistos = new HashSet<Integer>();
		// Keeps tapping the right picture until the game finishes; HashSet.add returns false on a
		// repeat, so any value of juego.j seen twice fails at once.
		while (!juego.isFinishing()) {
			Juego par = actual(juego);
			assertTrue("par repetido " + juego.j, vistos.add(juego.j));
			assertEquals(par.getPregunta(), dialogo(juego));
			tocar(juego.findViewById(par.getRespuesta().equals(par.getDibujo()) ? R.id.eligeuno : R.id.eligedos));
		}
		// The run sees 59 distinct pairs, one fewer than the 60 that DatosTest counts.
		assertEquals(59, vistos.size());
		Activity fin = seguir(juego);
		assertTrue(fin instanceof Final);
		assertEquals("willie_derecha", fin.getIntent().getStringExtra("personaje"));
	}

	@Test
	public void unToqueEquivocadoDejaLaPreguntaYDiceUnaFraseDeReintentar() throws Exception {
		EligeCorrecto juego = (EligeCorrecto) desdeElMenu(R.id.eligecorrecto, "pato_derecha");
		int antes = juego.j;
		Juego par = actual(juego);
		// This is the opposite button from the one the full run taps, so the tap is always wrong.
		tocar(juego.findViewById(par.getRespuesta().equals(par.getDibujo()) ? R.id.eligedos : R.id.eligeuno));
		assertEquals(antes, juego.j);
		assertEquals(par.getPregunta(), dialogo(juego));
		String frase = juego.getResources().getResourceEntryName(juego.soundId);
		// The sound now set must be one of the three retry phrases, by resource name.
		assertTrue(frase, Arrays.asList("intentamosdenuevo", "probamosotravez", "volvemosaintentar").contains(frase));
		assertFalse(juego.isFinishing());
	}

	@Test
	public void salirPreguntaSiSigueJugandoOVuelveAlMenu() throws Exception {
		EligeCorrecto juego = (EligeCorrecto) desdeElMenu(R.id.eligecorrecto, "pato_derecha");
		int antes = juego.j;
		juego.findViewById(R.id.salir).performClick();
		AlertDialog pregunta = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("¿YA NO JUGAS MAS?", shadowOf(pregunta).getTitle().toString());
		// The negative answer keeps the game going, with the question and the pair unchanged.
		pregunta.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Idling the main looper runs what the click posted before the state is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(juego.isFinishing());
		assertEquals(antes, juego.j);

		// Back raises the same dialog, and its positive answer finishes the game and starts the
		// menu with the same character.
		juego.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(juego.isFinishing());
		Intent menu = shadowOf(juego).getNextStartedActivity();
		assertEquals(Comenzar_Activity.class.getName(), menu.getComponent().getClassName());
		assertEquals("pato_derecha", menu.getStringExtra("personaje"));
	}
}
