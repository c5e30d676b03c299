/*
 * Shows a bottom-anchored, full-width dialog that lays out a caller-supplied list of
 * InstrumentItem entries in a grid with spanCount columns. Each cell shows the item's value, with
 * a highlighted background when its selected flag is set. Tapping a cell reports the position and
 * item to the listener, then rebinds every cell and, when closeOnSelect is true, closes the
 * dialog. The cancel button, a tap on the root area around the content, or a touch outside the
 * window each dismiss it.
 */
package com.garvorio.piano.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.res.DrawableResources;
import app.res.IdResources;
import app.res.LayoutRes;
import app.piano.sdk.res.StyleResources;

import com.garvorio.base.dialog.ListDialog;

import java.util.List;

public class InstrumentDialog extends Dialog implements View.OnClickListener{
	/**
	 * When true, the dialog dismisses itself right after a cell tap has been reported to the
	 * listener.
	 */
	public boolean closeOnSelect=false;
	public interface OnInstrumentSelectListener {
		public void onInstrumentSelected(int index, InstrumentItem item);
	}
	public LayoutInflater inflater;
	public View cancelButton;
	/**
	 * Read directly by the adapter for both count and binding, so it must be non-null, and changes
	 * to it show only after a refresh.
	 */
	public List<InstrumentItem> instruments;
	public InstrumentAdapter adapter;
	public OnInstrumentSelectListener listener;
	public RecyclerView recyclerView;

	public InstrumentDialog(Context context, String title, int spanCount,
			OnInstrumentSelectListener listener, List<InstrumentItem> instruments,boolean closeOnSelect) {
		super(context, StyleResources.Theme_Dialog_From_Bottom);
		this.instruments = instruments;
		this.closeOnSelect=closeOnSelect;
		this.listener = listener;
		inflater = LayoutInflater.from(context);
		this.setContentView(LayoutRes.instrument_dialog);
		((TextView) findViewById(IdResources.title)).setText(title);
	
		cancelButton = findViewById(IdResources.cancelBtn);
		cancelButton.setOnClickListener(this);

		recyclerView = findViewById(IdResources.recyclerView);
		recyclerView.setLayoutManager(new GridLayoutManager(context, spanCount));
		adapter = new InstrumentAdapter();
		recyclerView.setAdapter(adapter);
		adjustWidth(context);
		setCanceledOnTouchOutside(true);
		// Taps on the root area around the content close the dialog.
		this.findViewById(IdResources.rootView).setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				dismiss();
			}
			});
		// A click listener makes the content layout consume its own taps, so they do not reach the
		// root's dismiss listener; onClick ignores them because the view is not the cancel button.
		this.findViewById(IdResources.contentLayout).setOnClickListener(this);
	}

	// Stretch the dialog window to the full display width.
	public final void adjustWidth(Context context) {
		// The context must be an Activity; any other Context type fails this cast with
		// ClassCastException.
		Activity activity = (Activity) context;
		Display display = activity.getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams params = this.getWindow().getAttributes();
		params.width = display.getWidth();
		this.getWindow().setAttributes(params);
	}

	public static class InstrumentItem extends ListDialog.ListDialogDataImpl {
		/**
		 * Only read during binding to pick the background; the dialog itself never changes it.
		 */
		public boolean selected;

		public InstrumentItem(String id, String value, boolean selected) {
			super(id,value);
			this.selected = selected;
		}

	}

	public class InstrumentAdapter extends RecyclerView.Adapter<InstrumentViewHolder> {

		@Override
		public void onBindViewHolder(InstrumentViewHolder holder,
				final int position) {
			final InstrumentItem item = instruments.get(position);
			holder.label.setText(item.getValue());
			if (item.selected) {
				holder.label.setBackgroundResource(DrawableResources.pianosdk_dialog_item_bg_select);
			} else {
				holder.label.setBackgroundResource(DrawableResources.pianosdk_dialog_item_bg);
			}
			holder.itemView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The listener runs before the refresh, so any selected flags it changes are
					// drawn by the rebind below.
					listener.onInstrumentSelected(position, item);
					// Rebinds every cell, not only this one, so flag changes on any item in the
					// list show up.
					adapter.notifyDataSetChanged();
					if(closeOnSelect){
						InstrumentDialog.this.dismiss();
					}
				}
			});
		}

		@Override
		public InstrumentViewHolder onCreateViewHolder(
				ViewGroup parent, int viewType) {
			return new InstrumentViewHolder(inflater.inflate(
					LayoutRes.pianosdk_dialog_item, null));
		}

		@Override
		public int getItemCount() {
			return instruments.size();
		}

	}

	public class InstrumentViewHolder extends RecyclerView.ViewHolder {
		public TextView label;

		public InstrumentViewHolder(View itemView) {
			super(itemView);
			label = itemView.findViewById(IdResources.textView);
		}

	}

	@Override
	public void onClick(View view) {
		if(view==cancelButton){
			this.dismiss();
		}
	}
}
