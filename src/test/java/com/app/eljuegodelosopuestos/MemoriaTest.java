/*
 * Plays the memory game through taps on its 16 image switchers and checks matching, a wrong pair,
 * the help button and how card groups rotate. cara reads which child a switcher shows, and pareja
 * finds the card whose idcelda equals a card's opuesto.
 */
package com.app.eljuegodelosopuestos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ImageSwitcher;
import android.widget.TextView;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class MemoriaTest extends PruebaBase {

	private static ImageSwitcher carta(Memoria juego, int i) {
		return (ImageSwitcher) juego.findViewById(juego.imgSwitcherIds[i]);
	}

	/** 0: the back (naipe_atras) shows; 1: the face. */
	private static int cara(Memoria juego, int i) {
		return carta(juego, i).getDisplayedChild();
	}

	private static int pareja(Memoria juego, int i) {
		for (int k = 0; k < 16; k++) {
			if (juego.lista_celdas.get(k).getIdcelda().equals(juego.lista_celdas.get(i).getOpuesto())) {
				return k;
			}
		}
		throw new AssertionError("la carta " + i + " no tiene pareja");
	}

	private static String dialogo(Memoria juego) {
		return ((TextView) juego.findViewById(R.id.dialogomemo)).getText().toString();
	}

	@Test
	public void encontrandoLasOchoParejasLlegaAlFinal() throws Exception {
		Memoria juego = (Memoria) desdeElMenu(R.id.button2, "pato_derecha");
		int pares = 0;
		for (int i = 0; i < 16; i++) {
			assertEquals(0, cara(juego, i));
		}
		// Taps each pair once, from its lower index; k < i means the pair was already played. If
		// card 0 pairs with 9, the pair is played at i = 0 and skipped at i = 9.
		for (int i = 0; i < 16 && !juego.isFinishing(); i++) {
			int k = pareja(juego, i);
			if (k < i) {
				continue;
			}
			tocar(carta(juego, i));
			assertEquals(1, cara(juego, i));
			// A card turned up shows its phrase in the dialog.
			assertEquals(juego.lista_celdas.get(i).getFrase(), dialogo(juego));
			tocar(carta(juego, k));
			assertEquals(1, cara(juego, k));
			pares++;
		}
		assertEquals(8, pares);
		assertTrue(juego.isFinishing());
		Activity fin = seguir(juego);
		assertTrue(fin instanceof Final);
		assertEquals("pato_derecha", fin.getIntent().getStringExtra("personaje"));
	}

	@Test
	public void unaParejaEquivocadaSeDaVueltaAlTocarOtraCarta() throws Exception {
		Memoria juego = abrir(Memoria.class, "willie_derecha");
		// otra is a card that is not card 0's partner and tercera avoids both; if 0 pairs with 1,
		// otra is 2 and tercera is 3.
		int otra = pareja(juego, 0) == 1 ? 2 : 1;
		int tercera = pareja(juego, 0) == 3 || otra == 3 ? 4 : 3;
		tocar(carta(juego, 0));
		tocar(carta(juego, otra));
		assertEquals(1, cara(juego, 0));
		assertEquals(1, cara(juego, otra));
		assertEquals(juego.lista_celdas.get(otra).getFrase(), dialogo(juego));
		// The third tap turns the wrong pair face down and shows only the new card.
		tocar(carta(juego, tercera));
		assertEquals(0, cara(juego, 0));
		assertEquals(0, cara(juego, otra));
		assertEquals(1, cara(juego, tercera));
	}

	@Test
	public void laAyudaMuestraYOcultaLasCartasSinResolverYBloqueaLosToques() throws Exception {
		Memoria juego = abrir(Memoria.class, "willie_derecha");
		tocar(carta(juego, 0));
		juego.findViewById(R.id.ayudaMemo).performClick();
		for (int i = 0; i < 16; i++) {
			assertEquals(1, cara(juego, i));
		}
		// While help shows every face, a tap leaves the card's jugando at 0.
		tocar(carta(juego, 5));
		assertEquals(0, (int) juego.lista_celdas.get(5).getJugando());
		// Help pressed again hides every card but the one turned up before it.
		juego.findViewById(R.id.ayudaMemo).performClick();
		assertEquals(1, cara(juego, 0));
		for (int i = 1; i < 16; i++) {
			assertEquals(0, cara(juego, i));
		}
	}

	@Test
	public void losGruposNoSeRepitenHastaJugarLosCinco() throws Exception {
		// grupoMostrado is static and outlives each activity, so it is cleared; five games must
		// then cover groups 1 to 5, and a sixth still stays in that range.
		Arrays.fill(Memoria.grupoMostrado, 0);
		Set<Integer> grupos = new HashSet<Integer>();
		for (int partida = 0; partida < 5; partida++) {
			grupos.add(abrir(Memoria.class, "pato_derecha").lista_celdas.get(0).getIdgrupo());
		}
		assertEquals(new HashSet<Integer>(Arrays.asList(1, 2, 3, 4, 5)), grupos);
		int sexto = abrir(Memoria.class, "pato_derecha").lista_celdas.get(0).getIdgrupo();
		assertTrue(sexto >= 1 && sexto <= 5);
	}
}
