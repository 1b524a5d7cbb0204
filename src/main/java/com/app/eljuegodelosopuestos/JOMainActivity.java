/*
 * Shows the opening screen where the player picks one of two characters while a musica_juego
 * service plays background music. onCreate starts that service, sets musica_juego.estado to "ON"
 * and builds a two-picture sound toggle. Each character handler opens Comenzar_Activity with a
 * "personaje" extra and finishes. entroVentana and musicaParada let onPause and onResume tell
 * apart two cases: leaving for the next screen keeps the music, while going to the background
 * stops it until the screen returns.
 */
package com.app.eljuegodelosopuestos;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.TextView;

public class JOMainActivity extends Activity {

	musica_juego musica= new musica_juego();
	/**
	 * Set by the character handlers just before finish, so the onPause that follows leaves the
	 * music running for the next screen.
	 */
	public boolean entroVentana=false;
	/**
	 * True only between an onPause that stopped the service and the onResume after it.
	 */
	boolean musicaParada=false;
	public int soundId;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jomain);
		
		startService(new Intent(this, musica_juego.class));
		// Set here, before cargarImgSwitcherSonido runs, so the toggle is built with the sound-on
		// picture first.
		musica_juego.estado="ON";
					
		ImageView saludapatri = (ImageView) findViewById(R.id.holapatri);
		ImageView saludawillie = (ImageView) findViewById(R.id.holawillie);
		saludapatri.setVisibility(View.VISIBLE);
		saludawillie.setVisibility(View.VISIBLE);
		
		TextView eligeper = (TextView) findViewById(R.id.tupersonaje);
		Typeface typeFace = Typeface.createFromAsset(getAssets(),"COMICBD.TTF");
		eligeper.setTypeface(typeFace);
		
		cargarImgSwitcherSonido(); // CARGAMOS LA FOTO DE SONIDO ON/OFF
		

	}
	
	public void presionoDelfin_nena(View view){
				
		entroVentana=true;
		
		Intent intent = new Intent(this, Comenzar_Activity.class);
		// The value is a drawable name; Memoria looks up its own "personaje" extra as a drawable
		// by name.
		intent.putExtra("personaje", "pato_derecha");
		startActivity(intent);
		finish();
	}

	public void presionoDelfin_nene(View view){
		
		entroVentana=true;
		
		Intent intent = new Intent(this, Comenzar_Activity.class);
		intent.putExtra("personaje", "willie_derecha");
		startActivity(intent);
		finish();
		
	}

	//* MUSICA DE FONDO ( SONIDO ON/OFF ) *//
	
	public void onClick_imgSwitcherSonido(View v) {
		
		final ImageSwitcher iswitch = (ImageSwitcher) findViewById(R.id.imgSwitcherSonido);
		// The first picture added matches the current state, so sonido stands for music on and
		// sonido2 for off; showNext moves to the other picture before the service is switched.
		iswitch.showNext();
		
        if ( musica_juego.estado=="ON" ){
        	stopService(new Intent(this, musica_juego.class));
         }else{
        	 startService(new Intent(this, musica_juego.class));
         }
	}
	
	public void cargarImgSwitcherSonido(){
		final ImageSwitcher iswitch = (ImageSwitcher) findViewById(R.id.imgSwitcherSonido);

			ImageView disabledChart = new ImageView(getBaseContext());
			ImageView enabledChart = new ImageView(getBaseContext());
			
	     // Example: with estado "ON" the switcher first shows sonido and a tap moves to sonido2;
	     // with any other value the order is reversed.
	     if ( musica_juego.estado=="ON" ){
			 disabledChart.setImageResource(R.drawable.sonido);
			 iswitch.addView(disabledChart);
			
			 enabledChart.setImageResource(R.drawable.sonido2);
			 iswitch.addView(enabledChart);
		 } else {
			 disabledChart.setImageResource(R.drawable.sonido2);
			 iswitch.addView(disabledChart);
			
		 	 enabledChart.setImageResource(R.drawable.sonido);
		 	 iswitch.addView(enabledChart);
		 }
	     
			 //----------------------------------------------------
			 
			iswitch.setInAnimation(getBaseContext(), R.anim.slide_left);
			iswitch.setOutAnimation(getBaseContext(), R.anim.slide_right);
			
	}
	
//----------------------------------------------------------------
	
	@Override
	protected void onPause() {
		super.onPause();
		
		if (!entroVentana){
		
        if ( musica_juego.estado=="ON" ){
	 		stopService(new Intent(this, musica_juego.class));
	 		// estado is written back as "ON" after the stop request, and musicaParada records that
	 		// music was playing, so onResume restarts it.
	 		musica_juego.estado="ON";
	 		musicaParada=true;
       	}
	}
		
	}
	
//------------------------------------------------------------------------------------------------------------------
	
	@Override
	protected void onResume() {
		super.onResume();
		
        // The stopped service sets estado to OFF when it ends, so musicaParada tells that the
        // music was on before the pause.
        if ( musica_juego.estado=="ON" || musicaParada ){
        	musicaParada=false;
        	startService(new Intent(this, musica_juego.class));
        }
		else{
			// Music was off before the pause, so the service stays stopped.
			stopService(new Intent(this, musica_juego.class));
		  }
	}
	
	
//---------------------------------------------------------------------------------------
}
