/*
 * Runs a memory game of sixteen face-down cards from one randomly chosen group, turned two at a
 * time to find pairs. onCreate picks the group with buscarGrupoAleatorio, loads its cells through
 * DBHelper and gives each ImageSwitcher a back and a face picture. Touches pass through
 * imgSourceOnTouchListener into onClick_imgSwitcher, which keeps the turn in ordenSeleccionado,
 * idMostrado1, idMostrado2 and opuestoBuscado, marks cells as playing or matched, plays each
 * card's audio with its phrase, and opens Final after eight pairs. The sound, help, back and
 * lifecycle methods share musica_juego.estado and the single MediaPlayer field mp.
 */
package com.app.eljuegodelosopuestos;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

@SuppressLint("NewApi")
public class Memoria extends Activity {
	
//Declaracion de variables

	static int [] grupoMostrado=new int[10];
	
	Context context;
	Resources res;
    
 	private DBHelper  BD;
 	
 	private Handler handler;
    private MediaPlayer mp;
    private Thread thread;
 	TextView dialogmemo;
 	
 	String per,icono;
 	
	/**
	 * Index of the last turned card, or -1 when there is none; onClick_hablaPersonaje replays this
	 * card's audio.
	 */
	int idSW=-1;
	/**
	 * 0 when no card is face up in the turn, 1 after the first card, and 2 after the second until
	 * the next tap.
	 */
	int ordenSeleccionado=0;
	int idMostrado1=0;
	int idMostrado2=0;
	/**
	 * The idcelda that the second card must have to match the first card.
	 */
	int opuestoBuscado=0;
	/**
	 * Reaches 8 when all sixteen cards are matched.
	 */
	int paresAcertados=0;
	/**
	 * While true, ocultar has turned the hidden cards face up and card taps are ignored.
	 */
	private boolean estaAyudando=false;
	private boolean musicaParada=false;
	int soundId=0;

 	List<Celda> lista_celdas;
 	int imgSwitcherIds[] ;
 	

  	//-------------------------------------------------------------------------------------
	
