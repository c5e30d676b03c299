/*
 * Lets the user pick a report reason from a radio group, add free text and send both to the server
 * through ApiManager.report. The submit button stays disabled while the request runs. Success
 * shows a toast and closes the screen; failure goes to ApiHandleUtil and enables the button again.
 * The back button closes the screen without sending.
 */
package com.garvorio.base.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.garvorio.base.R;
import com.garvorio.base.api.ApiHandleUtil;
import com.garvorio.base.api.ApiManager;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;

/**
 * The report screen opened by the tip-off buttons: a reason, optional text, sent to the server.
 */
public class TipOffActivity extends BaseAppCompatActivity implements View.OnClickListener {
	public View backView;
	public RadioGroup reasonGroup;
	public EditText contentEdit;
	public View submitButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sltz_base_activity_tipoff);
		((TextView) findViewById(R.id.sltzBaseBarTitleTv)).setText("举报");
		backView = findViewById(R.id.sltzBaseBackBtn);
		backView.setOnClickListener(this);
		reasonGroup = findViewById(R.id.sltzBaseTipoffReasonGroup);
		contentEdit = findViewById(R.id.sltzBaseTipoffEdit);
		submitButton = findViewById(R.id.sltzBaseTipoffSubmitBtn);
		submitButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// One listener serves both buttons, told apart by view identity.
		if (v == backView) {
			finish();
		} else if (v == submitButton) {
			// With nothing checked the group returns -1, findViewById finds no view, and the toast
			// asks for a reason instead of sending.
			RadioButton reason = findViewById(reasonGroup.getCheckedRadioButtonId());
			if (reason == null) {
				Toast.makeText(this, "请选择举报原因", Toast.LENGTH_LONG).show();
				return;
			}
			Map<String, String> report = new HashMap<>();
			report.put("reason", reason.getText().toString());
			report.put("content", contentEdit.getText().toString());
			// Disabled until the request ends, so repeated taps cannot send duplicate reports.
			submitButton.setEnabled(false);
			ApiManager.getInstance(this).report(report, new Subscriber<String>() {
				@Override
				public void onCompleted() {
				}

				@Override
				public void onError(Throwable e) {
					// The button is enabled again only on error; on success the screen closes.
					ApiHandleUtil.httpException(e, TipOffActivity.this, true);
					submitButton.setEnabled(true);
				}

				@Override
				public void onNext(String result) {
					Toast.makeText(TipOffActivity.this, "举报成功，我们将尽快处理", Toast.LENGTH_LONG).show();
					finish();
				}
			});
		}
	}
}
