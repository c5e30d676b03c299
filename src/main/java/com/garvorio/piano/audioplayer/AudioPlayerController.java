/*
 * A playback bar for the shared AudioPlayer. It starts hidden, appears while audio is preparing,
 * playing or paused, and hides on stop or completion. It listens to the player only while attached
 * to a window, and every player callback posts its UI change through a Handler, so updates run on
 * that Handler's thread whatever thread the player calls back from. User input flows the other
 * way: the play button toggles pause and start, the close button stops and hides, and releasing
 * the seek bar seeks. The seek bar shows playback as a percentage and buffering as its secondary
 * progress.
 */
package com.garvorio.piano.audioplayer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import app.res.DrawableResources;
import app.res.IdResources;
import app.res.LayoutRes;

import com.garvorio.base.audioplayer.Audio;
import com.garvorio.base.audioplayer.AudioPlayer;

@SuppressLint("NewApi")
public class AudioPlayerController extends LinearLayout implements AudioPlayer.AudioPlayerListener, View.OnClickListener
{
	public View controllerView;
	public SeekBar seekBar;
	public TextView titleText;
	public LayoutInflater inflater;
	public Button playButton;
	public TextView songInfoText;
	public TextView totalTimeText;
	public ProgressBar loadProgress;
	public TextView loadFailText;
	public AudioPlayer player;
	public View closeButton;
	/**
	 * Bound to the looper of the thread that constructs the view, which for inflated views is the
	 * UI thread; all callback updates below go through it.
	 */
	public Handler handler = new Handler();
	
	public AudioPlayerController(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		initView();
	}
	
	public AudioPlayerController(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initView();
	}
	
	public AudioPlayerController(Context context)
	{
		super(context);
		initView();
	}

