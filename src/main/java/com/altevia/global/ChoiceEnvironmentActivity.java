/*
 * Screen for picking a backend environment before launch. Each button except go writes new values
 * into static ApiUrl fields, the debug and prod buttons also set AppConstants.debugMode, and then
 * LaunchActivity starts, so code that later reads those statics uses the chosen environment for
 * the rest of the process. onClick runs inside a join point that the click-tracking aspect
 * receives in finally, and the ButterKnife binder routes all six buttons to it.
 */
package com.altevia.global;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.altevia.base.AbsBaseActivity;
import com.altevia.mfshop.R;
import com.altevia.mfshop.activity.main.LaunchActivity;
import com.altevia.mfshop.webview.WebViewActivity;
import com.altevia.view.TitleBuilder;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 选择环境
 */
public class ChoiceEnvironmentActivity extends AbsBaseActivity {

    private static JoinPoint.StaticPart onClickStaticPart = null;
    private final String apiUrl = "http://10.103.7.208/api";
    private final String webUrl = "http://10.103.7.208:81/xiamai/index.html#/";

    static {
        initStaticParts();
    }

    // 埋点切面使用的连接点信息
    private static void initStaticParts() {
        Factory factory = new Factory("ChoiceEnvironmentActivity.java", ChoiceEnvironmentActivity.class);
        // Describes onClick for the click aspect; the trailing number is passed as given.
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.altevia.global.ChoiceEnvironmentActivity",
                "android.view.View", "view", "", "void"), 44);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_choice_environment;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // Sets the middle title after the base class has built its title bar.
        TitleBuilder titleBuilder=new TitleBuilder(this);
        titleBuilder.setMiddleTitleText("请选择环境");
    }

    @OnClick({R.id.ip,R.id.btn_debug1,R.id.btn_debug2, R.id.btn_debug, R.id.btn_prod ,R.id.go})
    public void onClick(View view){
        try {
            // The clicked view becomes the join point's argument.
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            try {
                switch (view.getId()){
                    // The three debug buttons set the same API root and H5 prefix and differ only
                    // in ALT_URL_PREFIX.
                    case R.id.btn_debug:
                        //debug测试环境
                        AppConstants.debugMode = true;
                        ApiUrl.SHOP_API_ROOT_URL = "http://10.103.7.208/api";
                        ApiUrl.ALT_URL_PREFIX = "https://test.mallsite.example/old/";
                        ApiUrl.ALT_H5_URL_PREFIX = "http://10.103.7.208:81/xiamai/index.html#/";
                        startActivity(new Intent(this, LaunchActivity.class));
                        break;
                    case R.id.btn_debug1:
                        //debug测试环境
                        AppConstants.debugMode = true;
                        ApiUrl.SHOP_API_ROOT_URL = "http://10.103.7.208/api";
                        ApiUrl.ALT_URL_PREFIX = "https://test1.mallsite.example/old/";
                        ApiUrl.ALT_H5_URL_PREFIX = "http://10.103.7.208:81/xiamai/index.html#/";
                        startActivity(new Intent(this, LaunchActivity.class));
                        break;
                    case R.id.btn_debug2:
                        //debug测试环境
                        AppConstants.debugMode = true;
                        ApiUrl.SHOP_API_ROOT_URL = "http://10.103.7.208/api";
                        ApiUrl.ALT_URL_PREFIX = "https://test2.mallsite.example/old/";
                        ApiUrl.ALT_H5_URL_PREFIX = "http://10.103.7.208:81/xiamai/index.html#/";
                        startActivity(new Intent(this, LaunchActivity.class));
                        break;
                    // Prod writes WEB_BASE_URL and H5_BASE_URL rather than the ALT prefixes, so
                    // whatever an earlier debug choice put in those fields stays.
                    case R.id.btn_prod:
                        //prod 正式环境
                        AppConstants.debugMode = false;
                        ApiUrl.SHOP_API_ROOT_URL = "https://shop.mallsite.example/api";
                        ApiUrl.WEB_BASE_URL = "https://mobile.mallsite.example/old/";
                        ApiUrl.H5_BASE_URL = "https://mobile.mallsite.example/xiamai/index.html#/";
                        startActivity(new Intent(this, LaunchActivity.class));
                        break;
                    // Changes only the API root and web base; debugMode keeps whatever value it
                    // had.
                    case R.id.ip:
                        ApiUrl.SHOP_API_ROOT_URL = "http://10.100.21.156:8080";
                        ApiUrl.WEB_BASE_URL = "https://mob.mallsite.example/h5/";
                        startActivity(new Intent(this, LaunchActivity.class));
                        break;
                    // Opens the web view screen without changing any settings.
                    case R.id.go:
                        startActivity(new Intent(context, WebViewActivity.class));
                        break;
                }
            } finally {
                // In finally so the aspect is told of the click even if starting an activity
                // throws.
                ViewOnClickListenerAspectj.aspectOf().onButterknifeClickAOP(joinPoint);
            }
        } catch (Throwable throwable) {
            // Rethrows without wrapping, by the same helper shape as in BaseLazyFragment.
            throw rethrow(throwable);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
