/*
 * Wraps a MediaPlayer for streaming one Audio at a time and fans its events out to registered
 * listeners. setDataSourceAndStart throws away the current player, builds a fresh one, and
 * prepares it asynchronously; onPrepared then calls start. The state and currentBuffer fields keep
 * the last event, so registerListener can replay it to a listener that joins late. Each instance
 * also runs a polling thread that posts progress updates to its handler every 400 ms while
 * isPlaying is true.
 */
package com.garvorio.base.audioplayer;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class AudioPlayer implements MediaPlayer.OnBufferingUpdateListener,MediaPlayer.OnErrorListener,MediaPlayer.OnSeekCompleteListener,MediaPlayer.OnPreparedListener,MediaPlayer.OnCompletionListener {

	//音频播放接口
	public interface AudioPlayerListener{
		//开始准备
		void onStartPrepare(Audio audio);
		void onLoadError(Audio audio);
		void onPrepared(Audio audio);
		void onPlayerStart(Audio audio);
		void onPlayerPause(Audio audio);
		/**
		 * Position and duration come straight from MediaPlayer, in milliseconds.
		 */
		void onProgress(Audio audio,int position,int duration);
		void onPlayerBufferingUpdate(Audio audio,int percent);
		void onPalyerCompletion(Audio audio);
		void onStop(Audio audio);
	}
	
	//普通列表
	public static final int LIST_TYPE_DEFAULT = 1; 
	//收藏列表
	public static final int LIST_TYPE_FAVORITE = 2; 
	//下载列表
	public static final int LIST_TYPE_DOWNLOAD = 3; 
	
	//顺序播放
	public static final int ORDER_TYPE_ORDER = 1; 
	//随机播放
	public static final int ORDER_TYPE_RANDOM = 2; 
	//单曲循环
	public static final int ORDER_TYPE_LOOP = 3; 
	
	/**
	 * Playback states kept in state; -1 means no source has been set yet.
	 */
	public static final int STATE_LOADERR = 1; 
	public static final int STATE_PLAYING = 2; 
	public static final int STATE_PAUSE = 3; 
	public static final int STATE_PREPAREING = 4;
	public static final int STATE_PREPARED = 5; 
	public static final int STATE_COMPLETION = 6;
	public static final int STATE_STOPED = 7; 
	
	/**
	 * Lazily created by getInstance; instances made through newInstance are not stored here.
	 */
	public static AudioPlayer instance;
	
	//正在播放的音频
	public Audio audio;
	
	public MediaPlayer player;
	
	public Context context;
	
	public boolean isPlaying = false;
	
	public List<AudioPlayerListener> listeners = new ArrayList<AudioPlayerListener>();

	//顺序类型
	public int orderType = ORDER_TYPE_ORDER;
	
	/**
	 * Last buffering percentage (0–100) reported; reset to 0 for each new source.
	 */
	public int currentBuffer;
	
	public int state = -1;
	
	/**
	 * Bound to the looper of the thread that builds the player; the polling thread posts here so
	 * listener progress calls run on that thread.
	 */
	public Handler handler = new Handler();
	
	public static AudioPlayer getInstance(Context context){
		if(instance==null){
			instance = new AudioPlayer(context);
		}
		return instance;
	}
	
	/**
	 * Overwrites the player field and hooks all five callbacks to this object; callers release the
	 * old player first.
	 */
	private MediaPlayer getNewPlayer(){
		player = new MediaPlayer();
		player.setAudioStreamType(AudioManager.STREAM_MUSIC);
		player.setOnBufferingUpdateListener(this);
		player.setOnCompletionListener(this);
		player.setOnErrorListener(this);
		player.setOnSeekCompleteListener(this);
		player.setOnPreparedListener(this);
		return player;
	}
	
	private MediaPlayer getPlayer(){
		return player;
	}
	
	/**
	 * Static and shared by every polling thread; once false, each thread exits after its current
	 * sleep.
	 */
	public static boolean isRunning = true;
	
	public AudioPlayer(Context context) {
		this.context = context;
		player = new MediaPlayer();
		player.setAudioStreamType(AudioManager.STREAM_MUSIC);
		player.setOnBufferingUpdateListener(this);
		player.setOnCompletionListener(this);
		player.setOnErrorListener(this);
		player.setOnSeekCompleteListener(this);
		player.setOnPreparedListener(this);
		// The thread posts every 400 ms whether or not audio is playing; the posted runnable
		// checks isPlaying before reporting.
		new Thread(){
		  public void run() {
			while(isRunning){
		      if(handler!=null){
		    	handler.post(new Runnable() {
				@Override
				public void run() {
					for(AudioPlayerListener listener:listeners){
						if(isPlaying){
							try{
							  // getCurrentPosition and getDuration can throw IllegalStateException
							  // when the player is not in a valid state; such a tick is simply
							  // skipped.
							  listener.onProgress(audio, player.getCurrentPosition(), player.getDuration());
							}catch(Exception e){}
						}
					}
				}
			   });
		     }
		     try {
				Thread.sleep(400);
			  } catch (InterruptedException e) {
				e.printStackTrace();
			  }
			}
		  };
		}.start();
	}
	
	/**
	 * Builds a separate player with its own polling thread, apart from the shared instance.
	 */
	public static AudioPlayer newInstance(Context context){
		return new AudioPlayer(context);
	}
	
	 public int getCurrentListType() {
		 return LIST_TYPE_DEFAULT;
     }
	
	public int getState() {
		return state;
	}
	
	public Audio getAudio() {
		return audio;
	}
	
	public int getCurrentBuffer() {
		return currentBuffer;
	}
	
	public void unRegisterListener(AudioPlayerListener listener){
		listeners.remove(listener);
	}

	/**
	 * Replays the last state, e.g. registering while paused gives onPlayerBufferingUpdate then
	 * onPlayerPause; STATE_STOPED replays as onPalyerCompletion, and state -1 replays only the
	 * buffer value.
	 */
	public void registerListener(AudioPlayerListener listener){
		listeners.add(listener);
		if(audio==null){
			//并没有开始加载音频
			return;
		}
		listener.onPlayerBufferingUpdate(audio,currentBuffer);
		switch(state){
		   case STATE_LOADERR:listener.onLoadError(audio);break;
		   case STATE_PLAYING:listener.onPlayerStart(audio);break;
		   case STATE_PAUSE:listener.onPlayerPause(audio);break;
		   case STATE_PREPAREING:listener.onStartPrepare(audio);break;
		   case STATE_PREPARED:listener.onPrepared(audio);break;
		   case STATE_COMPLETION:listener.onPalyerCompletion(audio);break;
		   case STATE_STOPED:listener.onPalyerCompletion(audio);break;
		}
	}
	
	public int getOrderType() {
		return orderType;
	}
	
	public boolean isPlaying() {
		return isPlaying;
	}
	
	/**
	 * Swaps in a new player for the source on the caller's thread, the one every other call on
	 * player runs on, and prepares it with prepareAsync(). onPrepared then starts playback
	 * automatically. Listener callbacks are posted back through the handler.
	 */
	public void setDataSourceAndStart(final Audio audio){
		currentBuffer = 0;
		this.audio = audio;
				    try {
				    	isPlaying = false;
					    try{
					       // Errors are ignored because the old player may already be released or
					       // in an error state.
					       player.reset();
					     }catch(Exception e){}
					    try{
					    	player.release();
					     }catch(Exception e){}
					    //销毁旧的播放器后立刻创建新的
					    getNewPlayer();
						// setDataSource can throw, for example on a bad URL; control then goes to
						// the catch below.
						player.setDataSource(audio.getAudioUrl());
						 //一些声明周期方法
						 handler.post(new Runnable() {
						 @Override
						 public void run() {
							for(AudioPlayerListener listener:listeners){
								listener.onStartPrepare(audio);
							}
						   }
						 });
						// A listener that registers during loading receives onStartPrepare.
						state = STATE_PREPAREING;
					    player.prepareAsync();
					} catch (Exception e) {
						//统一执行一个加载音频失败的回调
						handler.post(new Runnable() {
						  @Override
						  public void run() {
							 for(AudioPlayerListener listener:listeners){
								listener.onLoadError(audio);
							 }
						   }
						  });
					    //加载失败后重置播放器并创建新的
					    try{
						   player.reset();
					     }catch(Exception e1){}
					    try{
						   player.release();
					     }catch(Exception e1){}
					    getNewPlayer();
						// After a failure a fresh player is in place, so the next call has a
						// usable instance.
						state = STATE_LOADERR;
					}				 
	}
	
	/**
	 * 开始播放音频
	 */
	public void start(){
		// Listener calls here are synchronous, unlike the prepare callbacks, which are posted
		// through the handler.
		player.start();
		for(AudioPlayerListener listener:listeners){
			listener.onPlayerStart(audio);
		}
		state = STATE_PLAYING;
		this.isPlaying = true;
	}
	
	//只设置音频，不开始播放
	public void setAudio(Audio audio) {
		this.audio = audio;
	}
	
	public void setOrderType(int orderType) {
		this.orderType = orderType;
	}
	
	public void stop(){
		player.stop();
		for(AudioPlayerListener listener:listeners){
			listener.onStop(audio);
		}
		state = STATE_STOPED;
		isPlaying = false;
	}
	
	public void pause(){
		player.pause();
		for(AudioPlayerListener listener:listeners){
			listener.onPlayerPause(audio);
		}
		isPlaying = false;
		state = STATE_PAUSE;
	}
	
	public void seekTo(int progress){
		// Seeks are ignored unless audio is paused or playing.
		if(state==STATE_PAUSE || state==STATE_PLAYING){
			try {
				// progress is a percentage: 25 on a 200000 ms track seeks to 50000 ms, and start
				// then resumes even from pause.
				player.seekTo((int)(progress/100f*player.getDuration()));
				start();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}	
	
	//加载缓冲进度回调
	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
		this.currentBuffer = percent;
		for(AudioPlayerListener listener:listeners){
			listener.onPlayerBufferingUpdate(audio, percent);
		}
	}

	//加载音频失败回调
	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		Log.e("peace", "onError");
		//回收出错的player并创建新的
		mp.reset();
		mp.release();
		isPlaying = false;
		getNewPlayer();
		for(AudioPlayerListener listener:listeners){
			listener.onLoadError(audio);
		}
		state = STATE_LOADERR;
		// Handled: the player is replaced, so no completion follows for the released one.
		return true;
	}

	//拖动播放位置，加载成功回调
	@Override
	public void onSeekComplete(MediaPlayer mp) {
		Log.e("peace", "onSeekComplete");
	}

	//音频文件加载成功，准备开始播放回调
	@Override
	public void onPrepared(MediaPlayer mp) {
		//这里需要判断mp是不是正在播放的这个mp
		if(mp==this.player){
		   // Only the current player's preparation notifies listeners and auto-starts; start then
		   // moves state on from PREPARED to PLAYING.
		   for(AudioPlayerListener listener:listeners){
			   listener.onPrepared(audio);
		   }
		   state = STATE_PREPARED;
		   start();
		}
		Log.e("peace", "onPrepared");
	}

	//完成回调
	@Override
	public void onCompletion(MediaPlayer mp) {
		Log.e("peace", "onCompletion");
		if(mp==this.player){
			for(AudioPlayerListener listener:listeners){
				listener.onPalyerCompletion(audio);
			}
		}
		// State and isPlaying change even when mp is not the current player, though listeners hear
		// only about the current one.
		state = STATE_COMPLETION;
	    this.isPlaying = false;
	}

}
