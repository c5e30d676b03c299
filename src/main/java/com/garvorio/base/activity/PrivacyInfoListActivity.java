/*
 * Shows a titled list screen whose rows come from a JSON array in the assets, parsed with Gson
 * into SltzPrivacyInfo items. onCreate sets the bar title from getPageTitle and reads the file
 * named by getDataFile. A subclass overrides only those two methods to show another list with the
 * same layouts.
 */
package com.garvorio.base.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.garvorio.base.R;
import com.garvorio.base.bean.SltzPrivacyInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * The list of personal information that the app collects, read from a data file in the assets.
 */
public class PrivacyInfoListActivity extends BaseAppCompatActivity {
	/**
	 * Starts as an empty list, so the adapter still gets a list when opening or parsing the asset
	 * throws.
	 */
	public List<SltzPrivacyInfo> infos = new ArrayList<>();

	public String getPageTitle() {
		return "个人信息收集清单";
	}

	public String getDataFile() {
		return "sltz_privacy_info.json";
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sltz_base_activity_info_list);
		((TextView) findViewById(R.id.sltzBaseBarTitleTv)).setText(getPageTitle());
		findViewById(R.id.sltzBaseBackBtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// A read or parse failure is only logged and the empty list is kept. Try-with-resources
		// closes the stream in either case.
		try (InputStream in = getAssets().open(getDataFile())) {
			infos = new Gson().fromJson(new InputStreamReader(in, "UTF-8"), new TypeToken<List<SltzPrivacyInfo>>() {}.getType());
		} catch (Exception e) {
			e.printStackTrace();
		}
		((ListView) findViewById(R.id.listView)).setAdapter(new ArrayAdapter<SltzPrivacyInfo>(this, 0, infos) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// Reuses the recycled row when the ListView passes one. Otherwise it inflates a
				// row without attaching it, since the ListView adds the row itself.
				View view = convertView != null ? convertView
						: getLayoutInflater().inflate(R.layout.sltz_base_info_list_item, parent, false);
				SltzPrivacyInfo info = getItem(position);
				((TextView) view.findViewById(R.id.titleTv)).setText(info.getTitle());
				((TextView) view.findViewById(R.id.contentTv)).setText("内容：" + info.getContent()
						+ "\n目的：" + info.getPurpose() + "\n场景：" + info.getScene() + "\n说明：" + info.getDetail());
				return view;
			}
		});
	}
}
