/*
 * Hosts the customer-service chat screen. onCreate styles the status bar, reads the service IM
 * number from the launching intent and adds a CustomChatFragment under the tag "chatFragment"
 * unless one already exists. Only when a new fragment is added does it look for an "extra_bundle"
 * and send it as a message to that number, so a recreated activity that finds its old fragment
 * does not resend. A new intent for a different service number restarts the activity.
 */
package com.altevia.mfshop.customerservice.ui;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.easeui.recorder.MediaManager;
import com.hyphenate.helpdesk.easeui.ui.BaseActivity;
import com.hyphenate.helpdesk.easeui.ui.ChatFragment;
import com.hyphenate.helpdesk.easeui.util.CommonUtils;
import com.altevia.mfshop.R;
import com.altevia.mfshop.activity.main.MainActivity;
import com.altevia.mfshop.customerservice.MessageContentFactory;
import com.altevia.mfshop.customerservice.layout.WindowResizeHelper;
import com.altevia.utils.common.StatusBarUtils;

/**
 * chat activity, hosting a {@link CustomChatFragment}
 */
public class ChatActivity extends BaseActivity {
    /**
     * Points to the most recently created instance; onDestroy resets it to null.
     */
    public static ChatActivity instance = null;
    String serviceImNumber;
    private ChatFragment chatFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar();
        setContentView(R.layout.hd_activity_chat);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WindowResizeHelper.attach(this);
        }
        instance = this;

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Read before the fragment block because sendExtraMessage addresses its message to
            // this number; with no extras it stays null.
            serviceImNumber = bundle.getString("extra_service_im_number");
        }
        //reuse the existing chat fragment if there is one
        chatFragment = (ChatFragment) getSupportFragmentManager().findFragmentByTag("chatFragment");
        if (chatFragment == null) {
        chatFragment = new CustomChatFragment();
        //pass parameters to chat fragment
        chatFragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment, "chatFragment").commit();
            // This call sits inside the null check, so the extra message goes out only when a
            // fresh fragment is added.
            processExtraBundle();
        }
    }

    private void processExtraBundle() {
        Bundle extraBundle = getIntent().getBundleExtra("extra_bundle");
        if(extraBundle != null){
            /*
            发送消息
             */
            sendExtraMessage(extraBundle);

        }

    }

    /*
    保存消息
     */
    private void saveExtraMessage(Bundle extraBundle) {
        String price = extraBundle.getString("price");
        Message customMsg = Message.createTxtSendMessage(toTitle(extraBundle.getString("title")), serviceImNumber);
        customMsg.addContent(MessageContentFactory.createSavedContent(this, extraBundle));
        ChatClient.getInstance().chatManager().saveMessage(customMsg);
    }

    private void sendExtraMessage(Bundle bundle){
        String price = bundle.getString("price");
        // The bundle's title becomes the text body, since toTitle returns it unchanged. The
        // factory then adds content built from the whole bundle before the message is sent.
        Message customMsg = Message.createTxtSendMessage(toTitle(bundle.getString("title")), serviceImNumber);
        customMsg.addContent(MessageContentFactory.createSendContent(this, bundle));
        ChatClient.getInstance().chatManager().sendMessage(customMsg);


    }

    private String toTitle(String text) {
        return text;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // destroy media manager.
        MediaManager.release();
        instance = null;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls return the new extras.
        setIntent(intent);
        // 重新获取会话id
        String serviceImNumber = intent.getStringExtra("extra_service_im_number");
        if (TextUtils.equals(this.serviceImNumber, serviceImNumber)) {
            super.onNewIntent(intent);
        } else {
            finish();
            startActivity(intent);
        }
    }


    @Override
    public void onBackPressed() {
        if (chatFragment != null)
            chatFragment.onBackPressed();
        // After the fragment handles back, MainActivity is started when
        // CommonUtils.isSingleActivity returns true, before the default handling finishes this
        // activity.
        if (CommonUtils.isSingleActivity(this)) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        }
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }


    @TargetApi(19)
    private void initStatusBar() {
        // From API 19 the status bar is translucent. From API 23 it also gets the light-status-bar
        // flag, a white color and dark text through the vendor mode below.
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                if (Build.VERSION.SDK_INT >= 21)
                    window.setStatusBarColor(Color.WHITE);
                applyStatusBarTextColor(true);
            }
        }
    }

    // mode: 1 for Xiaomi, 2 for Meizu, 3 for other devices
    protected void applyStatusBarTextColor(boolean dark) {
        // The manufacturer is matched ignoring case: "Xiaomi" gives 1, "MEIZU" gives 2, and any
        // other value keeps 3.
        int mode = 3;
        String deviceType = Build.MANUFACTURER;
        if ("xiaomi".equalsIgnoreCase(deviceType)) {
            mode = 1;
        } else if ("meizu".equalsIgnoreCase(deviceType)) {
            mode = 2;
        }
        StatusBarUtils.setStatusBarTextMode(this, mode, dark);
    }

}
