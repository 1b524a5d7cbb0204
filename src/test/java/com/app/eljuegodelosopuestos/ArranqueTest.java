/*
 * Launches the app as the home screen would, through the package's launcher intent, and checks
 * that the first screen shows both character buttons and the choose prompt and asks to start the
 * music service.
 */
package com.app.eljuegodelosopuestos;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ArranqueTest extends PruebaBase {

	@Test
	public void elLanzadorMuestraLosPersonajesYEnciendeLaMusica() throws Exception {
		// Cleared so that the ON checked at the end comes from this launch and not from the base
		// setup.
		musica_juego.estado = null;
		Context app = RuntimeEnvironment.getApplication();
		Intent lanzador = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity inicio = lanzar(lanzador);

		assertEquals(View.VISIBLE, inicio.findViewById(R.id.holapatri).getVisibility());
		assertEquals(View.VISIBLE, inicio.findViewById(R.id.holawillie).getVisibility());
		assertEquals(app.getString(R.string.elige), ((TextView) inicio.findViewById(R.id.tupersonaje)).getText().toString());
		esElServicio(shadowOf(inicio).getNextStartedService());
		assertEquals("ON", musica_juego.estado);
	}
}
