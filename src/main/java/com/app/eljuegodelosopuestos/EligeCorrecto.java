/*
 * Runs a two-choice quiz over rows read once from DBHelper.leerJuegos. Each round shows a row's
 * question in the dialog TextView, puts its two drawings in eligeuno and eligedos, and plays its
 * audio. A touch on a non-transparent pixel of a drawing calls presiona_uno or presiona_dos, which
 * compare that drawing's name with the row's answer. A right answer draws a new unshown row
 * through buscarParAleatorio, which marks rows in the static parMostrado array and counts draws in
 * entra; its 100 result opens Final. A wrong answer plays a phrase from FraseAleatoria("20") and
 * keeps the same row.
 */
package com.app.eljuegodelosopuestos;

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
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class EligeCorrecto extends Activity {
	/**
	 * Rows of the quiz; j indexes the row currently on screen.
	 */
	List<Juego> valores;
	int j;
	/**
	 * Most recent player only. Each player releases itself on completion, so reassigning this
	 * field leaves earlier players to finish and release on their own.
	 */
	private MediaPlayer mp; 
	 String per;
	 Resources res;
	 boolean musicaParada=false;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_elige_correcto);
        
		// Obtener valores de Intent anterior
		Intent MiIntent = getIntent();
        Bundle b = MiIntent.getExtras();
		per = b.getString("personaje");
		
		// Colocar personaje elegido en medio de la pantalla
		ImageView paper = (ImageView) findViewById(R.id.personaje_uno);	
		res = getResources();
		int id = getResources().getIdentifier(per, "drawable", getPackageName());
		Drawable drawable= res.getDrawable(id);
		paper.setImageDrawable(drawable);
		
		//Mostrar que hace el personaje elegido
		TextView dialogo = (TextView) findViewById(R.id.dialogo);  
		dialogo.setText("Bienvenidos, comenzamos?");
		
		// Establezco la tipografia del dialogo
		Typeface typeFace = Typeface.createFromAsset(getAssets(),"COMICBD.TTF");
	    dialogo.setTypeface(typeFace);
		
		// Conexión con BD para obtener pares de opuestos a mostrar
	    BD = new DBHelper(this);
        BD.open();  	   
	    valores = BD.leerJuegos();
	 
	    // Inicializo vector bandera para no repetir opuestos
	    for (int i=0 ;i<=59 ;i++) {
	    	parMostrado[i]=-1;
	    }
	    
	    // Busco de manera aleatoria un par de opuestos
	    int valor=buscarParAleatorio();
	    
	    // Obtengo los botones interactivos para muestro el contenido
	    ImageView dib_uno = (ImageView) findViewById(R.id.eligeuno);	
	    ImageView dib_dos = (ImageView) findViewById(R.id.eligedos);
	   
	  
	    // Obtener dibujos de los botonoes para mostrar en pantalla
		int image1 = this.getResources().getIdentifier(valores.get(valor).getDibujo(), "drawable",  getPackageName());
		int image2 = this.getResources().getIdentifier(valores.get(valor).getDibujodos(), "drawable",  getPackageName());
		
		dialogo.setText(valores.get(valor).getPregunta().toString());

		Drawable drawable1 = res.getDrawable(image1);
		Drawable drawable2 = res.getDrawable(image2);
		dib_uno.setImageDrawable(drawable1);
		dib_dos.setImageDrawable(drawable2);

        dib_uno.setOnTouchListener(imgSourceOnTouchListener);
        dib_dos.setOnTouchListener(imgSourceOnTouchListener);
		
        // Defino variable global para luego incremetar y contar entradas
        j=valor;
        
        esperar();
        
        // Kept in a field so onClick_hablaPersonaje can replay the current sound.
        soundId = res.getIdentifier(valores.get(valor).getAudio(), "raw", context.getPackageName()); 
 		mp = MediaPlayer.create(context, soundId);
        mp.start();
        mp.setOnCompletionListener(new OnCompletionListener() { 
			public void onCompletion(MediaPlayer mp) { 
				mp.release(); 
			} 
        }); 
        cargarImgSwitcherSonido();
   }
	
	/**
	 * Field initializers run while the object is built, before onCreate, and this already refers
	 * to the activity.
	 */
	Context context = this;
	/**
	 * Draw counter starting at 1; buscarParAleatorio increments it and stops handing out rows once
	 * it reaches 60.
	 */
	private int entra=1;
	musica_juego musica = new musica_juego();
	
	public void presiona_uno(View v) {
		TextView dialogo = (TextView) findViewById(R.id.dialogo);
		// A right answer means the first drawing's resource name equals the row's answer string.
		// For a row with drawings "a" and "b" and answer "a", this branch is taken.
		if (valores.get(j).getDibujo().toString().equals(valores.get(j).getRespuesta().toString())) {  
        	j++;	        	
    	    
    	    dialogo.setText("MUY BIEN!! ");         	    
    	    
    	    esperar();
    	    // buscarParAleatorio decides the new j, and 100 marks the end of the game.
    	    j=buscarParAleatorio();		   
    	    
    	    if (j!=100) {
    	    	dialogo.setText(valores.get(j).getPregunta().toString()); 
    	    	    	    	
    	    	ImageView dib_uno = (ImageView) findViewById(R.id.eligeuno);	
    	        ImageView dib_dos = (ImageView) findViewById(R.id.eligedos);

    		  
    		    // Obtener dibujos de los botonoes para mostrar en pantalla
    			int image1 = this.getResources().getIdentifier(valores.get(j).getDibujo(), "drawable",  getPackageName());
    			int image2 = this.getResources().getIdentifier(valores.get(j).getDibujodos(), "drawable",  getPackageName());								

    			Drawable drawable1 = res.getDrawable(image1);
    			Drawable drawable2 = res.getDrawable(image2);
    			dib_uno.setImageDrawable(drawable1);
    			dib_dos.setImageDrawable(drawable2);
    			
    				soundId = res.getIdentifier(valores.get(j).getAudio(), "raw", context.getPackageName()); 
    				mp = MediaPlayer.create(context, soundId);

    				mp.start();
    				mp.setOnCompletionListener(new OnCompletionListener() { 
    					public void onCompletion(MediaPlayer mp) { 
    						mp.release(); 
    					} 
    				});

    				// entra has just been incremented by the draw, so this fires at 10, 20, 30,
    				// 40, 50 and 60. The extra phrase starts while the row's audio may still be
    				// playing.
    				if (entra%10==0) { 
    					soundId = res.getIdentifier(BD.FraseAleatoria("10").getAudio(), "raw", context.getPackageName()); 
    					mp = MediaPlayer.create(context, soundId); 
    					mp.start();
    					mp.setOnCompletionListener(new OnCompletionListener() { 
    						public void onCompletion(MediaPlayer mp) { 
    							mp.release(); 
    						} 
    					}); 
    				}

    	    } else {     

    	    	// The database is closed and this activity finished, so Back from Final does not
    	    	// return here.
    	    	Intent myintent = new Intent(this, Final.class);
    	    	myintent.putExtra("personaje", per);
    	    	startActivity(myintent);
    	    	BD.close();
    	    	finish(); 
    	    	}
            
            
    } else{
    	
  		// Wrong answer: the row and j stay the same, and a phrase from group "20" is shown and
  		// played.
  		Frase frasetriste = BD.FraseAleatoria("20");
  		dialogo.setText(frasetriste.getFrase());
  		
  		soundId = res.getIdentifier(frasetriste.getAudio(), "raw", context.getPackageName()); 
 		mp = MediaPlayer.create(context, soundId);
        mp.start();
        
        mp.setOnCompletionListener(new OnCompletionListener() { 
			public void onCompletion(MediaPlayer mp) { 
				mp.release(); 
			} 
        }); 
        
  		esperar();
  		
  		// When this call returns, the dialog shows the question again; the phrase is still heard
  		// through its audio.
  		dialogo.setText(valores.get(j).getPregunta().toString()); 
  		    		
    }

	}
	
	/**
	 * Same flow as presiona_uno, but the second drawing's name (getDibujodos) is compared with the
	 * answer.
	 */
	public void presiona_dos(View v) {
		TextView dialogo = (TextView) findViewById(R.id.dialogo);
	    if (valores.get(j).getDibujodos().toString().equals(valores.get(j).getRespuesta().toString())) {  
	    	j++;
	    	
	    	dialogo.setText("MUY BIEN!! "); 
	    	esperar();
	    	j=buscarParAleatorio();	
	    	
	    	if (j!=100) {
	    	      dialogo.setText(valores.get(j).getPregunta().toString());
	    	      	    	      
	    	      ImageView dib_uno = (ImageView) findViewById(R.id.eligeuno);	
	    	      ImageView dib_dos = (ImageView) findViewById(R.id.eligedos);

	  		  
	    	      // Obtener dibujos de los botonoes para mostrar en pantalla
	    	      int image1 = this.getResources().getIdentifier(valores.get(j).getDibujo(), "drawable", getPackageName());
	    	      int image2 = this.getResources().getIdentifier(valores.get(j).getDibujodos(), "drawable", getPackageName());

	    	      Drawable drawable1 = res.getDrawable(image1);
	    	      Drawable drawable2 = res.getDrawable(image2);
	    	      dib_uno.setImageDrawable(drawable1);
	    	      dib_dos.setImageDrawable(drawable2);
	    			
	    	      		soundId = res.getIdentifier(valores.get(j).getAudio(), "raw", context.getPackageName()); 
	    	      		mp = MediaPlayer.create(context, soundId);
	    	      		mp.start();
	    	      		mp.setOnCompletionListener(new OnCompletionListener() { 
	    	      			public void onCompletion(MediaPlayer mp) { 
	    	      				mp.release(); 
	    	      			} 
	    	      		});
	    	      
		    	      // Condicion para reproducir una frase con cada 10 pares adivinados
		    		  if (entra%10==0) {
		  				soundId = res.getIdentifier(BD.FraseAleatoria("10").getAudio(), "raw", context.getPackageName()); 
		    			mp = MediaPlayer.create(context, soundId);
		    			
		    			mp.start();
		    	   
		    			mp.setOnCompletionListener(new OnCompletionListener() { 
		    				public void onCompletion(MediaPlayer mp) { 
		    					mp.release(); 
		    				} 
		    			}); 
		    		  }
	    	    	 
	
	    	    } else {
	    	    	Intent myintent = new Intent(this, Final.class);
	    	    	myintent.putExtra("personaje", per);
	    	    	startActivity(myintent);
	    	    	BD.close();
	    	    	finish();  
	    	    	
	    	    }
    }  else{
    	
  		Frase frasetriste=BD.FraseAleatoria("20");
  		dialogo.setText(frasetriste.getFrase());
  		soundId = res.getIdentifier(frasetriste.getAudio(), "raw", context.getPackageName()); 
 		mp = MediaPlayer.create(context, soundId);
        mp.start();
        esperar();
        mp.setOnCompletionListener(new OnCompletionListener() { 
			public void onCompletion(MediaPlayer mp) { 
				mp.release(); 
			} 
        });
        // As in presiona_uno, the question text replaces the phrase before this call returns.
        dialogo.setText(valores.get(j).getPregunta().toString());
    }	
	}
	

	DBHelper BD;
	/**
	 * Sized for 60 rows. valores must hold exactly 60: more would index past this array. With
	 * fewer than 59, the draws would run out of unmarked slots before entra reaches 60, and the
	 * loop below would never end. Every slot starts at -1, so no row counts as shown.
	 */
	static int parMostrado[]=new int[60]; 
	
	/**
	 * Picks a row index in 0..size-1 that has not been marked yet, retrying until it finds one.
	 * Trace: entra starts at 1, and each successful call raises it, so 59 calls return rows while
	 * entra goes 2 to 60. The next call finds entra at 60 and returns 100 without drawing.
	 */
	public int buscarParAleatorio() {
		int cantvalores=valores.size();
		// Math.random is in [0,1), so the product floors to 0..cantvalores-1.
		int idparAleatorio=(int) (Math.random()*cantvalores+0);

		if (entra!=60) {
			entra++;
    	        int bandera=1;    			   
				while (bandera==1) {
						// Slot i counts as shown once it holds i. The initial -1 never equals an
						// index, so slot 0 also starts unmarked.
						if (parMostrado[idparAleatorio]!=idparAleatorio) {
						parMostrado[idparAleatorio]=idparAleatorio;
										
						bandera=0;
					} else { 
						idparAleatorio=(int) (Math.random()*cantvalores +0);	
						
				}
 			}
			
				return idparAleatorio;
		} 
		else 
		{
			// Valid indices are 0..59, so 100 cannot be mistaken for a row.
			return 100;	
		}
	}

	/**
	 * Toggles icon and music together, the same way as in Comenzar_Activity.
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
	  
	public void presiona_info(View view) {
		Intent myintent = new Intent(this, Info.class);	
		startActivity(myintent); 
	}
	
	
	/**
	 * postDelayed returns at once and the posted Runnable has an empty body, so statements after
	 * an esperar call run without any pause.
	 */
	public void esperar() {
		final Handler handler = new Handler();        
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {          
            	
            }
            
            },9000);
        
	}

	 @Override
	 public void onBackPressed() {
	        // The negative button has a null listener, so it only dismisses the dialog and the
	        // game continues.
	        new AlertDialog.Builder(this)
	                .setTitle("¿YA NO JUGAS MAS?")               
	                .setNegativeButton("SIGO JUGANDO...", null)
	                .setPositiveButton("VOLVER A COMENZAR", new DialogInterface.OnClickListener() {
	                    @Override
	                    public void onClick(DialogInterface arg0, int arg1) {
	                    	// super.onBackPressed finishes this activity; volver then starts
	                    	// Comenzar_Activity with the same character.
	                    	EligeCorrecto.super.onBackPressed();
	                    	volver();
	                    	if (musica_juego.estado=="ON") { 
			        			musica_juego.estado="ON";
			        		}
		        			else
		        			{
		        				musica_juego.estado="OFF";
		        			}
	                    	}
	                	})
	                .create()
	                .show();
	    }
	 
	 public void volver() {
		 Intent intent = new Intent(this, Comenzar_Activity.class);
		 intent.putExtra("personaje", per);
		 startActivity(intent);
		 
	 }
	
	@Override
	public void onSaveInstanceState(Bundle MiOutState) {
		super.onSaveInstanceState(MiOutState);		
				
		// As in Comenzar_Activity, musicaParada lets onResume start the music again.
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
		if (musicaParada) {
			musicaParada=false;
			startService(new Intent(this, musica_juego.class));
		}
	}
	
	/**
	 * Reads the "MiSonido" value written by onSaveInstanceState. As in Comenzar_Activity, a
	 * recreated instance has musicaParada false, so only this method restarts the music.
	 */
	public void onRestoreInstanceState(Bundle MiInState) {
		super.onRestoreInstanceState(MiInState);			
		
		if (MiInState.getString("MiSonido").equals("ON")) {
			startService(new Intent(this, musica_juego.class)); 		
		}
		else {
			stopService(new Intent(this, musica_juego.class));
		}
	} 
	
	/**
	 * Last loaded sound, whether a row's audio, a group "10" phrase or a group "20" phrase;
	 * onClick_hablaPersonaje replays it.
	 */
	int soundId; 
	
	/**
	 * Reacts only on ACTION_UP, and only when the released point lands on a non-transparent pixel
	 * of the touched image.
	 */
	View.OnTouchListener imgSourceOnTouchListener = new View.OnTouchListener() {
		@Override 
		public boolean onTouch(View v, MotionEvent ev) { 
			final int action = ev.getAction();  
			final float evX = ev.getX(); 
			final float evY = ev.getY(); 
			int touchColor =  0; 
			

			if (action == MotionEvent.ACTION_UP) { 
				//El usuario solto el boton
				    	
						// Obtenemos el color de la imagen pulsada 
						float evPos[]={evX,evY};
						Matrix m = new Matrix(); 
						((ImageView) v).getImageMatrix().invert(m);  
						m.mapPoints(evPos); 
						int xx = (int)evPos[0];
	   					int yy = (int)evPos[1];	 	   	        		
	   	        					
	   					ImageView view = (ImageView) v;
						Drawable imgDrawable = view.getDrawable();
						// The image must be a BitmapDrawable, or this cast throws
						// ClassCastException.
						Bitmap bitmap = ((BitmapDrawable) imgDrawable).getBitmap();
	    				//Limit x, y range within bitmap
	    				if(xx < 0){
	    					xx = 0;
	    				}else if(xx > bitmap.getWidth()-1){
	    					xx = bitmap.getWidth()-1;
	    				}
	        			    					
	     				if(yy < 0){
	    				  yy = 0;
	    				}else if(yy > bitmap.getHeight()-1){
	    				  yy = bitmap.getHeight()-1;
	    				}
	        			    									
	    				touchColor = bitmap.getPixel(xx, yy);
				
						int id = v.getId();	  			
						// Solo se responde si se toco una parte no transparente
						if (touchColor != Color.TRANSPARENT) {
							if (id == R.id.eligeuno) {
								presiona_uno(v);   
			        		}
							else {
								if (id == R.id.eligedos) {
									presiona_dos(v);
					   	        }
								else
								{
								 	// Reached by any view carrying this listener other than the
								 	// two drawings; here only the drawings receive it.
								 	onClick_hablaPersonaje(v);		
								}
							}
					   	}
			}
			// Returning true also consumes ACTION_DOWN, which the view needs in order to receive
			// the later ACTION_UP.
			return true; 
		} 
	};

    @Override
    public void onDestroy() {
        super.onDestroy();
        BD.close();
    }

	/**
	 * Leaving goes through the same confirmation dialog as the Back key.
	 */
	public void onClick_salir(View view) {
		onBackPressed();
	}

	/**
	 * Replays soundId through a new self-releasing player.
	 */
	public void onClick_hablaPersonaje (View v) {		
		mp = MediaPlayer.create(context, soundId);
        mp.start();
        mp.setOnCompletionListener(new OnCompletionListener() { 
			public void onCompletion(MediaPlayer mp) { 
				mp.release(); 
			} 
        });
        
	}
}
