package com.app.eljuegodelosopuestos;

import android.app.Activity;
import android.os.Bundle;

/**
 * Pantalla de informacion que abren los botones "info".
 */
public class Info extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_info);
	}
}
