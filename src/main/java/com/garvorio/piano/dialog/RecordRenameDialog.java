/*
 * Lets the user rename one recording file from a bottom-anchored, full-width dialog whose text
 * field starts with the record's current name. Save moves the file on disk to the typed name
 * inside the record's directory, and only on success updates the record's name and path, notifies
 * the listener and closes. Cancel, the root area, or an outside touch close it without changes.
 */
package com.garvorio.piano.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import app.res.IdResources;
import app.res.LayoutRes;
import app.piano.sdk.res.StyleResources;

import app.piano.record.model.RecordFile;
import com.xiyue.rong.piano.R;

import java.io.File;

public class RecordRenameDialog extends Dialog implements View.OnClickListener {
	public View cancelButton, saveButton;
	public OnRenameListener listener;
	public RecordFile record;
	public Context context;
	public EditText editText;

	/**
	 * Called once per successful rename with the same record object, already holding the new name
	 * and path.
	 */
	public interface OnRenameListener {
		public void onRenamed(RecordFile record);
	}

	public RecordRenameDialog(Context context, RecordFile record,
			OnRenameListener listener) {
		super(context, StyleResources.Theme_Dialog_From_Bottom);
		this.context = context;
		this.record = record;
		this.listener = listener;
		this.setContentView(LayoutRes.record_rename_dialog);

		editText = findViewById(IdResources.editText);
		// Starting from the current name means Save without edits targets the file's existing
		// path.
		editText.setText(record.getName());

		cancelButton = findViewById(IdResources.cancelBtn);
		cancelButton.setOnClickListener(this);

		saveButton = findViewById(IdResources.saveBtn);
		saveButton.setOnClickListener(this);

		adjustWidth(this.context);
		setCanceledOnTouchOutside(true);
		this.findViewById(IdResources.rootView).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						dismiss();
					}
				});
		// Content taps stop here so they don't reach the root's dismiss listener.
		this.findViewById(IdResources.contentLayout).setOnClickListener(this);
	}

	// Stretch the dialog window to the full display width.
	public final void adjustWidth(Context context) {
		// The context must be an Activity; otherwise this cast throws ClassCastException.
		Activity activity = (Activity) context;
		Display display = activity.getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams params = this.getWindow().getAttributes();
		params.width = display.getWidth();
		this.getWindow().setAttributes(params);
	}

	@Override
	public void onClick(View view) {
		if (view == cancelButton) {
			this.dismiss();
		} else if (view == saveButton) {
			// For a record at /t/a.mp3 in directory /t with b.mp3 typed, the file is moved to
			// /t/b.mp3.
			String path = record.getPath();
			// The new path carries the typed name in the same directory.
			String newPath = record.getDirectory() + "/" + editText.getText().toString();
			File oldFile = new File(path);
			File newFile = new File(newPath);
			// When the rename fails, the record keeps its name and path and the dialog stays open.
			if (!oldFile.renameTo(newFile)) {
				Toast.makeText(context, R.string.record_rename_failed, Toast.LENGTH_SHORT).show();
				return;
			}
			// Record fields change only after the move on disk succeeded, keeping them in step
			// with the file.
			record.setName(editText.getText().toString());
			record.setPath(newPath);
			// The listener is called without a null check, so a non-null listener is required.
			listener.onRenamed(record);
			this.dismiss();
			// The toast uses the stored context, not the dialog, so it still shows after dismiss.
			Toast.makeText(context, "保存成功", Toast.LENGTH_SHORT).show();
		}
	}
}
