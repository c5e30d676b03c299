/*
 * Builds its content in code: a grey title row and one black text row per filter word of the ad's
 * DislikeInfo, stacked in a white vertical LinearLayout. A tap on a row dismisses the dialog, then
 * hands that word to the listener set with setOnDislikeItemClick, if one is set.
 */
package com.garvorio.base.adv;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;

/**
 * Lists the ad's filter words ("why don't you like it"); a tap on one reports it and closes.
 */
public class DislikeDialog extends Dialog {
	public OnDislikeItemClick onDislikeItemClick;

	public interface OnDislikeItemClick {
		void onItemClick(FilterWord filterWord);
	}

	public DislikeDialog(Context context, DislikeInfo dislikeInfo) {
		super(context);
		// Padding of 12 dp in pixels, truncated by the cast; at density 2.0 this is 24 px.
		int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
		LinearLayout list = new LinearLayout(context);
		list.setOrientation(LinearLayout.VERTICAL);
		list.setBackgroundColor(Color.WHITE);
		TextView title = new TextView(context);
		title.setText("不感兴趣的原因");
		title.setTextColor(Color.GRAY);
		title.setPadding(pad, pad, pad, pad);
		list.addView(title);
		for (final FilterWord word : dislikeInfo.getFilterWords()) {
			TextView item = new TextView(context);
			item.setText(word.getName());
			item.setTextColor(Color.BLACK);
			item.setPadding(pad, pad, pad, pad);
			item.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
					// The listener is read at tap time, so it may be set after construction;
					// without one the tap only closes the dialog.
					if (onDislikeItemClick != null) {
						onDislikeItemClick.onItemClick(word);
					}
				}
			});
			list.addView(item);
		}
		setContentView(list);
	}

	public void setOnDislikeItemClick(OnDislikeItemClick onDislikeItemClick) {
		this.onDislikeItemClick = onDislikeItemClick;
	}
}
