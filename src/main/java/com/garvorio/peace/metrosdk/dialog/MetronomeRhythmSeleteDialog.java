/*
 * Bottom-sheet grid of every rhythm pattern from MetronomeManager, with each cell showing the
 * pattern's icon. The cell whose pattern id equals selectedId is disabled to mark the current
 * choice. Tapping any cell reports its pattern to the listener, moves selectedId to that pattern
 * and redraws the grid. The dialog stays open after a pick and closes only through the cancel
 * button.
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
import android.widget.GridView;
import android.widget.ImageView;

import com.garvorio.peace.metrosdk.Layouts;
import com.garvorio.peace.metrosdk.Styles;
import app.drawable.ViewIds;
import app.metronome.manager.MetronomeManager;
import app.model.score.Layout;

import java.util.List;

public class MetronomeRhythmSeleteDialog extends Dialog implements
		View.OnClickListener {

	public RhythmAdapter adapter;
	public View cancelButton;
	public GridView gridView;
	public OnRhythmSelectListener listener;
	public List<Layout> rhythms;
	/**
	 * Compared with pattern.getId().equals, so a null selectedId marks no cell, while a pattern
	 * with a null id makes getView throw.
	 */
	public Long selectedId;

	public MetronomeRhythmSeleteDialog(Context context, Long patternId,
			OnRhythmSelectListener listener) {
		super(context, Styles.Theme_Dialog_From_Bottom);

		// The pattern list is fetched once here; the grid shows this snapshot for the dialog's
		// whole life.
		rhythms = MetronomeManager.getInstance(context).getPatterns();
		this.listener = listener;
		this.selectedId = patternId;

		setContentView(Layouts.metro_rhythm_setting);
		setupWindow(context);
		getWindow().setGravity(Gravity.BOTTOM);

		cancelButton = findViewById(ViewIds.cancelBtn);
		cancelButton.setOnClickListener(this);
		gridView = findViewById(ViewIds.gridView);

		adapter = new RhythmAdapter();
		gridView.setAdapter(adapter);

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

	public class RhythmAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return rhythms.size();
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

			Log.e("peace", "getView " + i);
			if (view == null) {
				LayoutInflater inflater = LayoutInflater
						.from(MetronomeRhythmSeleteDialog.this.getContext());
				view = inflater.inflate(Layouts.metro_rhythm_setting_item, null);
				RhythmViewHolder holder = new RhythmViewHolder();
				holder.layout = view.findViewById(ViewIds.layout);
				holder.icon = view.findViewById(ViewIds.icon);
				view.setTag(holder);
			}

			RhythmViewHolder holder = (RhythmViewHolder) view.getTag();
			final Layout pattern = rhythms.get(i);

			holder.icon.setImageResource(pattern.getIcon());

			if (pattern.getId().equals(selectedId)) {
				holder.layout.setEnabled(false);
			} else {
				holder.layout.setEnabled(true);
			}

			// The listener is called without a null check, so the constructor must be given one.
			view.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					listener.onRhythmSelected(rhythms.get(i));

					// The loop assigns selectedId only when j equals i, leaving it as the tapped
					// pattern's id; the redraw then disables that cell and re-enables the one
					// marked before.
					for (int j = 0; j < rhythms.size(); j++) {
						if (j == i) {
							selectedId = rhythms.get(j).getId();
						}
					}
					adapter.notifyDataSetChanged();
				}
			});

			return view;
		}

		public class RhythmViewHolder {
			public View layout;
			public ImageView icon;
		}
	}

	public interface OnRhythmSelectListener {
		public void onRhythmSelected(Layout pattern);
	}

}
