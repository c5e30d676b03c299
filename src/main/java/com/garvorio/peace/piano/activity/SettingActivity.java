/*
 * Settings screen whose rows each start another screen or action, all handled in one onClick that
 * compares the clicked view with the stored fields. Rows lead to the update check, the policy and
 * agreement pages, sharing, feedback, the app market, the metronome, the third-party and
 * personal-info lists, the public filing site, and a dialog for withdrawing consent. Tapping the
 * content area quickly shows the channel and version as a hidden diagnostic. onCreate hides some
 * rows based on the ad flag and, for one channel, on a server config value.
 */
package com.garvorio.peace.piano.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.garvorio.base.activity.BaseAppCompatActivity;
import com.garvorio.base.activity.PrivacyInfoListActivity;
import com.garvorio.base.activity.ThirdInfoListActivity;
import com.garvorio.base.api.ApiManager;
import com.garvorio.base.bean.SystemConfig;
import com.garvorio.base.dialog.SltzConfirmDialog;
import com.garvorio.base.util.CommonUtil;
import com.garvorio.base.util.ConstantManager;
import com.garvorio.base.util.ParamsHolder;
import com.garvorio.base.util.SharePreferrencUtils;
import com.garvorio.piano.activity.MetronomeActivity;
import com.xiyue.rong.piano.R;

import rx.Subscriber;

public class SettingActivity extends BaseAppCompatActivity implements View.OnClickListener {
    public View metroLayout;
    public View backView;
    public View checkUpdateLayout;
    public View contentLayout;

    /**
     * lastClickTime and clickCount drive the hidden tap counter; a time of 0 means no tap has been
     * seen yet.
     */
    public long lastClickTime;
    public int clickCount;
    public View privacyLayout;
    public View agreementLayout;
    public View shareLayout;
    public View feedbackLayout;
    public View supportLayout;
    public View beianLayout;
    public View rejectLayout;
    public View privacyListLayout;
    public View thirdLayout;
    public TextView beianTextView;

