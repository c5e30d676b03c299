/*
 * Collects free-text feedback and sends it to the server with the app version attached. onCreate
 * binds the back arrow, text box, submit button and loading overlay, and sends both clicks to
 * onClick. A submit shows the overlay, builds a Feedback object and passes it to the API manager
 * with a subscriber. On success the subscriber shows a thank-you toast and closes the screen; on
 * error it passes the exception to the shared HTTP error handler and hides the overlay again.
 */
package com.garvorio.peace.piano.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.garvorio.base.activity.BaseAppCompatActivity;
import com.garvorio.base.api.ApiHandleUtil;
import com.garvorio.base.util.CommonUtil;
import com.garvorio.peace.piano.api.ApiManager;
import com.garvorio.peace.piano.entity.Feedback;
import com.xiyue.rong.piano.R;

import rx.Subscriber;

/**
 * 意见反馈
 */
public class FeedbackActivity extends BaseAppCompatActivity implements View.OnClickListener {
    public View backView;
    public EditText contentEdit;
    public Button submitButton;
    public View loadingLayout;

    @Override
    public void onClick(View v) {
        if (v == backView) {
            finish();
        } else if (v == submitButton) {
            String content = contentEdit.getText().toString();
            // Only an empty box stops here, with a hint and no request; text made only of spaces
            // is not empty and is still sent.
            if (TextUtils.isEmpty(content)) {
                Toast.makeText(this, "请填写您的意见或建议", Toast.LENGTH_LONG).show();
                return;
            }
            // The overlay stays up until the subscriber reports completion or an error.
            loadingLayout.setVisibility(View.VISIBLE);
            Feedback feedback = new Feedback();
            // Appending "" turns the value from getVersion into the String the entity expects.
            feedback.setAppVersion(CommonUtil.getVersion(this) + "");
            feedback.setContent(content);
            ApiManager.getInstance(this).feedback(feedback, new Subscriber<String>() {
                @Override
                public void onCompleted() {
                    loadingLayout.setVisibility(View.GONE);
                }

                @Override
                public void onError(Throwable e) {
                    ApiHandleUtil.httpException(e, FeedbackActivity.this, true);

                    loadingLayout.setVisibility(View.GONE);
                }

                @Override
                public void onNext(String feedbackResult) {
                    Toast.makeText(FeedbackActivity.this, "提交成功，谢谢您的反馈，我们将尽快处理您的反馈。", Toast.LENGTH_LONG).show();
                    finish();
                }

            });
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        CommonUtil.setToolBarPaddingAndHeight(this, findViewById(R.id.toolbar));
        backView = findViewById(R.id.backImage);
        backView.setOnClickListener(this);
        contentEdit = findViewById(R.id.feedbackEdit);

        submitButton = findViewById(R.id.submitBtn);
        submitButton.setOnClickListener(this);

        // This overlay id comes from the base library's resources, not from this app's R.
        loadingLayout = findViewById(com.garvorio.base.R.id.loadingLayout);
    }
}
