/*
 * Shows a metronome screen and keeps it in step with a shared MetronomeManager. initViews must run
 * first. It inflates the layout, wires the controls, creates the tick pool, reads the manager's
 * tempo onto the dial and registers this view as a ScoreListener. User actions such as dial drags,
 * the start button, the list and rhythm dialogs and reset go to the manager. The manager's
 * callbacks come back to update the labels, the play icon and a row of beat cells that renderBeats
 * rebuilds from the first staff's bars. onBeatPlayed highlights the cell tagged with the played
 * index, and detaching unregisters the view and releases the pool.
 */
package com.garvorio.peace.metrosdk.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.drawable.DrawableIds;
import app.metronome.sdk.core.LayoutIds;
import app.drawable.MiscIds;
import app.drawable.ViewIds;
import app.metronome.manager.MetronomeManager;
import app.model.listener.ScoreListener;
import app.model.score.Bar;
import app.model.score.Chord;
import app.model.score.Layout;
import app.model.score.Note;
import app.model.score.Score;

import com.garvorio.base.util.CommonUtil;
import com.garvorio.peace.metrosdk.dialog.MetronomeBeatSettingDialog;
import com.garvorio.peace.metrosdk.dialog.MetronomeListDialog;
import com.garvorio.peace.metrosdk.dialog.MetronomeRhythmSeleteDialog;

import java.util.ArrayList;
import java.util.List;

