/*
 * Builds a bottom-anchored dialog with an optional title, a ListView and a cancel button that
 * closes it. It sets no adapter or item listener itself; callers fill the list and handle taps
 * through getListView.
 */
package com.garvorio.piano.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.res.IdResources;
import app.res.LayoutRes;
import app.piano.sdk.res.StyleResources;

public class SingleSelectListDialog extends Dialog {
	public TextView titleView;
	public View titleLayout, cancelButton;
	public ListView listView;

	public SingleSelectListDialog(Context context, String title) {
		super(context, StyleResources.Theme_Dialog_From_Bottom);
		this.setContentView(LayoutRes.dialog_single_select);
		this.getWindow().setGravity(Gravity.BOTTOM);

		titleView = findViewById(IdResources.title);
		titleLayout = findViewById(IdResources.titleLayout);
		// An empty or null title hides the whole title row instead of showing a blank heading.
		if (TextUtils.isEmpty(title)) {
			titleLayout.setVisibility(View.GONE);
		} else {
			titleView.setText(title);
		}
		listView = findViewById(IdResources.listView);
		cancelButton = findViewById(IdResources.cancelBtn);
		cancelButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SingleSelectListDialog.this.dismiss();
			}
		});

	}
	
	public ListView getListView(){
		return listView;
	}
}
