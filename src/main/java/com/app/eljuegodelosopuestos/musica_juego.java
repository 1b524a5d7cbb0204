/*
 * Plays a looping sound as a started Android service and exposes its play state through a static
 * field; onCreate builds the player, each start request plays it, and onDestroy stops and releases
 * it.
 */
package com.app.eljuegodelosopuestos;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.IBinder;

@SuppressLint("ServiceCast")
public class musica_juego extends Service{
	/**
	 * Null before the first start, "ON" after onStart, "OFF" after onDestroy.
	 */
	public static String estado;
	private MediaPlayer player;
	
	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public void onCreate() {

		player =MediaPlayer.create(this, R.raw.water_droplet);
		player.setVolume(5.0f, 5.0f);
		// Loops until onDestroy stops and releases it.
		player.setLooping(true);
	}

	@Override
	public void onDestroy() {
		player.stop();
		player.release();
		estado="OFF";
	}
	
	@Override
	public void onStart(Intent intent, int startid) {
		player.start();
		estado="ON";
	}
	
	public boolean isStart(){
		
		if(estado=="ON"){
			return true;
		}else{
			return false;
		}
		
		
	}
	/**
	 * Steps the device music stream one notch rather than this player's own volume; any hacer
	 * other than "bajar", null included, raises it.
	 */
	public void bajarVolumen(String hacer, Context c){
		System.out.println("vino a bajar volumen");
		AudioManager audio = (AudioManager)c.getSystemService(Context.AUDIO_SERVICE);
		if("bajar".equals(hacer)){
			audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
		}else{
			audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
		}
		
		
	}
}
