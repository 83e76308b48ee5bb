/*
 * initData posts LaunchTimeoutTask to run after LOAD_TIMEOUT and sends the server check. On
 * success, navigation is posted after a one-second pause; on error it is posted at once; if the
 * stop flag is set, a blocking dialog appears instead. onNavigate sets navigated and clears the
 * handler, so only the first navigation call takes effect. The service phone number from the check
 * is cached for the dialog's call option.
 */
package com.altevia.mfshop.activity.main;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.altevia.base.AbsBaseActivity;
import com.altevia.global.ApiUrl;
import com.altevia.mfshop.BuildConfig;
import com.altevia.mfshop.R;
import com.altevia.utils.common.PreferenceCache;
import com.altevia.utils.http.JsonUtils2;
import com.altevia.utils.http.RequestManager;
import com.altevia.utils.http.ResultCallback;
import com.altevia.view.dialog.CallServiceDialog;

import java.util.HashMap;

/**
 * 启动页：检查系统是否在维护并取得客服电话，然后进入引导页(本版本第一次启动)或首页。
 * 检查没有及时返回时照常进入。
 */
public class LaunchActivity extends AbsBaseActivity {
    /**
     * Pause in ms after a successful check before leaving.
     */
    private static final long SPLASH_DELAY = 1000;
    /**
     * Delay in ms for LaunchTimeoutTask, posted in initData.
     */
    private static final long LOAD_TIMEOUT = 5000;

    private final Handler handler = new Handler();
    private boolean navigated;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launch;
    }

    @Override
    protected void initData() {
        handler.postDelayed(LaunchTimeoutTask.create(this), LOAD_TIMEOUT);
        checkServerConfig();
    }

    private void checkServerConfig() {
        String url = RequestManager.buildUrl(this, ApiUrl.STOP_SERVICE_PATH);
        requestManager.requestJson(url, new HashMap<String, Object>(), new ResultCallback() {
            @Override
            public void onSuccess(String result) {
                String tel = JsonUtils2.getValue(result, "serviceTel");
                // Only a non-empty number overwrites the cached one.
                if (!TextUtils.isEmpty(tel)) {
                    PreferenceCache.getInstance(LaunchActivity.this).putString2(PreferenceCache.SERVICE_TEL, tel);
                }
                // parseBoolean is true only for "true" in any case; a missing or other value goes
                // on to navigation.
                if (Boolean.parseBoolean(JsonUtils2.getValue(result, "isStop"))) {
                    showStopDialog(JsonUtils2.getValue(result, "massage"));
                } else {
                    handler.postDelayed(LaunchNavigateTask.create(LaunchActivity.this), SPLASH_DELAY);
                }
            }

            @Override
            public void onError(String error) {
                handler.post(LaunchNavigateTask.create(LaunchActivity.this));
            }
        }, false);
    }

    private void showStopDialog(String msg) {
        // Clears every pending task, the timeout included, so the dialog stays until the user
        // acts.
        handler.removeCallbacksAndMessages(null);
        new AlertDialog.Builder(this)
                .setTitle("系统维护中")
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton("退出", LaunchDialogPositiveListener.create(this))
                .setNegativeButton("重试", LaunchDialogNegativeListener.create(this))
                .setNeutralButton("联系客服", LaunchDialogNeutralListener.create(this))
                .show();
    }

    void onAlertPositive(DialogInterface dialog, int which) {
        finish();
    }

    void onAlertNegative(DialogInterface dialog, int which) {
        checkServerConfig();
    }

    void onAlertNeutral(DialogInterface dialog, int which) {
        CallServiceDialog callDialog = new CallServiceDialog(this);
        callDialog.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_DIAL,
                Uri.parse("tel:" + PreferenceCache.getInstance(this).getString(PreferenceCache.SERVICE_TEL, "")))));
        // Closing the call dialog, whether or not a call was made, runs the check again.
        callDialog.setOnDismissListener(d -> checkServerConfig());
        callDialog.show();
    }

    /** 检查超时，照常进入 */
    void onLoadTimeout() {
        onNavigate();
    }

    void onNavigate() {
        // Guards against a second navigation and against a screen that is already finishing.
        if (navigated || isFinishing()) {
            return;
        }
        navigated = true;
        handler.removeCallbacksAndMessages(null);
        PreferenceCache prefs = PreferenceCache.getInstance(this);
        // The intro shows when the stored code differs from this build, and the default 0 covers a
        // first install. Example: stored 12 with build 13 stores 13 and opens the intro, so the
        // next launch goes to MainActivity.
        if (prefs.getInt(PreferenceCache.APP_PACKAGE_VERSION, 0) != BuildConfig.VERSION_CODE) {
            prefs.putInt2(PreferenceCache.APP_PACKAGE_VERSION, BuildConfig.VERSION_CODE);
            IntroduceActivity.start(this);
        } else {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        // Drops pending tasks so none run after the screen is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