    @Override
    public void onClick(View v) {
        if (v == backView) {
            finish();
        } else if (v == checkUpdateLayout) {
            CommonUtil.checkAppUpdate(this);
        } else if (v == contentLayout) {
            // The first tap only records the time. Each later tap within 500 ms adds one, and a
            // longer gap resets the count to 0. So the sixth tap in a quick run reaches 5, shows
            // the toast and resets the count.
            if (lastClickTime == 0) {
                lastClickTime = System.currentTimeMillis();
            } else {
                long nowTime = System.currentTimeMillis();
                if (nowTime - lastClickTime > 500) {
                    clickCount = 0;
                } else {
                    clickCount++;
                }
                lastClickTime = nowTime;
                if (clickCount >= 5) {
                    clickCount = 0;
                    Toast.makeText(this, CommonUtil.getUmengChanel(this) + CommonUtil.getVersion(this), Toast.LENGTH_LONG).show();
                }
            }
        } else if (v == privacyLayout) {
            startActivity(new Intent(this, PrivacyActivity.class));
        } else if (v == agreementLayout) {
            Intent i = new Intent(this, PrivacyActivity.class);
            i.putExtra("type", 1);
            startActivity(i);
        } else if (v == shareLayout) {

            CommonUtil.shareApp(this);
        } else if (v == feedbackLayout) {
            startActivity(new Intent(this, FeedbackActivity.class));
        } else if (v == supportLayout) {
            CommonUtil.startMarket(this);
        } else if (v == metroLayout) {
            MetronomeActivity.start(this);
        }else if(v==thirdLayout){
            Intent thirdIntent=new Intent(this,ThirdInfoListActivity.class);
            startActivity(thirdIntent);
        }else if(v==privacyListLayout){
            Intent privacyListIntent=new Intent(this,PrivacyInfoListActivity.class);
            startActivity(privacyListIntent);
        }else if(v==beianLayout){
            // The link is opened only if some activity resolves it; otherwise a toast reports that
            // no browser was found, instead of startActivity throwing.
            Uri uri = Uri.parse("https://beian.miit.gov.cn");

            Intent openLinkIntent =new Intent(Intent.ACTION_VIEW, uri);
            if(openLinkIntent.resolveActivity(getPackageManager())!=null){
                startActivity(openLinkIntent);
            }else{
                Toast.makeText(this,"未找到浏览器应用",Toast.LENGTH_SHORT).show();
            }

        }else if (v==rejectLayout){


            // Withdrawing consent goes through a confirm dialog. The callback that acts records
            // the rejection through SharePreferrencUtils and then ends the process with
            // System.exit(0).
            new SltzConfirmDialog(this, "权限授权说明", "确定要撤回隐私政策的同意吗？撤回后将退出应用。", "取消", "确认撤回 ", new SltzConfirmDialog.ConfirmDialogListener() {
                @Override
                public void onConfirmDialogCancel() {
                    //撤销应用就要退出
                    SharePreferrencUtils.getInstance(SettingActivity.this).setPrivacyRejected();
                    System.exit(0);
                }

                @Override
                public void onConfirmDialogOk() {

                }
            }).show();


        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        CommonUtil.setToolBarPaddingAndHeight(this, findViewById(R.id.toolbar));
        contentLayout = findViewById(R.id.contentLayout);
        contentLayout.setOnClickListener(this);
        backView = findViewById(R.id.backImage);
        backView.setOnClickListener(this);
        checkUpdateLayout = findViewById(R.id.checkUpdateLayout);
        checkUpdateLayout.setOnClickListener(this);
        // This row id comes from the base library's resources, unlike the others.
        privacyLayout = findViewById(com.garvorio.base.R.id.privacyLayout);
        privacyLayout.setOnClickListener(this);
        agreementLayout = findViewById(R.id.agreementLayout);
        agreementLayout.setOnClickListener(this);
        shareLayout = findViewById(R.id.shareLayout);
        shareLayout.setOnClickListener(this);
        metroLayout = findViewById(R.id.metroLayout);
        metroLayout.setOnClickListener(this);
        feedbackLayout = findViewById(R.id.feedbackLayout);
        feedbackLayout.setOnClickListener(this);
        supportLayout = findViewById(R.id.supportLayout);
        supportLayout.setOnClickListener(this);
        // When ads are closed, the market row and its divider are hidden; only supportLayout is
        // null-checked, and the divider is looked up directly.
        if (ParamsHolder.isAdvClose && supportLayout != null) {
            supportLayout.setVisibility(View.GONE);
            findViewById(R.id.lineSupport).setVisibility(View.GONE);
        }
        // 华为渠道先隐藏节拍器，再按服务端配置决定是否显示
        if ("huawei".equals(CommonUtil.getUmengChanel(this))) {
            // For this channel the metronome starts hidden and becomes visible only if the server
            // value is not "1", or if the error message contains "400". Any other error leaves it
            // hidden.
            metroLayout.setVisibility(View.GONE);
            ApiManager.getInstance(this).getSystemConfigByNmae("xypiano_hide_instrument", new Subscriber<SystemConfig>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    Log.e("peace", "--------------piano_hide_instrument= onError" + e.getMessage());


                    // getMessage can return null, so it is checked before contains is called.
                    if (e.getMessage() != null && e.getMessage().contains("400")) {

                        metroLayout.setVisibility(View.VISIBLE);
                    }

                }

                @Override
                public void onNext(SystemConfig systemConfig) {
                    Log.e("peace", "systemConfig.getValue() = " + systemConfig.getValue());
                    // A value of "1" keeps the metronome hidden; any other value shows it.
                    if (!systemConfig.getValue().equals("1")) {

                        metroLayout.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
        beianTextView=findViewById(R.id.beianTv);
        // The filing text shown in this row comes from ConstantManager, not from a layout
        // resource.
        beianTextView.setText(ConstantManager.getInstance().getBeian());
        beianLayout=findViewById(R.id.beianLayout);
        beianLayout.setOnClickListener(this);
        rejectLayout=findViewById(R.id.rejectLayout);
        rejectLayout.setOnClickListener(this);

        thirdLayout=findViewById(R.id.thirdLayout);
        thirdLayout.setOnClickListener(this);
        privacyListLayout=findViewById(R.id.privacyListLayout);
        privacyListLayout.setOnClickListener(this);
    }

}