	@Override 
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_memoria);		
		
 		context=this;
	
 		// The extra must be present and be a drawable name, since it is resolved with
 		// getIdentifier and getDrawable.
 		per=this.getIntent().getExtras().getString("personaje");
 		
 		ImageView paper=(ImageView)findViewById(R.id.personaje_uno);
 		Resources res=getResources();
 		int id=getResources().getIdentifier(per, "drawable", getPackageName());
 		Drawable drawable=res.getDrawable(id);
 		paper.setImageDrawable(drawable);
 				
		dialogmemo=(TextView)findViewById(R.id.dialogomemo);
 		Typeface typeFace = Typeface.createFromAsset(getAssets(),"COMICBD.TTF");
 		dialogmemo.setTypeface(typeFace);

        int idGrupoAleatorio=0;
 
        //---------
        idGrupoAleatorio=buscarGrupoAleatorio();
        // A 0 result means every group had been used and the record was just cleared, so the
        // second call always finds an unused group.
        if (idGrupoAleatorio==0){
        	idGrupoAleatorio=buscarGrupoAleatorio();
        }        

 		BD= new DBHelper(this);
 		BD.open();

 		// Loads the cells of the chosen group; the loop below reads the first sixteen, so the list
 		// needs at least that many.
 		BD.setIdGrupoCeldas(String.valueOf(idGrupoAleatorio));
 		lista_celdas=BD.leerCeldas();
 		
 		imgSwitcherIds=new int[] {R.id.imgSwitcher1,R.id.imgSwitcher2,R.id.imgSwitcher3,R.id.imgSwitcher4,
 								R.id.imgSwitcher5,R.id.imgSwitcher6,R.id.imgSwitcher7,R.id.imgSwitcher8,
 								R.id.imgSwitcher9,R.id.imgSwitcher10,R.id.imgSwitcher11,R.id.imgSwitcher12,
 								R.id.imgSwitcher13,R.id.imgSwitcher14,R.id.imgSwitcher15,R.id.imgSwitcher16};
 		int i=0;
 		int idDibujo=0;
 		
 		// Card i uses cell i of lista_celdas and switcher imgSwitcherIds[i]; the handlers read
 		// each switcher's tag as that index.
 		for (i=0;i<16;i++){
 			
 			idDibujo=getResources().getIdentifier( lista_celdas.get(i).getDibujo(), "drawable", getPackageName());
  		
      		ImageSwitcher iswitch=(ImageSwitcher) findViewById(imgSwitcherIds[i]); 		
      		cargarImageSwitcher(iswitch,idDibujo);
      		// Taps reach onClick_imgSwitcher through this touch listener, which filters out
      		// transparent pixels.
      		iswitch.setOnTouchListener(imgSourceOnTouchListener);
 		}
 		
 		ordenSeleccionado=0;
 		BD.close();
 		
 		cargarImgSwitcherSonido(); // CARGAMOS LA FOTO DE SONIDO ON/OFF
		
	}
	
	
	public void cargarImageSwitcher(ImageSwitcher iswitch, int dibujo) {
		ImageView disabledChart = new ImageView(getBaseContext());
		
		// The back is added first so the card starts face down; with two children each showNext
		// flips the card, wrapping from the face to the back.
		disabledChart.setImageResource(R.drawable.naipe_atras);
		iswitch.addView(disabledChart);
		
		ImageView enabledChart = new ImageView(getBaseContext());
		
        enabledChart.setImageResource(dibujo);
		iswitch.addView(enabledChart);
				
		iswitch.setInAnimation(getBaseContext(), R.anim.slide_left);
		iswitch.setOutAnimation(getBaseContext(), R.anim.slide_right);

	}
	
	
	public void onClick_imgSwitcher(View v) {
		soundId=0;
        res=context.getResources();
        
        
//--------------------------------------------------------	
        if (!estaAyudando){
		
        // A third tap closes the previous turn: both cards lose their playing mark and, unless
        // they were matched, flip back face down. Checking only the first card is enough because a
        // match marks both.
        if (ordenSeleccionado==2){
                lista_celdas.get(idMostrado1).setJugando(0);
	            lista_celdas.get(idMostrado2).setJugando(0);
	            if (lista_celdas.get(idMostrado1).getAcertado()==0){
	                ImageSwitcher iSw = (ImageSwitcher) findViewById(imgSwitcherIds[idMostrado1]);
	                iSw.showNext();
	                ImageSwitcher iSw1 = (ImageSwitcher) findViewById(imgSwitcherIds[idMostrado2]);
	                iSw1.showNext();
	            }
	            ordenSeleccionado=0;
	            opuestoBuscado=0;
        
        	} 
   
//---------------------------                     
         
        ImageSwitcher imgSw = (ImageSwitcher) findViewById(v.getId());
        // The tag gives the card's index in lista_celdas and imgSwitcherIds.
        idSW=Integer.parseInt(imgSw.getTag().toString());
			        
        // Matched cards and cards already face up ignore the tap, so the same card cannot be
        // picked twice in a turn.
        if (lista_celdas.get(idSW).getAcertado()==0 && lista_celdas.get(idSW).getJugando()==0 ) {
            imgSw.showNext();
            lista_celdas.get(idSW).setJugando(1);
            
            soundId=res.getIdentifier(lista_celdas.get(idSW).getAudio(),"raw", context.getPackageName());
            // A player for the card's audio is made for every accepted tap; each branch below
            // decides whether it is played or replaced.
            mp=MediaPlayer.create(context, soundId);
                
            if (ordenSeleccionado==0){
                 ordenSeleccionado=1;
                 opuestoBuscado=lista_celdas.get(idSW).getOpuesto();
                 idMostrado1=idSW;
                                     
                 dialogmemo.setText(lista_celdas.get(idSW).getFrase().toString());
                 
                 mp.setVolume(60, 60);
                 mp.start();                                                  
                 
                 mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                     @Override
                     public void onCompletion(MediaPlayer mp) {
                             mp.release();
                     }
                 });
                                                                           
             } else {
                 // The match is one-way: the second card's idcelda must equal the first card's
                 // opuesto. Example: if the first card has opuesto 7, only a cell with idcelda 7
                 // matches it.
                 if (lista_celdas.get(idSW).getIdcelda()==opuestoBuscado) {
                     lista_celdas.get(idSW).setAcertado(1);
                     lista_celdas.get(idMostrado1).setAcertado(1);
                     
                     Frase frases; 	 		
                     // FraseAleatoria is called with "10"; the phrase and audio it returns become
                     // the success message.
                     frases= new DBHelper(this).FraseAleatoria("10");
                     String fraseFeliz=frases.getFrase();
                    	 
                     dialogmemo.setText(fraseFeliz);
                     
                     // On a match the card's player is released unplayed and replaced by one for
                     // the phrase's audio.
                     soundId=res.getIdentifier(frases.getAudio(),"raw", context.getPackageName());
                     mp.release();
                     mp=MediaPlayer.create(context, soundId);
                     
                     mp.setVolume(60, 60);
                     mp.start(); 
                     
                     mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                         @Override
                         public void onCompletion(MediaPlayer mp) {
                                 mp.release();
                         }
                     });
                     
                     paresAcertados++;    
                     
 //---------------------------------------------
                     
                 } else {
                     // No match: the second card's own phrase and audio are given, and the pair
                     // flips back on the next tap.
                     dialogmemo.setText(lista_celdas.get(idSW).getFrase().toString());
                         
                     mp.setVolume(60, 60);
                     mp.start();
                       
                     mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                         @Override
                         public void onCompletion(MediaPlayer mp) {
                              mp.release();
                         }
                     });
                 }
   
 //---------------------------                        
                 
                 idMostrado2=idSW;
                 lista_celdas.get(idSW).setJugando(1);
                 ordenSeleccionado=2;
                 // After a match no card is selected, so the character has none to repeat.
                 if (lista_celdas.get(idSW).getAcertado()==1){
                	 idSW=-1;
                 }
              }
       }
        
       // Eight pairs cover all sixteen cards; the game then moves to Final with the same character
       // and closes this screen.
       if (paresAcertados==8)
       { 
    	   Intent intent = new Intent(this, Final.class);
			intent.putExtra("personaje", per);
			startActivity(intent);
			finish();
       }   
        
  //---------------------
       
       
    }
        
}
	
	
	
	
	//* MUSICA DE FONDO ( SONIDO ON/OFF ) *//
	
	public void onClick_imgSwitcherSonido(View v) {
 		
 		final ImageSwitcher iswitch = (ImageSwitcher) findViewById(R.id.imgSwitcherSonido);
 		// Same toggle as the opening screen: sonido stands for music on and sonido2 for off, so
 		// the picture moves to the other state before the service is switched.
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
 			
 	     // The order of the two pictures is chosen from estado, so whichever screen changed the
 	     // music last, the first picture shown matches it.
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
 	
 	
 //----------------------------------------------------------------------------------------------------------------------
 	
 	
	View.OnTouchListener imgSourceOnTouchListener = new View.OnTouchListener() {
	// Only the release of a touch counts; returning true consumes every event, so the switcher's
	// own click handling never runs and all card taps come through here.
	@Override
	public boolean onTouch(View view, MotionEvent event) {
	// analizamos que tipo se ha producido	
			if (event.getAction() == MotionEvent.ACTION_UP) {	
				float eventX = event.getX();
				float eventY = event.getY();
				float[] eventXY = new float[] {eventX, eventY};
				Matrix invertMatrix = new Matrix();
				 
				ImageSwitcher imgSw = (ImageSwitcher) findViewById(view.getId());
				String dibujo=lista_celdas.get(Integer.parseInt(imgSw.getTag().toString())).getDibujo();
				int id_dibu= getResources().getIdentifier(dibujo, "drawable", getPackageName());
								
				ImageView img2=new ImageView(getBaseContext());
						
				img2.setImageResource(id_dibu);
				// The touch point is mapped through the inverse of the image matrix of a new
				// ImageView holding the card face, giving a point in the bitmap's pixel grid.
				img2.getImageMatrix().invert(invertMatrix);
				invertMatrix.mapPoints(eventXY);
						
				int x = (int) eventXY[0];
				int y = (int) eventXY[1];
								
				Drawable imgDrawable = img2.getDrawable();
				// The card face must be a BitmapDrawable for this cast.
				Bitmap bitmap = ((BitmapDrawable)imgDrawable).getBitmap();
						 
				//limit x, y range within bitmap
				if (x < 0) {
					x = 0;
				} else if (x > bitmap.getWidth()-1) {
					x = bitmap.getWidth()-1;
				}
							 
				if (y < 0) {
					y = 0;
				} else if (y > bitmap.getHeight()-1) {
					y = bitmap.getHeight()-1;
				}
							 
				// The clamps above keep getPixel inside the bitmap: for a 100-pixel-wide bitmap,
				// an x of -5 becomes 0 and an x of 130 becomes 99.
				int touchedRGB = bitmap.getPixel(x, y);
								 
				// solo cuenta el toque si el pixel no es transparente
				if (touchedRGB != Color.TRANSPARENT) {
					onClick_imgSwitcher(view);
				}
			}
			return true;
		}
	};

	//----------------------------------------------------------------------------------------------------------------
	
	public int buscarGrupoAleatorio(){
		
		// Starts at a random group from 1 to 5.
		int grupoBuscado=(int) Math.floor(Math.random()* 5 + 1);
		// grupoMostrado is shared by every Memoria instance in the process: index g holds g once
		// group g has been used, and 0 otherwise; index 0 is never marked.
		int i=0;
		
		// Probes up to ten groups, stepping 1, 2, 3, 4, 5, 1 with grupoBuscado % 5 + 1. An unused
		// group is marked and i is set to 99, which the loop step turns into 100 to end the loop.
		// Example: starting at 3 with groups 3 and 4 used gives 5.
		for (i = 0; i < 10; i++) {
			if (grupoMostrado[grupoBuscado]!= grupoBuscado){
				i=99;
				grupoMostrado[grupoBuscado]=grupoBuscado;
				
			}else{
				grupoBuscado=grupoBuscado % 5 + 1;
	       }
		}
		// An i of 10 means all ten probes hit used groups, so the record is cleared and 0 asks the
		// caller to try again.
		if (i!=100){
		
		for (i = 0; i < 10; i++) {
			grupoMostrado[i]=0;
		}
		return 0;
		
		}else{
		return grupoBuscado;
	   }
		
	}
	
	
// FUNCION PARA APRETAR EL BOTON "AYUDA": MUESTRA U OCULTA LOS DIBUJOS QUE TODAVIA NO ESTAN DADOS VUELTA NI RESUELTOS
	
	public void onClick_ayudaMemo(View v) {
		
		// Each press flips estaAyudando and calls ocultar, so a second press turns the same cards
		// back.
		if (estaAyudando==true){ 
			estaAyudando=false;
		}else{
			estaAyudando=true;
		}	
		
		ocultar();
	}
	
	
	public void ocultar(){
		
		ImageSwitcher iswitch;
		int i=0;
		for (i = 0; i < 16; i++) {
				
			iswitch=(ImageSwitcher) findViewById(imgSwitcherIds[i]);
			// Only cards that are neither matched nor face up in the current turn are flipped, so
			// the others stay as they are while help is shown.
			if (lista_celdas.get(i).getAcertado()==0 && lista_celdas.get(i).getJugando()==0 ) {
				
				iswitch.showNext();
				
				}
			}
		}
	
//----------------------------------------------------------------------------------------------------------------
	
	public void onClick_info(View v){
		Intent intent = new Intent(this, Info.class);
		// This screen is not finished, so returning from Info comes back to the game in progress.
		startActivity(intent);
	}
	 
	
//----------------------------------------------------------------------------------------------------------------

// boton BACK DEL TELEFONO. MENSAJE QUE SALE EN MEMORAMA AL APRETAR EL BOTON BACK
	
	@Override
    public void onBackPressed(){
        new AlertDialog.Builder(this)
                .setTitle("¿YA NO JUGAS MAS?") 
                 
                  //AL APRETAR "SIGO JUGANDO..." SOLO SE CIERRA EL DIALOGO
                .setNegativeButton("SIGO JUGANDO...", null)
                
                  //AL APRETAR "VOLVER A COMENZAR" SE CIERRA LA ACTIVIDAD ACTUAL PARA QUE QUEDE LIBERADA.
                                   
                .setPositiveButton("VOLVER A COMENZAR", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                    	                        
                    	// Closes this activity through the normal back handling, then volver opens
                    	// Comenzar_Activity with the same character.
                    	Memoria.super.onBackPressed();
                        volver();
                        
 			    	    // Leaves an "ON" estado as it is and writes "OFF" for any value that fails
 			    	    // the "ON" test.
 			    	    if ( musica_juego.estado=="ON" ){ 
 	        			musica_juego.estado="ON";
 	        			}else{
 	        				musica_juego.estado="OFF";
 	        				}
 			     }
                })
                .create()
                .show();
                
	}
	
	 public void volver(){
			Intent intent = new Intent(this, Comenzar_Activity.class);
			intent.putExtra("personaje", per);
			startActivity(intent);
			finish();
		}
	