	/**
	 * Every constructor ends here: the bar starts hidden, the layout is inflated into this view,
	 * the child views are looked up, and the click and seek listeners are wired.
	 */
	public final void initView()
	{
        setVisibility(View.GONE);
		inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(LayoutRes.song_player_controller, this);

		controllerView = findViewById(IdResources.controller);
		titleText = findViewById(IdResources.title);
		loadFailText = findViewById(IdResources.audioLoadfail);
		totalTimeText = findViewById(IdResources.totolTime);
		playButton = findViewById(IdResources.play);
		loadProgress = findViewById(IdResources.audioload);
		closeButton = findViewById(IdResources.closeBtn);
		seekBar = findViewById(IdResources.seekBar);
		songInfoText = findViewById(IdResources.songInfo);
		
		playButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);
		seekBar.setOnSeekBarChangeListener(new SeekBarListener());
		// The player is a shared instance: the bar listens while it is attached to a window.
		player = AudioPlayer.getInstance(getContext());
	}
	

	
	/**
	 * Remembers the last progress value, whether the user set it or onProgress did, and seeks only
	 * when the user lifts the finger, so dragging does not seek on every step.
	 */
	public class SeekBarListener implements SeekBar.OnSeekBarChangeListener
	{
		public int progress;
		
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
		{
			this.progress = progress;
			Log.e("peace", "seek bar onProgressChanged progress="+progress);
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar)
		{
			Log.e("peace", "seek bar onStartTrackingTouch");
		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar)
		{
			// Passes the bar's own value straight through, on the same scale onProgress writes,
			// which is percent of the total duration.
			player.seekTo(progress);	
			Log.e("peace", "seek bar onStopTrackingTouch currPosition="+progress);
		}
		
	}


	@Override
	public void onClick(View v)
	{
		if (v == playButton)
		{
			if(player.isPlaying())
			{
				player.pause();
			}
			else
			{
				player.start();
			}
		}
		else if(v == closeButton)
		{
			// The bar hides at once here; onStop, if the player reports it, also resets the button
			// and the indicators.
			player.stop();
			setVisibility(View.GONE);
		}
	}

	@Override
	public void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		// Pairs with the unregister below, so the shared player holds this view only while it is
		// attached to a window.
		player.registerListener(this);
	}

	@Override
	public void onDetachedFromWindow()
	{
		super.onDetachedFromWindow();
		player.unRegisterListener(this);
	}

	@Override
	public void onLoadError(final Audio audio)
	{
		handler.post(new Runnable()
        {
            @Override
            public void run()
            {
            	// Leaves the bar visible with the failure text shown and the play button
            	// re-enabled, so the user can try again.
            	Toast.makeText(getContext(), "加载音频资源失败！！", Toast.LENGTH_SHORT).show();
    			playButton.setBackgroundResource(DrawableResources.btn_play_style);
    			loadProgress.setVisibility(View.GONE);
    			loadFailText.setVisibility(View.VISIBLE);
    			playButton.setEnabled(true);
    			songInfoText.setText(audio.getDescription());
            }
        });
	}

	@Override
	public void onPalyerCompletion(final Audio audio)
	{
		handler.post(new Runnable()
        {
            @Override
            public void run()
            {
            	setVisibility(View.GONE);
            }
        });
	}

	@Override
	public void onPlayerBufferingUpdate(final Audio audio, final int secondaryProgress)
	{
		handler.post(new Runnable()
        {
            @Override
            public void run()
            {
            	seekBar.setSecondaryProgress(secondaryProgress);
            }
        });

	}

	@Override
	public void onPlayerPause(final Audio audio)
	{
        handler.post(new Runnable()
        {
            @Override
            public void run()
            {
            	setVisibility(View.VISIBLE);
    			playButton.setBackgroundResource(DrawableResources.btn_play_style);
    			loadProgress.setVisibility(View.GONE);
    			loadFailText.setVisibility(View.GONE);
    			playButton.setEnabled(true);
    			songInfoText.setText(audio.getDescription());
            }
        });


	}

	@Override
	public void onPlayerStart(final Audio audio)
	{
		handler.post(new Runnable()
        {
            @Override
            public void run()
            {
    			setVisibility(View.VISIBLE);
    			playButton.setBackgroundResource(DrawableResources.btn_pause_style);
    			loadFailText.setVisibility(View.GONE);
    			playButton.setEnabled(true);
    			loadProgress.setVisibility(View.GONE);
    			songInfoText.setText(audio.getDescription());	
            }
        });

	}

	@Override
	public void onPrepared(final Audio audio)
	{
        handler.post(new Runnable()
        {
            @Override
            public void run()
            {
    			setVisibility(View.VISIBLE);
    			loadProgress.setVisibility(View.GONE);
    			loadFailText.setVisibility(View.GONE);
    			playButton.setEnabled(true);
    			songInfoText.setText(audio.getDescription());
            }
        });

	}

	@Override
	public void onProgress(final Audio audio, final int currPosition, final int totalDuration)
	{
		handler.post(new Runnable()
        {
            @Override
            public void run()
            {
            	// Converts position to percent: 30000 of 120000 ms gives 25. If totalDuration is
            	// 0, the float division gives NaN (cast to 0) or Infinity (cast to
            	// Integer.MAX_VALUE).
            	seekBar.setProgress((int) (currPosition*1.0f/totalDuration*100));
    			// Only the total length is shown, as m:ss with the seconds zero-padded: 185000 ms
    			// gives 3 minutes and 185 % 60 = 5 seconds, shown as 3:05.
    			int second = (totalDuration/1000)%60;
    			if (second < 10)
    			{
    				totalTimeText.setText(totalDuration/60000 + ":" + "0" + second);
    			}
    			else
				{
    				totalTimeText.setText(totalDuration/60000 + ":" + second);
				}
            }
        });

	}

	@Override
	public void onStartPrepare(final Audio audio)
	{
		handler.post(new Runnable()
        {
            @Override
            public void run()
            {
    			setVisibility(View.VISIBLE);
    			loadProgress.setVisibility(View.VISIBLE);
    			loadFailText.setVisibility(View.GONE);
    			// The play button stays disabled during loading; onPrepared, onPlayerStart,
    			// onPlayerPause and onLoadError re-enable it.
    			playButton.setEnabled(false);
    			songInfoText.setText(audio.getDescription());
            }
        });

	}

	@Override
	public void onStop(final Audio audio)
	{
		handler.post(new Runnable()
        {
            @Override
            public void run()
            {
    			// Unlike completion, a stop also resets the button icon and hides the loading and
    			// failure indicators.
    			setVisibility(View.GONE);
    			playButton.setBackgroundResource(DrawableResources.btn_play_style);
    			loadProgress.setVisibility(View.GONE);
    			loadFailText.setVisibility(View.GONE);
    			playButton.setEnabled(true);
            }
        });

	}

}
