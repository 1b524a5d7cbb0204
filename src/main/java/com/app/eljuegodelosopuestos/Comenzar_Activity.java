/*
 * Shows the character named by the "personaje" extra on a menu with three bouncing buttons, and
 * passes that same extra on to EligeCorrecto, Memoria or JOMainActivity. Each of those three exits
 * also finishes this screen. Background music runs in the musica_juego service, and its static
 * estado field ("ON" or "OFF") picks the sound-toggle icons and whether a tap starts or stops the
 * service. While state is saved the music stops; onRestoreInstanceState restarts it from
 * "MiSonido", or onResume restarts it from musicaParada.
 */
package com.app.eljuegodelosopuestos;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageSwitcher;
import android.widget.ImageView;

public class Comenzar_Activity extends Activity {

	public boolean entroVentana=false;
	boolean musicaParada=false;
	/**
	 * Drawable name of the chosen character, read in onCreate and put into every Intent that
	 * leaves this screen.
	 */
	String per;
	
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comenzar);  

        Animation animacion = AnimationUtils.loadAnimation(this, R.anim.bounce);
        Button btnBounce = (Button) findViewById(R.id.eligecorrecto);
        Button btnBounce2 = (Button) findViewById(R.id.button2);
        Button btnSalir = (Button) findViewById(R.id.btnnojuego);
        
        // Obtener valores de Intent anterior
        Intent MiIntent = getIntent();
        // The launching Intent must carry extras with "personaje", otherwise b or the name is null
        // and the lookups below fail.
        Bundle b = MiIntent.getExtras();
		per = b.getString("personaje");
		
		// Colocar personaje elegido en medio de la pantalla
		ImageView paper = (ImageView) findViewById(R.id.personaje_uno);	
		Resources res = getResources();
		// getIdentifier returns 0 for an unknown name, and getDrawable(0) then throws
		// Resources.NotFoundException.
		int id = getResources().getIdentifier(per, "drawable", getPackageName());
		Drawable drawable= res.getDrawable(id);
		paper.setImageDrawable(drawable);
	    
		// Planteo las fuentes de botones
		Typeface typeFace = Typeface.createFromAsset(getAssets(),"COMICBD.TTF");
	    btnBounce.setTypeface(typeFace);
	    btnBounce2.setTypeface(typeFace);
	    btnSalir.setTypeface(typeFace);
	    
	    // One Animation object drives all three buttons, so they bounce in step.
	    btnBounce.startAnimation(animacion);
	    btnBounce2.startAnimation(animacion);
	    btnSalir.startAnimation(animacion);
	    
	    btnBounce.setClickable(true);
	    btnBounce2.setClickable(true);
	    btnSalir.setClickable(true);
	    
	    // Must run after setContentView, since it looks up imgSwitcherSonido in the inflated
	    // layout.
	    cargarImgSwitcherSonido();
    }     
    
	public void btn_eligecorrecto(View view) 
	{
		entroVentana=true;
		Intent myIntent = new Intent(this, EligeCorrecto.class);
		myIntent.putExtra("personaje", per);
		startActivity(myIntent);
		finish();
	}
	
	public void btn_juegomemoria(View view) 
	{
		entroVentana=true;
		Intent myIntent = new Intent(this, Memoria.class);
		myIntent.putExtra("personaje", per);
		startActivity(myIntent);
		finish();
	}
	
	/**
	 * Stops the music only when estado reads ON, then closes this screen without opening another.
	 */
	public void presiona_salir(View view) {
		if (musica_juego.estado=="ON") {
		  stopService(new Intent(this, musica_juego.class)); 
		}	
		
		finish();
	}
	
	public void presiona_info(View v) {
		Intent myintent = new Intent(this, Info.class);	
		startActivity(myintent); 
	}
	
	public void presiona_musica(View v) {
	    stopService(new Intent(this, musica_juego.class)); 
	}
	
	/**
	 * showNext flips to the other of the two icons added in cargarImgSwitcherSonido, and the
	 * service is toggled against the current estado, so icon and music change together.
	 */
	public void onClick_imgSwitcherSonido (View v) {
		ImageSwitcher iswitch = (ImageSwitcher)findViewById(R.id.imgSwitcherSonido);	     
	    iswitch.showNext();
		
	    if (musica_juego.estado=="ON") {
        	stopService(new Intent(this, musica_juego.class));	
        } 
        else 
        {      			
		    startService(new Intent(this, musica_juego.class));	
        }     	   		
	}

	/**
	 * Adds exactly two ImageViews, and the first one added is shown first. With estado ON, sonido
	 * shows first and sonido2 appears after one showNext; with OFF the order is reversed.
	 */
	public void cargarImgSwitcherSonido () { 

		ImageSwitcher iswitch = (ImageSwitcher)findViewById(R.id.imgSwitcherSonido);
	    ImageView disabledChart = new ImageView(getBaseContext());
	    ImageView enabledChart = new ImageView(getBaseContext());
	    
	    if (musica_juego.estado=="ON") {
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
	    
	    iswitch.setInAnimation(getBaseContext(), R.anim.slide_left);
	    iswitch.setOutAnimation(getBaseContext(), R.anim.slide_right);    
	}	

	/**
	 * Back returns to JOMainActivity with the same character rather than only closing this screen.
	 */
	@Override
	public void onBackPressed() {
		Intent myIntent = new Intent(this, JOMainActivity.class);
		myIntent.putExtra("personaje", per);
		startActivity(myIntent);
		finish();
	}
	
	@Override
	public void onSaveInstanceState(Bundle MiOutState) {
		super.onSaveInstanceState(MiOutState);		
				
		// Music stops while the state is saved. "MiSonido" records whether onRestoreInstanceState
		// should start it again, and musicaParada whether onResume should, when the screen
		// comes back without being recreated.
		if (musica_juego.estado=="ON") {
			MiOutState.putString("MiSonido", "ON"); 		
	        stopService(new Intent(this, musica_juego.class));		
	        musicaParada=true;
	    } 		
	    else { 		    
	    		MiOutState.putString("MiSonido", "OFF");  		
	    }		
		
	}
		
	@Override
	protected void onResume() {
		super.onResume();
		// The flag is cleared before restarting, so a later onResume without a new save leaves the
		// music alone.
		if (musicaParada) {
			musicaParada=false;
			startService(new Intent(this, musica_juego.class));
		}
	}
	
	public void onRestoreInstanceState(Bundle MiInState) {
		super.onRestoreInstanceState(MiInState);			
		
		// Needs "MiSonido", which onSaveInstanceState writes in both branches. A recreated
		// activity is a new object whose musicaParada is false, so after recreation only this
		// method restarts the music.
		if (MiInState.getString("MiSonido").equals("ON")) {
			startService(new Intent(this, musica_juego.class)); 		
		}
		else {
			stopService(new Intent(this, musica_juego.class));
		}
	} 
	
}