public class MetronomeView extends LinearLayout implements View.OnClickListener, ScoreListener {
	public RotateControlView rotateControl;
	public TextView bpmTextView;
	public View startButton;
	public ImageView statusIcon;
	public MetronomeManager metronome;
	public View soundSelectLayout;
	public View rhythmSelectLayout;
	public ImageView rhythmIcon;
	public TextView soundNameView;
	/**
	 * Tempo shown on the label. initViews replaces the 100 default with the manager's value, and
	 * the dial and onTempoChanged keep it current.
	 */
	public int bpm = 100;
	public SoundPool soundPool;
	public LinearLayout beatsLayout;
	public TextView beatsView;
	public LayoutInflater inflater;
	public LinearLayout mainBeatsLayout;
	/**
	 * Holds one marker per beat cell, in the same order as mainBeatsLayout's children. renderBeats
	 * clears and refills it together with the cells.
	 */
	public List<View> sanjiaoIcons = new ArrayList<View>();
	/**
	 * Records whether playback was running when a dial drag began, so onTempChangeFinished knows
	 * whether to restart it.
	 */
	public boolean playing;

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Unregisters from the shared manager instance. Without this, the manager would keep
		// calling into a view that is no longer shown. If initViews never ran, metronome is null
		// here and this call throws. The tick's pool goes with the view.
		metronome.removeListener(this);
		soundPool.release();
	}

	public MetronomeView(Context context) {
		super(context);
	}

	public MetronomeView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MetronomeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public TextView titleView;
	public View toolbar;
	/**
	 * Must be called once before the view is attached or gets callbacks, because the handlers and
	 * onDetachedFromWindow use fields that are only set here. The context must be an Activity,
	 * since the dial and beat callbacks cast it to post work to the UI thread.
	 */
	public void initViews() {
		inflater = LayoutInflater.from(getContext());
		View v = inflater.inflate(LayoutIds.metro_metronome_view, this);
		CommonUtil.setToolBarPaddingAndHeight(getContext(),
				v.findViewById(ViewIds.toolbar), 50);


		mainBeatsLayout = v.findViewById(ViewIds.mainBeatsLayout);


		settingButton = v.findViewById(ViewIds.settingBtn);
		titleView = v.findViewById(ViewIds.titleTv);
		toolbar = v.findViewById(ViewIds.toolbar);
		scrollView = v.findViewById(ViewIds.scrollView);
		settingButton.setOnClickListener(this);
		resetButton = v.findViewById(ViewIds.resetBtn);
		resetButton.setOnClickListener(this);
		rotateControl = v.findViewById(ViewIds.rotate);
		startButton = v.findViewById(ViewIds.startBtn);
		statusIcon = v.findViewById(ViewIds.statStopIcon);
		startButton.setOnClickListener(this);
		bpmTextView = v.findViewById(ViewIds.beat_bpm_et);

		soundSelectLayout = v.findViewById(ViewIds.soundEffectSelectLayout);
		soundSelectLayout.setOnClickListener(this);
		rhythmSelectLayout = v.findViewById(ViewIds.rhythmSelectLayout);
		rhythmSelectLayout.setOnClickListener(this);

		rhythmIcon = v.findViewById(ViewIds.rhythmIcon);
		soundNameView = v.findViewById(ViewIds.metoSoundEffectNameTv);

		beatsLayout = v.findViewById(ViewIds.beatsLayout);
		beatsLayout.setOnClickListener(this);

		beatsView = v.findViewById(ViewIds.beatsTv);

		// Allows up to 10 streams on the music stream. Only the tock sound is loaded, and it plays
		// as a click whenever the dial reaches a new bpm.
		soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
		final int soundId = soundPool.load(getContext(), MiscIds.tock, 1);

		rotateControl.setOnTempChangeListener(new RotateControlView.OnTempChangeListener() {
			@Override
			public void onTempChanged(final int progress) {
				final Activity activity = (Activity) getContext();
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// three progress steps per bpm, starting at 40 bpm
						int newBpm = 40 + progress / 3;
						// Integer division means only every third step changes the tempo. At bpm
						// 100 the dial sits at 180, and progress 181 and 182 still give 100, so
						// there is no click. Progress 183 gives 101, which updates the label and
						// clicks once at 0.3 volume.
						if (newBpm != bpm) {
							bpm = newBpm;
							soundPool.play(soundId, 0.3f, 0.3f, 0, 0, 1f);
							bpmTextView.setText("" + bpm);
						}
					}
				});
			}

			@Override
			public void onTempChangeStarted() {
				// The running state is saved before playback is stopped, so no ticks sound while
				// the value is dragged and the state can be restored afterwards.
				playing = metronome.isPlaying();
				metronome.stopPlayback();
			}

			@Override
			public void onTempChangeFinished() {
				// The tempo is sent only if it differs from the config's denominator, which this
				// view reads as the tempo. A drag that ends on its starting value sends nothing.
				if (bpm != metronome.getConfig().getDenominator()) {
					metronome.setTempo(bpm);
				}
				// Playback restarts only if it was running when the drag began.
				if (playing) {
					metronome.startPlayback();
				}
			}
		});

		metronome = MetronomeManager.getInstance(getContext()
				.getApplicationContext());
		// The manager is initialized before its config is read below, so the dial starts at the
		// manager's tempo.
		metronome.initialize();

		bpm = metronome.getConfig().getDenominator();
		// This is the inverse of the dial mapping: bpm 100 gives progress (100 - 40) * 3 = 180.
		rotateControl.setProgress((bpm - 40) * 3);

		// Registration comes last, after every field the callbacks touch has been set.
		metronome.addListener(this);
	}

	@Override
	public void onClick(View v) {
		// Toggles playback only. The status icon is changed in onPlaybackStarted and
		// onPlaybackStopped, not here.
		if (v == startButton) {
			if (metronome.isPlaying()) {
				metronome.stopPlayback();
			} else {
				metronome.startPlayback();
			}
		} else if (v == soundSelectLayout) {
			MetronomeListDialog dialog = new MetronomeListDialog(getContext(),
					"音色选择", null);
			List<MetronomeListDialog.Keyed> items = new ArrayList<MetronomeListDialog.Keyed>();
			// Each item is keyed by the chord id. It is marked selected when it is the same object
			// the manager reports as selected, compared by reference.
			for (Chord chord : metronome.getSoundGroups()) {
				MetronomeListDialog.ListItem item = new MetronomeListDialog.ListItem(chord.getId() + "", chord.getName());
				items.add(item);
				if(chord==metronome.getSelectedSoundGroup()){
					item.selected=true;
				}
			}
			dialog.setListener(new MetronomeListDialog.OnItemSelectListener() {
				@Override
				public void onItemSelected(int index, MetronomeListDialog.Keyed item, Object data) {
					// The chosen position is used as an index back into getSoundGroups, so the
					// list must keep the order it had when the items were built.
					Chord chord = metronome.getSoundGroups().get(index);
					metronome.setSoundGroup(chord);
				}
			});
			dialog.setItems(items);
			dialog.show();

		} else if (v == beatsLayout) {
			MetronomeListDialog dialog = new MetronomeListDialog(getContext(),
					"节拍选择", null);
			List<MetronomeListDialog.Keyed> items = new ArrayList<MetronomeListDialog.Keyed>();
			// Offers 15 entries, from 2 to 16 beats, each keyed by its count as text. The entry
			// equal to the config's numerator is preselected.
			for(int i=2;i<=16;i++){
				MetronomeListDialog.ListItem item = new MetronomeListDialog.ListItem(i+"",i+" 拍");
				items.add(item);
				if(i==metronome.getConfig().getNumerator()){
					item.selected=true;
				}
			}
			dialog.setListener(new MetronomeListDialog.OnItemSelectListener() {
				@Override
				public void onItemSelected(int index,
						MetronomeListDialog.Keyed item, Object data) {
					// Parses the key back into the beat count, so key "4" sets 4 beats. The label
					// and cells change later through onBeatCountChanged.
					metronome.setBeatCount(Integer.parseInt(item.getKey()));
				}
			});
			dialog.setItems(items);
			dialog.show();
		} else if (v == rhythmSelectLayout) {
			new MetronomeRhythmSeleteDialog(getContext(), metronome
					.getSelectedPattern().getId(),
					new MetronomeRhythmSeleteDialog.OnRhythmSelectListener() {
						@Override
						public void onRhythmSelected(Layout pattern) {
							// The header icon is set at once, before the manager is told.
							// onLayoutChanged also sets it when the manager reports a layout
							// change.
							rhythmIcon.setImageResource(pattern.getIcon());
							metronome.setPattern(pattern);
						}
					}).show();

		}else if(v==settingButton){
			// the setting button has no action here
		}else if(v==resetButton){
			AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
			builder.setTitle("重置提示");
			builder.setMessage("确定要重置当前设置到默认配置吗");
			// Resetting happens only after confirmation. The cancel button only closes the dialog.
			builder.setPositiveButton("确定",new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					metronome.resetToDefaults();
					Toast.makeText(getContext(), "重置成功", Toast.LENGTH_SHORT).show();
				}
			});
			builder.setNegativeButton("取消",new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
				}
			});
			builder.show();
		}
	}
	public View resetButton;
	public View scrollView;

	@Override
	public void onPlaybackStopped(Score score) {
		// The icon shows the action the button takes next: play while stopped, stop while playing.
		statusIcon.setImageResource(DrawableIds.metro_play_white);
	}

	@Override
	public void onTempoChanged(Score score) {
		// After a tempo change, bpm is taken from the score so the label, the dial and the next
		// dial comparison match it.
		bpm = score.getDenominator();
		bpmTextView.setText(bpm + "");
		rotateControl.setProgress((bpm - 40) * 3);
	}

	@Override
	public void onPlaybackStarted(Score score) {
		statusIcon.setImageResource(DrawableIds.metro_stop_white);
	}

	@Override
	public void onBeatCountChanged(Score score, int beatCount) {
		beatsView.setText("节拍 " + beatCount);
		renderBeats(score);
	}

	@Override
	public void onLayoutChanged(Score score, Layout pattern) {
		rhythmIcon.setImageResource(pattern.getIcon());
		renderBeats(score);
	}

	@Override
	public void onChordChanged(Score score, Chord chord) {
		// A null chord leaves the sound name unchanged, but the cells are still rebuilt.
		if (chord != null) {
			soundNameView.setText(chord.getName());
		}
		renderBeats(score);
	}

	public final void renderBeats(final Score score) {
		// Rebuilds from scratch. Old cells and markers are dropped first, so the tags, the marker
		// list and the children stay aligned with the bar indexes.
		mainBeatsLayout.removeAllViews();
		sanjiaoIcons.clear();
		// Only the first staff is read, so the score needs at least one staff. One cell is built
		// per bar, and a staff with no bars leaves the row empty.
		for (int i = 0; i < score.getStaves().get(0).getBars().size(); i++) {
			final Bar bar = score.getStaves().get(0).getBars().get(i);
			@SuppressLint("InflateParams") LinearLayout beatLayout = (LinearLayout) inflater.inflate(
					LayoutIds.metro_beat_info, null);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT,
					CommonUtil.dip2px(getContext(), 144));

			params.weight = 1;
			// The tag holds the bar index, and onBeatPlayed compares against it. Each cell must
			// therefore be tagged with an Integer.
			beatLayout.setTag(i);
			mainBeatsLayout.addView(beatLayout, params);
			// Copied to a final local so the click handler opens the dialog for this bar's index.
			final int beatIndex = i;
			sanjiaoIcons.add(beatLayout.findViewById(ViewIds.sanjiaoIcon));


			beatLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Dialog settingDialog = new MetronomeBeatSettingDialog(getContext(),beatIndex,bar);
					settingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
						@Override
						public void onDismiss(DialogInterface dialog) {
							// Closing the dialog hides every marker, including the one shown for
							// the edited cell.
							for (View view : sanjiaoIcons) {
								view.setVisibility(INVISIBLE);
							}
						}
					});
					settingDialog.show();


					// show the marker only under the beat being edited
					for (View view : sanjiaoIcons) {
						// Markers are matched by identity against the one inside the clicked cell.
						if(view==beatLayout.findViewById(ViewIds.sanjiaoIcon)){
							view.setVisibility(VISIBLE);
						}else{
							view.setVisibility(INVISIBLE);
						}
					}
				}
			});


			TextView soundTv = beatLayout.findViewById(ViewIds.soundTv);
			String tone = "";
			// Joins the tone names with newlines, with none after the last. Notes named A and B
			// give A, a newline, then B, and a bar with no notes gives an empty label.
			for (int j = 0; j < bar.getNotes().size(); j++) {
				Note n = bar.getNotes().get(j);
				if (j == bar.getNotes().size() - 1) {
					tone += n.getTone().getName();
				} else {
					tone += n.getTone().getName() + "\n";
				}
			}
			soundTv.setText(tone);
			// This local shadows the rhythmIcon field, so only the cell's icon changes. It shows
			// the white icon of the pattern found for the bar's tick.
			ImageView rhythmIcon = (ImageView) beatLayout
					.findViewById(ViewIds.rhythmIcon);
			rhythmIcon.setImageResource(metronome.findPattern(bar.getTick())
					.getWhiteIcon());
		}
	}

	@Override
	public void onBarChanged(Score score, int index, Bar bar) {
		renderBeats(score);
	}

	@Override
	public void onBeatPlayed(Score score, int index) {
		// Posted to the UI thread because it changes view backgrounds, which again requires the
		// context to be an Activity.
		Activity activity = (Activity) getContext();
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// highlight the beat whose tag matches the given index
				int childCount = mainBeatsLayout.getChildCount();
				for (int i = 0; i < childCount; i++) {
					ViewGroup beatView = (ViewGroup) mainBeatsLayout
							.getChildAt(i);
					View infoLayout = beatView
							.findViewById(ViewIds.beatInfoLayout);

					// renderBeats tags every child with an Integer, so this unboxing holds. If the
					// index matches no cell, every cell gets the normal background.
					if (index == (Integer) beatView.getTag()) {
						infoLayout.setBackgroundResource(DrawableIds.metro_beat_info_playing_bg);
					} else {
						infoLayout.setBackgroundResource(DrawableIds.metro_beat_info_bg);
					}
				}
			}
		});
	}

	public View getSettingBtn(){
		return settingButton;
	}
	public View settingButton;

	/**
	 * Does nothing until initViews has found the toolbar.
	 */
	public void setToolbarBackgroundColor(int color) {
		if (toolbar != null) {
			toolbar.setBackgroundColor(color);

		}
	}

	/**
	 * Colors the scroll view instead of this layout. Before initViews the call is ignored.
	 */
	@Override
	public void setBackgroundColor(int color) {
		if(scrollView!=null){
			scrollView.setBackgroundColor(color);
		}
	}


	public void setTitle(String title) {
		if (titleView != null) {
			titleView.setText(title);
		}
	}

}
