/*
 * A confirmation panel for a rewarded ad that accepts on its own after a countdown. The
 * constructor inflates the layout, binds the two buttons, reads the optional title and content
 * attributes and starts a background thread. That thread ticks only after show() has set a
 * listener. It posts label updates and the final onOk to the thread that owns handler. Clicking
 * either button, or detaching from the window, sets destoried, which ends the loop and blocks a
 * late automatic onOk.
 */
package com.garvorio.base.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvorio.base.R;

@SuppressLint("NewApi")
public class RewardAdvConfirmView extends LinearLayout implements View.OnClickListener {
	public interface RewardAdvConfirmViewListener {
		void onOk();
		void onReject();
	}
	
	/**
	 * Seconds left in the countdown. Starting from 10, the label shows 9 down to 1 on ticks one to
	 * nine, and the tenth tick reaches 0, shows the plain label and posts onOk.
	 */
	public int timeTik = 10;
	/**
	 * These are volatile because the countdown thread reads this flag and the listener while the
	 * UI thread writes them.
	 */
	public volatile boolean destoried = false;
	
	/**
	 * A Handler built with no arguments binds to the Looper of the thread that constructs this
	 * view, so the posted label updates and onOk run on that thread.
	 */
	public Handler handler = new Handler();
	public volatile RewardAdvConfirmViewListener listener;
	
	public TextView titleTv;
	public TextView contentTv;
	public TextView okBtn;
	public View rejectBtn;

	public RewardAdvConfirmView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		LayoutInflater.from(getContext()).inflate(R.layout.sltz_base_adv_reward_confirm_view, this);
		titleTv = findViewById(R.id.sltzBaseRewardConfirmTitleTv);
		contentTv = findViewById(R.id.sltzBaseRewardConfirmContentTv);
		okBtn = findViewById(R.id.sltzBaseRewardConfirmOkBtn);
		rejectBtn = findViewById(R.id.sltzBaseRewardConfirmRejectBtn);
		okBtn.setOnClickListener(this);
		rejectBtn.setOnClickListener(this);
		
		// Any exception while reading the attributes is ignored, and the texts then keep whatever
		// the layout set.
		try {
			TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RewardAdvConfirmView);
			String rewardTitle = array.getString(R.styleable.RewardAdvConfirmView_rewardTitle);
			String rewardContent = array.getString(R.styleable.RewardAdvConfirmView_rewardContent);
			
			array.recycle();
			
			titleTv.setText(rewardTitle);
			contentTv.setText(rewardContent);
		} catch(Exception e) {
		}
		
		// Count down once per second and accept automatically when it reaches zero
		new Thread(new Runnable() {
			@Override
			public void run() {
				// The thread starts in the constructor, but the countdown waits for show() to set
				// the listener.
				while(!destoried) {
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					if(!destoried && listener!=null) {
						timeTik--;
						
						handler.post(new Runnable() {
							
							@Override
							public void run() {
								// timeTik is read when this runnable runs, not when it is posted,
								// so the label shows the value current at that moment.
								if(timeTik>0) {
									okBtn.setText("同意播放("+timeTik+")");
								} else {
									okBtn.setText("同意播放");
								}
							}
						});
						// At zero, onOk is posted through handler too, unless the user answered first.
						if(timeTik>0)
							continue;
						handler.post(new Runnable() {
							@Override
							public void run() {
								if(!destoried && listener!=null) {
									listener.onOk();
								}
							}
						});
						
						break;
					}
				}
			}
		}).start();
	}
	
	@Override
	public void onClick(View v) {
		if(v==okBtn) {
			if(listener!=null) {
				listener.onOk();
			}
			// Setting the flag stops the countdown, so onOk is not fired a second time. Reject
			// stops it too.
			destoried = true;
		} else if(v == rejectBtn) {
			if(listener!=null) {
				listener.onReject();
			}
			destoried = true;
		}
	}
	
	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		destoried = true;
	}

	public RewardAdvConfirmView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RewardAdvConfirmView(Context context) {
		this(context, null);
	}
	
	public void show(RewardAdvConfirmViewListener listener) {
		this.listener = listener;
		setVisibility(VISIBLE);
	}
	
	/**
	 * The texts are set before show() makes the panel visible.
	 */
	public void show(RewardAdvConfirmViewListener listener, String title, String content) {
		this.titleTv.setText(title);
		this.contentTv.setText(content);
		
		show(listener);
	}
}
