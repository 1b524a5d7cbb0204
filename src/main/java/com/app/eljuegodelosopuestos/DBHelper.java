package com.app.eljuegodelosopuestos;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * Base de datos del juego: juegos (pares de "Elige el correcto"), celdas (naipes de "Memoria")
 * y frases. Las tablas y sus filas se crean la primera vez desde assets/opuestos.sql.
 */
public class DBHelper extends SQLiteOpenHelper {

	private static final String NOMBRE_BD = "opuestos.db";
	private static final int VERSION_BD = 1;

	private final Context context;
	private SQLiteDatabase db;
	private String idGrupoCeldas;

	public DBHelper(Context context) {
		super(context, NOMBRE_BD, null, VERSION_BD);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		try (InputStream in = context.getAssets().open("opuestos.sql");
				Scanner sql = new Scanner(in, "UTF-8").useDelimiter(";")) {
			while (sql.hasNext()) {
				String sentencia = sql.next().trim();
				if (!sentencia.isEmpty()) {
					db.execSQL(sentencia);
				}
			}
		} catch (IOException e) {
			throw new IllegalStateException("No se pudo leer opuestos.sql", e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public void open() {
		db = getWritableDatabase();
	}

	public List<Juego> leerJuegos() {
		List<Juego> juegos = new ArrayList<Juego>();
		Cursor c = db.rawQuery("SELECT idjuego, idgrupo, pregunta, respuesta, audio, dibujo, dibujodos"
				+ " FROM juegos ORDER BY idjuego", null);
		while (c.moveToNext()) {
			juegos.add(new Juego(c.getInt(0), c.getInt(1), c.getString(2), c.getString(3),
					c.getString(4), c.getString(5), c.getString(6)));
		}
		c.close();
		return juegos;
	}

	/** Frase al azar del grupo; abre la base si hace falta. */
	public Frase FraseAleatoria(String grupo) {
		Cursor c = getReadableDatabase().rawQuery("SELECT frase, audio FROM frases WHERE idgrupo = ?"
				+ " ORDER BY RANDOM() LIMIT 1", new String[] { grupo });
		Frase frase = c.moveToFirst() ? new Frase(c.getString(0), c.getString(1)) : null;
		c.close();
		return frase;
	}

	public void setIdGrupoCeldas(String idGrupo) {
		idGrupoCeldas = idGrupo;
	}

	/** Los 16 naipes del grupo elegido, por fila y columna: el indice i va en imgSwitcher(i+1). */
	public List<Celda> leerCeldas() {
		List<Celda> celdas = new ArrayList<Celda>();
		Cursor c = db.rawQuery("SELECT id, idcelda, idgrupo, fila, columna, frase, audio, dibujo, opuesto,"
				+ " oculto, jugando, acertado FROM celdas WHERE idgrupo = ? ORDER BY fila, columna",
				new String[] { idGrupoCeldas });
		while (c.moveToNext()) {
			celdas.add(new Celda(c.getInt(0), c.getInt(1), c.getInt(2), c.getInt(3), c.getInt(4),
					c.getString(5), c.getString(6), c.getString(7), c.getInt(8), c.getInt(9),
					c.getInt(10), c.getInt(11)));
		}
		c.close();
		return celdas;
	}
}
