/*
 * Bottom-anchored dialog for editing one beat of a metronome bar. It works on a clone of the given
 * Bar, so changes made in the list stay apart from the original until OK is pressed. Each note of
 * the clone becomes a list row showing its sound name and a volume bar. Tapping a row opens the
 * sound picker, and releasing the bar writes the volume back to that note. The rhythm icon opens
 * the rhythm picker, whose choice is applied to the clone through MetronomeManager before the list
 * refreshes; OK hands both bars and the index to copyBar and closes, while cancel closes without
 * that call.
 */
package com.garvorio.peace.metrosdk.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.garvorio.peace.metrosdk.Layouts;
import com.garvorio.peace.metrosdk.Styles;
import app.drawable.ViewIds;
import app.metronome.manager.MetronomeManager;
import app.model.score.Bar;
import app.model.score.Layout;
import app.model.score.Note;
import app.model.score.Tone;

public class MetronomeBeatSettingDialog extends Dialog implements View.OnClickListener {

	public Activity activity;
	public NoteAdapter adapter;
	public Bar beat;
	public int beatIndex;

	/**
	 * Working copy that every control in the dialog edits; beat itself is only handed to copyBar
	 * when OK is pressed.
	 */
	public Bar editedBeat;
	public ListView noteList;
	public View cancelButton;
	public View okButton;
	public ImageView rhythmIcon;
	public TextView titleView;

	/**
	 * The context must be an Activity, because it is cast here and again in setupWindow; any other
	 * context throws ClassCastException.
	 */
	public MetronomeBeatSettingDialog(final Context context, int beatIndex, Bar beat) {
		super(context, Styles.Theme_Dialog_From_Bottom);
		this.activity = (Activity) context;
		this.beatIndex = beatIndex;
		this.beat = beat;
		this.editedBeat = beat.clone();
		this.setContentView(Layouts.metro_beat_setting);

		setupWindow(context);
		getWindow().setGravity(Gravity.BOTTOM);

		titleView = findViewById(ViewIds.title);
		// The beat index is zero-based, so the title shows beatIndex + 1. Index 0 displays as beat 1.
		titleView.setText("第 [" + (beatIndex + 1) + "] 拍设置");

		cancelButton = findViewById(ViewIds.cancelBtn);
		cancelButton.setOnClickListener(this);

		okButton = findViewById(ViewIds.okBtn);
		okButton.setOnClickListener(this);

		rhythmIcon = findViewById(ViewIds.rhythmIcon);
		rhythmIcon.setOnClickListener(this);

		noteList = findViewById(ViewIds.listView);

		adapter = new NoteAdapter();
		noteList.setAdapter(adapter);

		// The icon resource comes from the pattern that matches the beat's tick.
		rhythmIcon.setImageResource(MetronomeManager.getInstance(context)
				.findPattern(beat.getTick()).getIcon());

	}

	/**
	 * Stretches the window to the full display width and turns on dimming behind it; together with
	 * the bottom gravity set by the caller, the dialog spans the bottom edge of the screen.
	 */
	public final void setupWindow(Context context) {
		Display d = ((Activity) context).getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams p = getWindow().getAttributes();

		p.width = d.getWidth();
		getWindow().setAttributes(p);
		p.dimAmount = 0.1f;
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
	}

	public class NoteAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return editedBeat.getNotes().size();
		}

		@Override
		public Object getItem(int i) {
			return i;
		}

		@Override
		public long getItemId(int i) {
			return i;
		}

		@Override
		public View getView(final int i, View view, ViewGroup group) {

			Log.e("peace", "getView i=" + i + " view=" + view);

			if (view == null) {
				LayoutInflater inflater = LayoutInflater
						.from(MetronomeBeatSettingDialog.this.getContext());
				view = inflater
						.inflate(Layouts.metro_beat_setting_note_item, null);
				NoteViewHolder holder = new NoteViewHolder();
				holder.noteIndexText = (TextView) view
						.findViewById(ViewIds.noteIndexTv);
				holder.soundNameText = (TextView) view
						.findViewById(ViewIds.soundNameTv);
				holder.volumeBar = view.findViewById(ViewIds.seekBar);
				holder.rootView = view.findViewById(ViewIds.soundLayout);
				view.setTag(holder);
			}

			// Rows are recycled, so every listener below is set again on each bind to capture this
			// position's note and holder; otherwise a reused row would keep editing the note it
			// showed before.
			final NoteViewHolder holder = (NoteViewHolder) view.getTag();
			final Note note = editedBeat.getNotes().get(i);

			holder.noteIndexText.setText("音符" + (i + 1));
			holder.soundNameText.setText(note.getTone().getName());
			// Volume is stored as a fraction and shown as progress times 100, e.g. 0.75 shows as
			// 75; the int cast drops any remainder.
			holder.volumeBar.setProgress((int) (note.getVolume() * 100));

			holder.rootView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The row's own label text becomes the picker's title, and a chosen tone is
					// set on this note and shown at once without reloading the list.
					new MetronomeSoundSeleteDialog(activity,
							holder.noteIndexText.getText().toString(), note,
							new MetronomeSoundSeleteDialog.OnSoundSelectListener() {

								@Override
								public void onSoundSelected(Tone sound) {
									note.setTone(sound);
									holder.soundNameText.setText(sound
											.getName());
								}
							}).show();
				}
			});

			holder.volumeBar
					.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

						@Override
						public void onStopTrackingTouch(SeekBar seekBar) {
							// Volume is written only when the touch ends, as progress / 100f, so
							// 75 becomes 0.75; dragging alone changes nothing in the note.
							note.setVolume(seekBar.getProgress() / 100f);
						}

						@Override
						public void onStartTrackingTouch(SeekBar seekBar) {
						}

						@Override
						public void onProgressChanged(SeekBar seekBar,
								int progress, boolean fromUser) {
							Log.e("peace", "onProgressChanged i=" + i
									+ " progress=" + progress);

						}
					});
			return view;
		}

		public class NoteViewHolder {
			public TextView noteIndexText;
			public TextView soundNameText;
			public SeekBar volumeBar;
			public View rootView;
		}
	}

	@Override
	public void onClick(View v) {

		if (v == cancelButton) {
			dismiss();
		} else if (v == rhythmIcon) {
			// Passing the clone's tick lets the picker mark the currently used pattern as its
			// selected cell.
			new MetronomeRhythmSeleteDialog(activity, editedBeat.getTick(),
					new MetronomeRhythmSeleteDialog.OnRhythmSelectListener() {

						@Override
						public void onRhythmSelected(Layout pattern) {

							rhythmIcon.setImageResource(pattern.getIcon());

							// The list is refreshed after the manager call because getCount and
							// getView read editedBeat's notes on every pass.
							MetronomeManager.getInstance(activity)
									.updateBarPattern(beatIndex, editedBeat,
											pattern);
							adapter.notifyDataSetChanged();
						}
					}).show();
		} else if (v == okButton) {
			// Copies the clone back into the original beat, then closes the dialog.
			MetronomeManager.getInstance(activity).copyBar(beat, editedBeat,
					beatIndex);
			dismiss();
		}
	}

}
