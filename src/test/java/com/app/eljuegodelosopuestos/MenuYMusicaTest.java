/*
 * Checks the screens around the two games: choosing a character, leaving the menu, the sound
 * switch, music that follows screens as they stop and come back, the volume helper, the info
 * buttons and the final screen. Music is checked through the service start and stop requests each
 * activity records and through the static estado flag of musica_juego. dibujo returns the drawable
 * resource an ImageView was created from, so a picture can be compared with an R.drawable id.
 */
package com.app.eljuegodelosopuestos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageSwitcher;
import android.widget.ImageView;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer.State;

public class MenuYMusicaTest extends PruebaBase {

	private final Context app = RuntimeEnvironment.getApplication();

	private static int dibujo(View imagen) {
		return shadowOf(((ImageView) imagen).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void cadaPersonajeAbreElMenuConSuDibujo() throws Exception {
		int[] botones = { R.id.holapatri, R.id.holawillie };
		int[] dibujos = { R.drawable.pato_derecha, R.drawable.willie_derecha };
		for (int i = 0; i < 2; i++) {
			// A fresh start screen is built on each pass, since the click finishes it.
			JOMainActivity inicio = Robolectric.buildActivity(JOMainActivity.class).setup().get();
			inicio.findViewById(botones[i]).performClick();
			assertTrue(inicio.isFinishing());
			Activity menu = seguir(inicio);
			assertTrue(menu instanceof Comenzar_Activity);
			// The menu shows the chosen character: pato_derecha for holapatri, willie_derecha for
			// holawillie.
			assertEquals(dibujos[i], dibujo(menu.findViewById(R.id.personaje_uno)));
		}
	}

	@Test
	public void salirDelMenuApagaLaMusicaYAtrasVuelveALosPersonajes() {
		Comenzar_Activity menu = abrir(Comenzar_Activity.class, "willie_derecha");
		// The quit button finishes the menu and asks to stop the music service.
		menu.findViewById(R.id.btnnojuego).performClick();
		assertTrue(menu.isFinishing());
		esElServicio(shadowOf(menu).getNextStoppedService());

		menu = abrir(Comenzar_Activity.class, "willie_derecha");
		// Back instead starts the character screen again, carrying the same character.
		menu.onBackPressed();
		assertTrue(menu.isFinishing());
		Intent inicio = shadowOf(menu).getNextStartedActivity();
		assertEquals(JOMainActivity.class.getName(), inicio.getComponent().getClassName());
		assertEquals("willie_derecha", inicio.getStringExtra("personaje"));
	}

	@Test
	public void elInterruptorApagaYEnciendeLaMusica() throws Exception {
		JOMainActivity inicio = Robolectric.buildActivity(JOMainActivity.class).setup().get();
		ImageSwitcher interruptor = (ImageSwitcher) inicio.findViewById(R.id.imgSwitcherSonido);
		assertEquals(R.drawable.sonido, dibujo(interruptor.getCurrentView()));

		// The service is started directly so that its player field can be read by reflection.
		ServiceController<musica_juego> servicio = Robolectric.buildService(musica_juego.class).create().startCommand(0, 1);
		Field campo = musica_juego.class.getDeclaredField("player");
		campo.setAccessible(true);
		MediaPlayer player = (MediaPlayer) campo.get(servicio.get());
		assertTrue(player.isPlaying());
		assertEquals("ON", musica_juego.estado);

		// The first click switches to the sonido2 picture and asks to stop the service; destroying
		// it ends the player and sets estado to OFF.
		interruptor.performClick();
		assertEquals(R.drawable.sonido2, dibujo(interruptor.getCurrentView()));
		esElServicio(shadowOf(inicio).getNextStoppedService());
		servicio.destroy();
		assertEquals(State.END, shadowOf(player).getState());
		assertEquals("OFF", musica_juego.estado);

		// Clearing the recorded starts makes the next start request come only from the second
		// click.
		shadowOf(inicio).clearStartedServices();
		interruptor.performClick();
		assertEquals(R.drawable.sonido, dibujo(interruptor.getCurrentView()));
		esElServicio(shadowOf(inicio).getNextStartedService());
	}

	@Test
	public void laMusicaQueParaAlIrseVuelveAlRegresarALaPantalla() {
		Class<?>[] pantallas = { JOMainActivity.class, Comenzar_Activity.class, EligeCorrecto.class, Memoria.class, Final.class };
		for (Class<?> pantalla : pantallas) {
			// Each screen starts with estado at ON; pause and stop must then ask to stop the
			// service.
			musica_juego.estado = "ON";
			@SuppressWarnings("unchecked")
			ActivityController<? extends Activity> controlador = Robolectric.buildActivity(
					(Class<? extends Activity>) pantalla, new Intent().putExtra("personaje", "pato_derecha")).setup();
			Activity desde = controlador.get();
			controlador.pause().stop().saveInstanceState(new Bundle());
			esElServicio(shadowOf(desde).getNextStoppedService());
			// Android then ends the stopped service, whose onDestroy sets estado to OFF.
			Robolectric.buildService(musica_juego.class).create().destroy();
			shadowOf(desde).clearStartedServices();
			// Restarting and resuming the same screen must ask to start the service again.
			controlador.restart().resume();
			esElServicio(shadowOf(desde).getNextStartedService());
		}
	}

	@Test
	public void bajarVolumenBajaYCualquierOtraPalabraLoSube() {
		AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
		// From 5, bajar lowers the music stream one step to 4 and subir raises it back to 5.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
		new musica_juego().bajarVolumen("bajar", app);
		assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		new musica_juego().bajarVolumen("subir", app);
		assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
	}

	@Test
	public void cadaBotonDeInfoAbreLaInformacion() throws Exception {
		Class<?>[] pantallas = { Comenzar_Activity.class, EligeCorrecto.class, Memoria.class };
		for (Class<?> pantalla : pantallas) {
			@SuppressWarnings("unchecked")
			Activity desde = abrir((Class<? extends Activity>) pantalla, "pato_derecha");
			desde.findViewById(R.id.info).performClick();
			Activity info = seguir(desde);
			assertTrue(info instanceof Info);
			ArrayList<View> texto = new ArrayList<View>();
			// The info screen must hold exactly one view with the textoinenco string.
			info.getWindow().getDecorView().findViewsWithText(texto, app.getString(R.string.textoinenco), View.FIND_VIEWS_WITH_TEXT);
			assertEquals(1, texto.size());
		}
	}

	@Test
	public void elFinalFelicitaYOfreceOtraVezOSalir() {
		ActivityController<Final> controlador = Robolectric.buildActivity(Final.class,
				new Intent().putExtra("personaje", "pato_derecha")).setup();
		Final fin = controlador.get();
		assertTrue(fin.mp.isPlaying());

		fin.findViewById(R.id.otravez).performClick();
		assertTrue(fin.isFinishing());
		// Pausing after the otravez click records no service stop, unlike the screens in the music
		// test above.
		controlador.pause();
		assertNull(shadowOf(fin).getNextStoppedService());
		Intent menu = shadowOf(fin).getNextStartedActivity();
		assertEquals(Comenzar_Activity.class.getName(), menu.getComponent().getClassName());
		assertEquals("pato_derecha", menu.getStringExtra("personaje"));

		// cerrarTodo is static, so it is reset before salir must set it to SI and finish without
		// starting another screen.
		Final.cerrarTodo = null;
		fin = abrir(Final.class, "pato_derecha");
		fin.findViewById(R.id.salir).performClick();
		assertEquals("SI", Final.cerrarTodo);
		assertTrue(fin.isFinishing());
		assertNull(shadowOf(fin).getNextStartedActivity());
	}
}
