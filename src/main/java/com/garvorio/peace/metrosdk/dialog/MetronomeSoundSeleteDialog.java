/*
 * Bottom-sheet picker of sounds grouped into Chord sections from MetronomeManager, built once in
 * the constructor rather than through a list view. Each group becomes a row with its name and a
 * FlowLayout of tone labels, and the label whose symbol matches the current note's tone starts
 * disabled to mark it. Tapping a label disables it, re-enables every other label across all
 * groups, reports the tone to the listener and plays it through MetronomeManager. The dialog stays
 * open after a tap; only cancel closes it.
 */
package com.garvorio.peace.metrosdk.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvorio.peace.metrosdk.Layouts;
import com.garvorio.peace.metrosdk.Styles;
import app.drawable.ViewIds;
import app.metronome.manager.MetronomeManager;
import app.model.score.Chord;
import app.model.score.Note;
import app.model.score.Tone;

import com.garvorio.base.view.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class MetronomeSoundSeleteDialog extends Dialog implements
		View.OnClickListener {

	public View cancelButton;
	public LinearLayout listLayout;
	public OnSoundSelectListener listener;
	public Note currentSound;
	public List<Chord> sounds;
	/**
	 * Collects the label of every tone in every group, so one tap can reset the enabled state
	 * across all rows.
	 */
	public List<TextView> soundViews = new ArrayList<TextView>();

	public MetronomeSoundSeleteDialog(Context context, String noteName,
			Note currentSound, OnSoundSelectListener listener) {
		super(context, Styles.Theme_Dialog_From_Bottom);
		sounds = MetronomeManager.getInstance(context).getSoundGroups();
		this.listener = listener;
		this.currentSound = currentSound;

		setContentView(Layouts.metro_sound_setting);
		setupWindow(context);
		getWindow().setGravity(Gravity.BOTTOM);

		((TextView) findViewById(ViewIds.title)).setText("[" + noteName
				+ "] 音效设置");

		cancelButton = findViewById(ViewIds.cancelBtn);
		cancelButton.setOnClickListener(this);

		listLayout = findViewById(ViewIds.listView);

		// The adapter serves only as a row factory: each row is inflated once with a null
		// convertView and parent and added straight to the LinearLayout, so nothing is recycled
		// and all groups are laid out at once.
		SoundAdapter adapter = new SoundAdapter();
		int n = adapter.getCount();
		for (int i = 0; i < n; i++) {
			View item = adapter.getView(i, null, null);
			listLayout.addView(item);
		}

	}

	public final void setupWindow(Context context) {
		Display d = ((Activity) context).getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams p = getWindow().getAttributes();
		p.width = d.getWidth();
		getWindow().setAttributes(p);
		p.dimAmount = 0.4f;
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
	}

	@Override
	public void onClick(View v) {
		if (v == cancelButton) {
			dismiss();
		}
	}

	public class SoundAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return sounds.size();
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
		public View getView(int i, View view, ViewGroup group) {

			Chord soundGroup = sounds.get(i);

			LayoutInflater inflater = LayoutInflater
					.from(MetronomeSoundSeleteDialog.this.getContext());
			view = inflater.inflate(Layouts.metro_sound_setting_list_item, null);

			((TextView) view.findViewById(ViewIds.soundEffectNameTv))
					.setText(soundGroup.getName());

			FlowLayout flowLayout = (FlowLayout) view
					.findViewById(ViewIds.flowLayout);

			for (final Tone sound : soundGroup.getTones()) {

				ViewGroup soundItem = (ViewGroup) LayoutInflater.from(
						MetronomeSoundSeleteDialog.this.getContext()).inflate(
						Layouts.metro_sound_item, null);

				final TextView soundText = (TextView) soundItem
						.findViewById(ViewIds.tv);

				soundViews.add(soundText);

				// Symbols are compared with equals, so currentSound must have a tone with a
				// non-null symbol, and a tone sharing that symbol in two groups starts disabled in
				// both.
				if (sound.getSymbol().equals(
						currentSound.getTone().getSymbol())) {
					soundText.setEnabled(false);
				} else {
					soundText.setEnabled(true);
				}

				soundText.setText(sound.getName());

				soundText.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Enabling all labels and then disabling the tapped one leaves exactly one
						// disabled, e.g. tapping a second tone re-enables the first.
						for (TextView tv : soundViews) {
							tv.setEnabled(true);
						}
						soundText.setEnabled(false);
						if (listener != null) {
							listener.onSoundSelected(sound);
						}

						// 播放当前选定音效
						MetronomeManager.getInstance(
								MetronomeSoundSeleteDialog.this.getContext())
								.playSound(sound.getSymbol());
					}
				});

				flowLayout.addView(soundItem);
			}
			return view;
		}
	}

	public interface OnSoundSelectListener {
		public void onSoundSelected(Tone sound);
	}
}
