package com.app.eljuegodelosopuestos;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

/**
 * End screen. It needs the "personaje" extra and plays a random phrase of group "30".
 */
public class Final extends Activity{

	public static String cerrarTodo;
	
	String per;
	 MediaPlayer mp;
	boolean musicaParada=false;
	boolean entroVentana=false;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {	
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.activity_final);
     	
    	// Obtener valores de Intent anterior
		Intent MiIntent = getIntent();
        Bundle b = MiIntent.getExtras();
		per = b.getString("personaje");
		
		// Colocar personaje elegido en medio de la pantalla
		ImageView paper = (ImageView) findViewById(R.id.personaje_uno);	
		Resources res = getResources();
		int id = getResources().getIdentifier(per, "drawable", getPackageName());
		Drawable drawable= res.getDrawable(id);
		paper.setImageDrawable(drawable);
		
	    Typeface typeFace = Typeface.createFromAsset(getAssets(),"COMICBD.TTF");
	    Button btnOtravez = (Button) findViewById(R.id.otravez);
	    Button btnSalir = (Button) findViewById(R.id.salir);	
	    btnOtravez.setTypeface(typeFace);
	    btnSalir.setTypeface(typeFace); 
		
	    DBHelper BD = new DBHelper(this);
		Frase fraseFeliz = BD.FraseAleatoria("30");
	    	int soundId = res.getIdentifier(fraseFeliz.getAudio(), "raw", getPackageName());
	 		mp = MediaPlayer.create(this, soundId);	 
	        mp.start();
	    
	}   
	    
	public void onClick_otravez(View view) {
		entroVentana=true;
    	Intent myintent = new Intent(this, Comenzar_Activity.class);	
		myintent.putExtra("personaje", per);
        startActivity(myintent);
        finish();
    }
	
	public void onClick_salir(View view) {
		// onClick_salir is the only place that sets this flag to "SI".
		cerrarTodo="SI";
		finish();
    }
	
	@Override
    public void onPause() {
 
        // The service is stopped while paused, unless the menu is opened again, and musicaParada
        // tells onResume to start the music again, as the stopped service sets estado to OFF.
        if (musica_juego.estado=="ON" && !entroVentana) {
		stopService(new Intent(this, musica_juego.class));
		musica_juego.estado="ON";
		musicaParada=true;
		} 
 
    	// mp is created only in onCreate, so it is not recreated when the screen resumes.
    	mp.release();
    	super.onPause();    	
 
    }
    
    @Override
    public void onStop() {
    	mp.release();
    	super.onStop();    	
    	
    }
    
    @Override
    protected void onResume() {
    super.onResume();
    // Music restarts when the shared flag reads ON or this screen stopped it; otherwise the
    // service is stopped.
    if (musica_juego.estado=="ON" || musicaParada) {
	musicaParada=false;
	startService(new Intent(this, musica_juego.class));	} else { 
	stopService(new Intent(this, musica_juego.class));
	} 
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        
    }
    	
}
