/*
 * Reusable bottom-sheet list picker: callers fill it through setItems and receive taps through an
 * OnItemSelectListener, along with the data object given at construction. A tap first notifies the
 * listener, then marks only the tapped item as selected and redraws, so a row shows its check icon
 * only while it is the current choice. The title row is hidden when the title is null or empty,
 * and the list's height is fixed to fit short lists.
 */
package com.garvorio.peace.metrosdk.dialog;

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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garvorio.peace.metrosdk.Layouts;
import com.garvorio.peace.metrosdk.Styles;
import app.drawable.ViewIds;

import com.garvorio.base.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class MetronomeListDialog extends Dialog {

	public interface Keyed {
		public String getKey();
	}

	public static class ListItem implements Keyed {
		public String label;
		public String key;
		public boolean selected;

		public ListItem(String key, String label) {
			this.key = key;
			this.label = label;
		}

		public String getLabel() {
			return this.label;
		}

		@Override
		public String getKey() {
			return this.key;
		}
	}

	public interface OnItemSelectListener {
		public void onItemSelected(int position, Keyed item, Object data);
	}

	public View cancelButton;
	public LayoutInflater inflater;
	public ListView listView;
	public ListAdapter adapter;
	/**
	 * Must hold only ListItem objects: both the adapter and the click handler cast every entry to
	 * ListItem, so another Keyed implementation throws ClassCastException.
	 */
	public List<Keyed> items;
	public View titleLayout;
	public TextView titleText;

	/**
	 * Passed back unchanged as the third argument of every onItemSelected call.
	 */
	public Object data;
	public OnItemSelectListener listener;

	public MetronomeListDialog(Context context, String title, Object data) {
		super(context, Styles.Theme_Dialog_From_Bottom);
		items = new ArrayList<Keyed>();
		adapter = new ListAdapter();
		this.data = data;
		this.setContentView(Layouts.metro_listdialog);

		setupWindow(context);
		getWindow().setGravity(Gravity.BOTTOM);

		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		titleText = findViewById(ViewIds.title);
		titleLayout = findViewById(ViewIds.titleLayout);

		if (TextUtils.isEmpty(title)) {
			titleLayout.setVisibility(View.GONE);
		} else {
			titleText.setText(title);
		}

		listView = findViewById(ViewIds.listView);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// The listener sees the selection flags as they were before this tap; without a
				// listener the tap still moves the check mark.
				if (listener != null) {
					listener.onItemSelected(position, items.get(position), MetronomeListDialog.this.data);
				}

				// Clears every other flag, so exactly one item is selected after the loop, e.g.
				// tapping position 2 of 4 leaves only items.get(2).selected true.
				for (int i = 0; i < items.size(); i++) {
					ListItem item = (ListItem) items.get(i);
					if (i == position) {
						item.selected = true;
					} else {
						item.selected = false;
					}
				}
				adapter.notifyDataSetChanged();
			}
		});

		cancelButton = findViewById(ViewIds.cancelBtn);
		cancelButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				MetronomeListDialog.this.dismiss();
			}
		});
	}

	public final void setupWindow(Context context) {
		Display d = ((Activity) context).getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams p = getWindow().getAttributes();

		p.width = d.getWidth();
		getWindow().setAttributes(p);
		p.dimAmount = 0.1f;
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
	}

	public class ListAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int i) {
			return null;
		}

		@Override
		public long getItemId(int i) {
			return i;
		}

		@Override
		public View getView(int i, View view, ViewGroup group) {
			ListItem item = (ListItem) items.get(i);
			if (view == null) {
				view = inflater.inflate(Layouts.metro_list_dialog_item, null);
				ItemViewHolder holder = new ItemViewHolder();
				holder.icon = view.findViewById(ViewIds.selectIcon);
				holder.label = view.findViewById(ViewIds.textView);
				view.setTag(holder);
			}

			ItemViewHolder holder = (ItemViewHolder) view.getTag();

			holder.label.setText(item.getLabel());

			// GONE rather than INVISIBLE, so unselected rows give up the icon's space.
			if (item.selected) {
				holder.icon.setVisibility(View.VISIBLE);
			} else {
				holder.icon.setVisibility(View.GONE);
			}
			return view;
		}

		public class ItemViewHolder {
			public ImageView icon;
			public TextView label;
		}
	}

	/**
	 * Keeps the caller's list itself rather than a copy, so the adapter reads whatever that list
	 * holds at each redraw.
	 */
	public void setItems(List<Keyed> items) {
		this.items = items;
		adapter.notifyDataSetChanged();
		// Lists shorter than 8 items get a fixed height of 60dp per row plus one pixel per divider
		// between rows. For example, 3 items give dip2px(180) + 2, and no items give 0. Longer
		// lists keep the layout's own height.
		if (items.size() < 8) {
			listView.getLayoutParams().height = CommonUtil.dip2px(
					getContext(),items.size() * 60)
					+ Math.max(items.size() - 1, 0);
		}
	}

	public void setListener(OnItemSelectListener listener) {
		this.listener = listener;
	}
}