// FUNCION PARA QUE HABLE EL PERSONAJE
	
	public void onClick_hablaPersonaje(View v) {

		// idSW is -1 before any card is turned; after a mismatch, the second card's audio is
		// replayed.
		if(idSW!=-1){
			
            res=context.getResources();
            soundId=res.getIdentifier(lista_celdas.get(idSW).getAudio(),"raw", context.getPackageName());
		    mp=MediaPlayer.create(context, soundId);
			mp.start();
			mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
		        public void onCompletion(MediaPlayer mp) {
		            mp.release();
		        }
		    });
			
	  	}
	}

 //---------------------------------------------------------------------------------------
	
	@Override
	public void onStop() {            
		// Releasing and clearing mp frees the player when the screen leaves the foreground;
		// onPause runs first, so mp is usually already null here.
		if(mp!=null){
			mp.release();
			mp=null;
		}
		super.onStop();        
	}
	@Override
	public void onPause() {             
		if(mp!=null){
			mp.release();                   
			mp=null;        
		}
		super.onPause();        
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Cleared first so one stop leads to only one restart.
		if (musicaParada) {
			musicaParada=false;
			this.startService(new Intent(this, musica_juego.class));
		}
	}
	
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		
	    // As in Comenzar_Activity, musicaParada lets onResume start the music again.
	    if ( musica_juego.estado=="ON" ){ 
			// The saved "MiSonido" value lets onRestoreInstanceState put the service back in the
			// same state after the activity is recreated.
			savedInstanceState.putString("MiSonido", "ON");
		    this.stopService(new Intent(this, musica_juego.class));
		    musicaParada=true;
		}else{
			savedInstanceState.putString("MiSonido", "OFF");
			}
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		// onSaveInstanceState writes "MiSonido" in both of its branches, so the key is present
		// whenever the bundle came from there.
		super.onRestoreInstanceState(savedInstanceState);
		
		// Restore UI state from the savedInstanceState.
		// This bundle has also been passed to onCreate.
		
		if(savedInstanceState.getString("MiSonido").equals("ON") ){
				
			this.startService(new Intent(this, musica_juego.class));
		}else{
		
		    this.stopService(new Intent(this, musica_juego.class));
		   }
	}
	
	@Override
	public void onDestroy(){
	    super.onDestroy();	
	    
	}
	
	//----------------------------------------------------------------------------------------------------------------
	public void onClick_salir(View view){
		// The exit button shows the same confirm dialog as the back key.
		onBackPressed();
	}
	
	//------------------------------------------------------------------------------------------------------------------
	
	
	
}
