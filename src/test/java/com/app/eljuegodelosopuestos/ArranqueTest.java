package com.app.eljuegodelosopuestos;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ArranqueTest extends PruebaBase {

	@Test
	@SuppressWarnings("unchecked")
	public void elLanzadorMuestraLosPersonajesYEnciendeLaMusica() throws Exception {
		musica_juego.estado = null;
		Context app = RuntimeEnvironment.getApplication();
		Intent lanzador = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> pantalla = (Class<? extends Activity>) Class.forName(lanzador.getComponent().getClassName());
		Activity inicio = Robolectric.buildActivity(pantalla, lanzador).setup().get();

		assertEquals(View.VISIBLE, inicio.findViewById(R.id.holapatri).getVisibility());
		assertEquals(View.VISIBLE, inicio.findViewById(R.id.holawillie).getVisibility());
		assertEquals(app.getString(R.string.elige), ((TextView) inicio.findViewById(R.id.tupersonaje)).getText().toString());
		assertEquals(musica_juego.class.getName(), shadowOf(inicio).getNextStartedService().getComponent().getClassName());
		assertEquals("ON", musica_juego.estado);
	}
}
