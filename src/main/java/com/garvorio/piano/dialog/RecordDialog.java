/*
 * Lists the files found in the temporary recording directory as a one-column list in a
 * bottom-anchored, full-width dialog. The constructor builds the views and then loads the
 * directory once into the records list, which the adapter reads directly. Each row can play its
 * file through AudioPlayer, delete it, or open RecordRenameDialog to rename it; delete and rename
 * both end in updateViews, which toggles the empty text and rebinds the list. Cancel, the root
 * area, or an outside touch close it.
 */
package com.garvorio.piano.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.res.IdResources;
import app.res.LayoutRes;
import app.piano.sdk.res.StyleResources;

import com.garvorio.base.audioplayer.Audio;
import com.garvorio.base.audioplayer.AudioPlayer;
import com.garvorio.base.util.FileUtils;
import com.garvorio.base.util.SdcardUtil;
import com.garvorio.piano.dialog.RecordRenameDialog.OnRenameListener;

import app.piano.record.model.RecordFile;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RecordDialog extends Dialog implements View.OnClickListener {
	public LayoutInflater inflater;
	public View cancelButton;
	public RecordAdapter adapter;
	public RecyclerView recyclerView;
	/**
	 * Filled only by loadRecords and shrunk by row deletes; the adapter binds straight from it.
	 */
	public List<RecordFile> records = new ArrayList<RecordFile>();
	/**
	 * Kept for opening the rename dialog; it must be an Activity because both adjustWidth and the
	 * rename dialog cast it.
	 */
	public Context context;
	public TextView emptyView;

	public RecordDialog(Context context) {
		super(context, StyleResources.Theme_Dialog_From_Bottom);
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.setContentView(LayoutRes.record_dialog);

		emptyView = findViewById(IdResources.noRecord);
		cancelButton = findViewById(IdResources.cancelBtn);
		cancelButton.setOnClickListener(this);

		recyclerView = findViewById(IdResources.recyclerView);
		recyclerView.setLayoutManager(new GridLayoutManager(this.context, 1));
		adapter = new RecordAdapter();
		recyclerView.setAdapter(adapter);
		adjustWidth(this.context);
		setCanceledOnTouchOutside(true);
		this.findViewById(IdResources.rootView).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						dismiss();
					}
				});
		// Makes taps inside the content stop there instead of reaching the root's dismiss
		// listener.
		this.findViewById(IdResources.contentLayout).setOnClickListener(this);
		// Runs after the adapter exists, since updateViews at its end refreshes that adapter.
		loadRecords();
	}

	// Stretch the dialog window to the full display width.
	public final void adjustWidth(Context context) {
		// Any non-Activity context fails this cast with ClassCastException.
		Activity activity = (Activity) context;
		Display display = activity.getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams params = this.getWindow().getAttributes();
		params.width = display.getWidth();
		this.getWindow().setAttributes(params);
	}

	public final void loadRecords() {
		String dstPath = SdcardUtil.tmpDir;
		File dir = new File(dstPath);
		// File.list returns null when the path is not a readable directory, leaving records empty
		// so the empty text shows; the order of names is not guaranteed.
		String[] fileNames = dir.list();
		if (fileNames != null) {
			// Appends without clearing, so calling loadRecords a second time would list each file
			// twice.
			for (int i = 0; i < fileNames.length; i++) {
				// Each record keeps the directory, the full path joined with a slash, and the bare
				// name; for directory /t and file a.mp3 the path is /t/a.mp3.
				RecordFile file = new RecordFile(dstPath, dstPath + "/"
						+ fileNames[i], fileNames[i]);
				records.add(file);
			}
		}
		updateViews();
	}

	public final void updateViews() {
		// Visibility of the empty text follows the list size, so this must run after every change
		// to records.
		if (records == null || records.size() == 0) {
			emptyView.setVisibility(View.VISIBLE);
		} else {
			emptyView.setVisibility(View.GONE);
		}
		adapter.notifyDataSetChanged();
	}

	public class RecordAdapter extends
			RecyclerView.Adapter<RecordViewHolder> {

		@Override
		public void onBindViewHolder(RecordViewHolder holder,
				final int position) {
			final RecordFile record = records.get(position);
			holder.nameView.setText(record.getName());
			// Playing builds an Audio whose URL is the file path and whose name and description
			// are both the file name, then hands it to the player obtained for this dialog's
			// context.
			holder.itemView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Audio audio = new Audio();
					audio.setAudioUrl(record.getPath());
					audio.setName(record.getName());
					audio.setDescription(record.getName());
					Log.e("peace", "audiourl====" + record.getPath());
					AudioPlayer.getInstance(RecordDialog.this.getContext())
							.setDataSourceAndStart(audio);
				}
			});
			holder.deleteButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					FileUtils.delFile(record.getPath());
					// Removing by the captured object rather than the bound position keeps the
					// right entry even after earlier deletes shifted positions.
					records.remove(record);
					updateViews();
				}
			});

			holder.editButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					RecordRenameDialog dialog = new RecordRenameDialog(
							context, record, new OnRenameListener() {

								// The rename dialog edits this same RecordFile in place, so a
								// rebind is enough to show the new name.
								@Override
								public void onRenamed(RecordFile record) {
									updateViews();
								}
							});
					dialog.show();

				}
			});
		}

		@Override
		public RecordViewHolder onCreateViewHolder(
				ViewGroup parent, int viewType) {
			return new RecordViewHolder(inflater.inflate(
					LayoutRes.pianosdk_record_item, null));
		}

		@Override
		public int getItemCount() {
			return records.size();
		}

	}

	public class RecordViewHolder extends RecyclerView.ViewHolder {
		public TextView nameView;
		public View deleteButton, editButton;

		public RecordViewHolder(View itemView) {
			super(itemView);
			nameView = itemView.findViewById(IdResources.nameTv);
			deleteButton = itemView.findViewById(IdResources.deleteBtn);
			editButton = itemView.findViewById(IdResources.editBtn);
		}

	}

	@Override
	public void onClick(View view) {
		if (view == cancelButton) {
			this.dismiss();
		}
	}
}
