/*
 * Main piano screen, built on a base main activity that asks this class for its layout id, privacy
 * dialog view id, dialog title and dialog text. The privacy text is a spannable string with two
 * clickable links to PrivacyActivity; the second passes type 1 so the user agreement loads. When
 * the base class calls onInited, the piano control view is bound and initialised, and its more
 * button opens the settings screen. Immersive full-screen mode is applied at once and then
 * re-applied every three seconds by a timer, which onDestroy cancels. setImmersive picks system UI
 * flags by Android version.
 */
package com.garvorio.peace.piano.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.WindowManager;

import com.garvorio.base.activity.SltzBaseMainActivity;
import com.garvorio.base.util.ClickableSpannableString;
import com.garvorio.base.util.CommonUtil;
import com.xiyue.rong.piano.R;

import java.util.Timer;
import java.util.TimerTask;

import pianoview.view.PianoControllView;

public class MainActivity extends SltzBaseMainActivity {
    public PianoControllView pianoControllView;
    public Timer timer;

    @Override
    public int getPrivacyViewId() {
        return R.id.privacyView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public boolean onlyUseCacheStorage() {
        return false;
    }

    @Override
    public CharSequence getPrivacyContent() {

        SpannableStringBuilder desText = new SpannableStringBuilder("欢迎来到" + CommonUtil.getAppName(this) + "，感谢您对" + CommonUtil.getAppName(this) + "的信任和支持！" +
                "为了加载MIDI文件我们将向您申请读写文件权限，为了录制音频我们将向您申请录音权限。具体内容请详阅");

        desText.append(new ClickableSpannableString("《" + CommonUtil.getAppName(this) + "隐私政策》", Color.parseColor("#285c95"), new ClickableSpannableString.OnSpanClickListener() {
            @Override
            public void onSpanClick() {
                startActivity(new Intent(MainActivity.this, PrivacyActivity.class));
            }
        }));
        desText.append("和");

        desText.append(new ClickableSpannableString("《" + CommonUtil.getAppName(this) + "用户协议》", Color.parseColor("#285c95"), new ClickableSpannableString.OnSpanClickListener() {
            @Override
            public void onSpanClick() {
                Intent i = new Intent(MainActivity.this, PrivacyActivity.class);
                // PrivacyActivity treats any non-zero type as the user agreement; without this
                // extra it shows the privacy policy.
                i.putExtra("type", 1);
                startActivity(i);
            }
        }));
        desText.append("全文，我们已采取业内先进的信息保护措施，并会持续优化信息保护技术和安全管理流程，来保护您的个人信息安全。");
        return desText;
    }

    @Override
    public String getPrivacyTitle() {
        return "欢迎使用" + CommonUtil.getAppName(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The keep-screen-on flag is added before super.onCreate, so the window already has it
        // while the base class sets up the content.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onFunctionSwithApiResult() {
        // pianoControllView is only assigned in onInited, so this forwarding expects onInited to
        // have run first.
        pianoControllView.onFunctionSwitchUpdated();
    }

    @Override
    public void onInited() {
        // 每3秒重新应用一次沉浸式设置，直到界面销毁
        timer = new Timer();
        // The Timer runs on its own thread, so each tick posts back with runOnUiThread before
        // touching the window; the first run is after 3000 ms and then every 3000 ms, re-asserting
        // the flags.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            setImmersive(MainActivity.this, true);
                        }
                    }
                });
            }
        }, 3000L, 3000L);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setImmersive(this, true);
        }
        // The view is looked up here rather than in onCreate because the base class calls onInited
        // once its layout is set.
        pianoControllView = findViewById(R.id.pianoControllView);
        pianoControllView.init();
        pianoControllView.getMoreBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, SettingActivity.class));
            }
        });
    }

    @Override
    public void onDestroy() {
        // timer stays null if onInited never ran; cancelling stops the repeating task from running
        // against a destroyed activity.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Below API 16 only the fullscreen window flag is set. On API 28 and later the window may also
     * draw into the short-edge display cutout. With immersive false the layout extends behind the
     * bars but they stay visible, with a light status bar. With true the navigation bar is hidden,
     * using FULLSCREEN on 28 and later, or LOW_PROFILE with layout-fullscreen on older versions.
     */
    public static void setImmersive(Activity activity, Boolean immersive) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            int flag;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                //适配刘海屏、水滴屏的全面屏
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                activity.getWindow().setAttributes(lp);
            }
            if (!immersive) {
                flag = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE
                        | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                flag = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE;
            } else {
                flag = View.SYSTEM_UI_FLAG_LOW_PROFILE
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE;
            }
            activity.getWindow().getDecorView().setSystemUiVisibility(flag);
            // Drawing the system bar backgrounds is needed for the transparent status and
            // navigation colours set next to take effect.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                activity.getWindow().setNavigationBarColor(Color.TRANSPARENT);
                activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
            }
        }
    }
}
