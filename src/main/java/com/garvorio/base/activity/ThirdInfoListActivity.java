package com.garvorio.base.activity;

/**
 * The list of third-party SDKs that the app carries, read from a data file in the assets.
 */
public class ThirdInfoListActivity extends PrivacyInfoListActivity {
	/**
	 * Only the title and data file differ; layout and rows come from PrivacyInfoListActivity.
	 */
	@Override
	public String getPageTitle() {
		return "第三方信息共享清单";
	}

	@Override
	public String getDataFile() {
		return "sltz_third_info.json";
	}
}
