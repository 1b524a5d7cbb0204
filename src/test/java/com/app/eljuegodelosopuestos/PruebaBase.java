package com.app.eljuegodelosopuestos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The host's setup that every test shares, and the moves a player makes. */
@RunWith(RobolectricTestRunner.class)
public abstract class PruebaBase {

	@Before
	public void prepararHost() {
		// Robolectric's MediaPlayer.create returns null until it is told what each source holds.
		ShadowMediaPlayer.setMediaInfoProvider(fuente -> new ShadowMediaPlayer.MediaInfo(2000, 0));
		musica_juego.estado = "ON";
	}

	static <T extends Activity> T abrir(Class<T> pantalla, String personaje) {
		Intent intent = new Intent().putExtra("personaje", personaje);
		return Robolectric.buildActivity(pantalla, intent).setup().get();
	}

	/** Opens the screen that the intent names, as Android would. */
	@SuppressWarnings("unchecked")
	static Activity lanzar(Intent intent) throws ClassNotFoundException {
		Class<? extends Activity> pantalla = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(pantalla, intent).setup().get();
	}

	/** Opens the screen that the activity asked for last. */
	static Activity seguir(Activity desde) throws ClassNotFoundException {
		return lanzar(shadowOf(desde).getNextStartedActivity());
	}

	static void esElServicio(Intent intent) {
		assertEquals(musica_juego.class.getName(), intent.getComponent().getClassName());
	}

	/** Opens the menu with the character and presses one of its game buttons. */
	static Activity desdeElMenu(int boton, String personaje) throws ClassNotFoundException {
		Comenzar_Activity menu = abrir(Comenzar_Activity.class, personaje);
		menu.findViewById(boton).performClick();
		assertTrue(menu.isFinishing());
		return seguir(menu);
	}

	/** A finger that lifts on the view, one pixel in from its top left corner. */
	static void tocar(View v) {
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
	}
}
