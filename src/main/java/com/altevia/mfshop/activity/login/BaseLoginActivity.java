/*
 * Base for login screens: it loads the saved account name and auto-login flag, sends a login
 * request for that account, and moves to MainActivity whatever the outcome. A parsed response
 * stores the account, token and login flags in preferences before entering the main screen; a
 * failure clears the auto-login flag instead. Subclasses call doLogin or skipLogin. doLogin sends
 * loginAccount, which stays null until 200 ms after onCreate.
 */
package com.altevia.mfshop.activity.login;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.umeng.analytics.MobclickAgent;
import com.altevia.base.AbsBaseActivity;
import com.altevia.global.App;
import com.altevia.mfshop.activity.main.MainActivity;
import com.altevia.mfshop.bean.login.LoginBean;
import com.altevia.utils.common.CommonUtils2;
import com.altevia.utils.common.DialogUtil;
import com.altevia.utils.http.JsonUtils2;
import com.altevia.utils.common.PreferenceCache;
import com.altevia.utils.http.RequestManager;
import com.altevia.utils.http.ResultCallback;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseLoginActivity extends AbsBaseActivity {
    /**
     * Created in the constructor so onCreate can post to it right away.
     */
    protected Handler handler;
    // 判断登录状态
    protected boolean autoLogin;
    protected String loginAccount;
    protected PreferenceCache preferences;


    public BaseLoginActivity() {
        this.handler = new Handler();
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.preferences = PreferenceCache.getInstance(this);
        // Preferences are read 200 ms after creation, so until then autoLogin is false and
        // loginAccount null.
        this.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                BaseLoginActivity.this.loginAccount = BaseLoginActivity.this.preferences.getString("account_name", "");
                BaseLoginActivity.this.autoLogin = BaseLoginActivity.this.preferences.getBoolean("user_autologin", false);
            }
        }, 200);
    }

    @Override
    protected void initData() {

    }


    protected void doLogin() {
        Map<String, Object> params = new HashMap<>();
        params.put("loginName", loginAccount);
        // The device ID and app channel (marketCode) go with the account name; operationKind is
        // fixed at 3.
        params.put("deviceId", CommonUtils2.getDeviceId((Context) context));
        params.put("operationKind", "3");
        params.put("marketCode", App.channel);//渠道用于登录
        String url = RequestManager.buildUrl(this, "/cust/account/uncheck/login.json");
        requestManager.requestJson(url, params, new ResultCallback() {
            // 请求成功，解析数据
            @Override
            public void onSuccess(String result) {
                MobclickAgent.onEvent(BaseLoginActivity.this.context, "login");
                CommonUtils2.log(getClass(), result);
                // A null parse counts as failure, the same as a network error.
                LoginBean loginBean = JsonUtils2.fromJson(result, LoginBean.class);
                if (loginBean != null) {
                    saveLoginInfo(loginBean);
                } else {
                    onLoginFailed();
                }
            }

            @Override
            public void onError(String error) {
                DialogUtil.showMessage(BaseLoginActivity.this.context, error, 500);
                onLoginFailed();
            }
        });
    }

    protected void saveLoginInfo(LoginBean loginBean) {
        // Records the login state; the token comes from the response's mfAppToken, and
        // switch_loginout is reset to empty.
        this.preferences.putString2("account_name", this.loginAccount);
        this.preferences.putString2("switch_loginout", "");
        this.preferences.putBoolean2("user_autologin", true);
        this.preferences.putBoolean2("is_login", true);
        this.preferences.putString2("token", loginBean.getMfAppToken());
        if (loginBean.getUserInfo() != null) {
            String name = loginBean.getUserInfo().getRealName();
            if (name != null) {
            }
            String idCard = loginBean.getUserInfo().getIdcard();
            if (idCard != null) {
            }
        }
        enterMainActivity();
    }

    protected void enterMainActivity() {
        // Shows a success message, launches MainActivity and finishes this screen.
        DialogUtil.showMessage(context, "登录成功！", 500);
        MainActivity.launch(this, MainActivity.class);
        finish();
    }

    protected void onLoginFailed() {
        // With user_autologin cleared the next start reads false; the user still lands on
        // MainActivity.
        this.preferences.putBoolean2("user_autologin", false);
        launch(this, MainActivity.class);
        finish();
    }

    /**
     * 跳过登录
     */
    protected void skipLogin() {
        // Skipping is handled as a failed login: auto-login off, then MainActivity.
        onLoginFailed();
    }

}
