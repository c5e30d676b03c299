/*
 * Shows a list of text rows in a full-width dialog anchored to the bottom of the screen. A row
 * click passes the row's position, its data item and the dialog's tag to an optional listener, and
 * the cancel button dismisses the dialog. The adapter and the click handler both read the current
 * data field, so setData is the single place where rows are replaced; it also sizes the list view
 * to fit up to seven rows. The main constructor must be given an Activity context, because
 * fullScreen casts to it.
 */
package com.garvorio.base.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.garvorio.base.R;
import com.garvorio.base.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class ListDialog extends Dialog {
	public TextView titleTv;
	/**
	 * Starts as an empty list so getCount returns 0 before any setData call.
	 */
	public List<ListDialogData> data = new ArrayList<ListDialog.ListDialogData>();
	public ListView listView;
	public LayoutInflater inflater;
	/**
	 * An inner class, so it always reads the dialog's current data field instead of a copy.
	 */
	public ListDialogAdapter adapter = new ListDialogAdapter();
	public OnListDialogItemClickListener listener;
	public Object tag;
	public View titleLayout;
	public View cancelBtn;

	/**
	 * The context must be an Activity; any other context makes fullScreen throw
	 * ClassCastException.
	 */
	public ListDialog(Context context, String title, Object tag) {
		super(context, R.style.Theme_Dialog_From_Bottom);
		this.tag = tag;
		this.setContentView(R.layout.sltz_base_listdialog);

		// Runs after setContentView and sets the window width to the display width in pixels.
		fullScreen(context);
		getWindow().setGravity(Gravity.BOTTOM);
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		titleTv = findViewById(R.id.title);
		titleLayout = findViewById(R.id.titleLayout);
		// A null or empty title hides the whole title area. updateTitle and reInit only set the
		// text and never change this visibility.
		if (TextUtils.isEmpty(title)) {
			titleLayout.setVisibility(View.GONE);
		} else {
			titleTv.setText(title);
		}
		listView = findViewById(R.id.listView);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// With no listener set, row clicks do nothing.
				if (ListDialog.this.listener != null) {
					// Reads from the current data list rather than from the adapter, because
					// getItem always returns null.
					listener.onClick(position, data.get(position), ListDialog.this.tag);
				}
			}
		});
		cancelBtn = findViewById(R.id.cancelBtn);
		cancelBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	/**
	 * Reuses the dialog for a new purpose: it swaps the tag and title, empties the rows and
	 * replaces the listener. An empty list sizes the list view to dip2px of 0 plus 0 extra pixels.
	 */
	public void reInit(String title, String msg,
			final OnListDialogItemClickListener listener, final Object tag) {
		this.tag = tag;
		this.titleTv.setText(title);
		setData(new ArrayList<ListDialog.ListDialogData>());
		setOnListDialogItemClickListener(listener);
	}

	/**
	 * Data must not be null, because size() is called on it. The list is stored by reference, so
	 * later changes to it appear only after another setData or a notify on the adapter.
	 */
	public void setData(List<ListDialogData> data) {
		this.data = data;
		// Called after the field is replaced, so the adapter redraws from the new list.
		adapter.notifyDataSetChanged();
		Context context = getContext();
		// Shorter lists get a height that fits their rows
		if (data.size() < 8) {
			// Each row is 50dp, plus 1px per divider between rows. For example, 3 rows give
			// dip2px(150) + 2. At 8 rows or more the layout's wrap_content height is put back.
			this.listView.getLayoutParams().height = CommonUtil.dip2px(context, data.size() * 50) + Math.max(data.size() - 1, 0);
		} else {
			this.listView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
		}
	}

	public void setOnListDialogItemClickListener(OnListDialogItemClickListener listener) {
		this.listener = listener;
	}

	/**
	 * Casts the context to Activity; display width is reported in pixels.
	 */
	private void fullScreen(Context context) {
		Display d = ((Activity) context).getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams p = getWindow().getAttributes();
		p.width = d.getWidth();
		getWindow().setAttributes(p);
	}

	public void updateTitle(String title) {
		this.titleTv.setText(title);
	}

	public class ListDialogAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// Reflects the current data field, so it changes as soon as setData runs.
			return data.size();
		}

		@Override
		public Object getItem(int position) {
			// Always null, so AdapterView.getItemAtPosition gives null for this list.
			return null;
		}

		@Override
		public long getItemId(int position) {
			// The row id is simply its position, which is also the id passed to the click handler.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Inflates a fresh row on every call without reusing convertView. With a null root,
			// the row's own root layout params from the XML are not applied.
			View view = inflater.inflate(R.layout.sltz_base_listdialog_item, null);
			TextView textView = view.findViewById(R.id.textView);
			// Only the value is displayed; the key stays with the item for the listener.
			textView.setText(data.get(position).getValue());
			return view;
		}
	}

	public void showLoading(String msg) {
	}

	public interface ListDialogData {
		/**
		 * Carried with the item but never shown in the row.
		 */
		String getKey();
		String getValue();
	}

	public static class ListDialogDataImpl implements ListDialogData {
		public String key;
		public String value;

		public ListDialogDataImpl() {

		}

		@Override
		public String getKey() {
			return key;
		}

		@Override
		public String getValue() {
			return value;
		}

		public ListDialogDataImpl(String key, String value) {
			this.key = key;
			this.value = value;
		}
	}

	/**
	 * Builds a bare dialog with the given theme. No content view, views or listeners are set up
	 * here, so the view fields stay null.
	 */
	public ListDialog(Context context, int theme) {
		super(context, theme);
	}

	public interface OnListDialogItemClickListener {
		/**
		 * The tag is the dialog's tag at click time, as last set by the constructor or by reInit.
		 */
		void onClick(int position, ListDialogData data, Object tag);
	}
}
