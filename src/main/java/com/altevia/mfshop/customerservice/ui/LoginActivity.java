/*
 * Logs the shop account, or a device-based visitor id, into the helpdesk ChatClient and then
 * forwards to ChatActivity. The activity finishes itself on every outcome: reused session, login
 * success or login failure. bindServiceButton wires a title-bar button to start this activity,
 * with an optional product bundle as PARMS. toChatActivity passes PARMS on as extra_bundle,
 * together with TITLE and URL.
 */
package com.altevia.mfshop.customerservice.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.hyphenate.chat.ChatClient;
import com.altevia.base.AbsBaseActivity;
import com.altevia.mfshop.R;
import com.altevia.utils.common.PreferenceCache;
import com.altevia.utils.common.ToastUtil;

/**
 * 客服入口：以当前账号登录客服，然后打开会话页。带 PARMS（商品卡片 bundle）时进入会话即发出该商品；
 * URL、TITLE 原样交给会话页。
 */
public class LoginActivity extends AbsBaseActivity {
    /** 客服 IM 号 */
    public static final String SERVICE_IM_NUMBER = "mfshop_kefu";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String account = PreferenceCache.getInstance(this).getString(PreferenceCache.ACCOUNT_NAME, "");
        // 未登录商城时以本机标识作访客
        if (TextUtils.isEmpty(account)) {
            // With no account, the user name becomes visitor_ followed by the device's ANDROID_ID.
            account = "visitor_" + Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        // A session is reused only when it belongs to this same name; a session left by another
        // account or by the visitor id goes through login again.
        if (ChatClient.getInstance().isLoggedInBefore() && account.equals(ChatClient.getInstance().currentUserName())) {
            toChatActivity();
            return;
        }
        // 密码用商城的登录 token，不能由账号名推出
        String password = PreferenceCache.getInstance(this).getString("token", "");
        // Both callbacks end this activity: success through toChatActivity, failure with a toast
        // and finish.
        ChatClient.getInstance().login(account, password, new ChatClient.Callback() {
            @Override
            public void onSuccess() {
                toChatActivity();
            }

            @Override
            public void onError(int code, String error) {
                ToastUtil.showShortToast(LoginActivity.this, "客服连接失败，请稍后再试");
                finish();
            }
        });
    }

    private void toChatActivity() {
        Intent intent = new Intent(this, ChatActivity.class);
        intent.putExtra("extra_service_im_number", SERVICE_IM_NUMBER);
        // TITLE and URL are copied even when absent, in which case they arrive as null extras.
        intent.putExtra("TITLE", getIntent().getStringExtra("TITLE"));
        intent.putExtra("URL", getIntent().getStringExtra("URL"));
        Bundle product = getIntent().getBundleExtra("PARMS");
        // Only a product bundle makes the chat page send a card; without PARMS this extra is left
        // out.
        if (product != null) {
            intent.putExtra("extra_bundle", product);
        }
        startActivity(intent);
        // Because this activity finishes, Back from the chat returns to the page that opened the
        // helpdesk, not to this screen.
        finish();
    }

    /** 标题栏右侧的客服按钮：显示并点击进入客服，product 为要发给客服的商品卡片，可为 null */
    public static void bindServiceButton(final Activity activity, ImageView button, final Bundle product) {
        // The button is also made visible here, so a layout can keep it hidden until a page binds
        // it.
        button.setImageResource(R.mipmap.icon_kf_normal);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, LoginActivity.class);
                if (product != null) {
                    intent.putExtra("PARMS", product);
                }
                activity.startActivity(intent);
            }
        });
    }

    /**
     * Does the same as bindServiceButton, under a second name.
     */
    public static void init(Activity activity, ImageView button, Bundle product) {
        bindServiceButton(activity, button, product);
    }
}
