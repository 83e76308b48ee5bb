/*
 * Sets up every screen in onCreate. The context, request and HTTP fields are filled before the
 * layout is chosen, so they exist even for subclasses that skip the template. Each setup step has
 * several empty hook names, all called one after another, so a subclass overrides whichever name
 * it uses and the rest stay no-ops. The other methods are shared helpers for input checks,
 * launching, toasts, switching fragments inside one container, window and status-bar flags, and a
 * warning about the phone's clock.
 */
package com.altevia.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.altevia.utils.common.ToastUtil;
import com.altevia.utils.http.RequestManager;
import com.altevia.utils.net.HttpUtil;

import butterknife.ButterKnife;

/**
 * Base of the app's screens: lays out getLayoutId() (or getLayoutResId()), binds the views and
 * runs the template steps in order: intent extras, title, views, data, listeners, then the steps
 * that need all of these. A layout id of 0 leaves setup to the subclass.
 */
public abstract class AbsBaseActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * After onCreate, context, mContext, activity and mActivity all refer to this same activity:
     * four names for one object.
     */
    public Activity context;
    protected Activity mContext;
    protected FragmentActivity activity;
    protected FragmentActivity mActivity;
    protected Context appContext;
    protected RequestManager requestManager;
    /**
     * httpClient and httpUtil hold the same HttpUtil, made once per activity in onCreate.
     */
    public HttpUtil httpClient;
    protected HttpUtil httpUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = mContext = activity = mActivity = this;
        appContext = getApplicationContext();
        requestManager = RequestManager.getInstance(this);
        httpClient = httpUtil = new HttpUtil(this);
        // getLayoutId wins when non-zero; otherwise getLayoutResId is used. For example, a
        // subclass returning 0 and R.layout.activity_x gets activity_x.
        int layoutId = getLayoutId() != 0 ? getLayoutId() : getLayoutResId();
        // With no layout, onCreate stops here: no view is set, nothing is bound and none of the
        // hooks below run.
        if (layoutId == 0) {
            return;
        }
        setContentView(layoutId);
        // Binding must follow setContentView, because the bound views only exist once the layout
        // is inflated.
        ButterKnife.bind(this);
        // Extras are read before any other hook, so the title, view and data steps can use them.
        readIntentExtras();
        initTitle();
        initTitleBar();
        setupTitleBar();
        init();
        initView();
        initViews();
        onSetupViews();
        initDialogs();
        initAgreementText();
        initData();
        initListener();
        initListeners();
        setListeners();
        initEvents();
        setupTabs();
        // Loading starts after listeners are attached, and onPostInit runs last, once every
        // earlier hook has finished.
        loadData();
        startVcodeCountDown();
        onPostInit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // RequestManager keeps one queue, for the last context that asked for it
        requestManager = RequestManager.getInstance(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    protected int getLayoutId() {
        return 0;
    }

    protected int getLayoutResId() {
        return 0;
    }

    protected void readIntentExtras() {
    }

    protected void initTitle() {
    }

    protected void initTitleBar() {
    }

    protected void setupTitleBar() {
    }

    protected void init() {
    }

    protected void initView() {
    }

    protected void initViews() {
    }

    protected void onSetupViews() {
    }

    protected void initDialogs() {
    }

    protected void initAgreementText() {
    }

    protected void initData() {
    }

    protected void initListener() {
    }

    protected void initListeners() {
    }

    protected void setListeners() {
    }

    protected void initEvents() {
    }

    protected void setupTabs() {
    }

    protected void loadData() {
    }

    protected void startVcodeCountDown() {
    }

    protected void onPostInit() {
    }

    /** 输入校验，子类按需覆写 */
    protected boolean checkInput() {
        // Defaults to true, so a subclass that does not override a check lets input through;
        // checkInputValid and validateInput behave the same way.
        return true;
    }

    protected boolean checkInputValid() {
        return true;
    }

    protected boolean validateInput() {
        return true;
    }

    @Override
    public void onClick(View v) {
    }

    /** 任一输入框为空时返回true */
    protected boolean isAnyEmpty(EditText... editTexts) {
        for (EditText editText : editTexts) {
            // Whitespace-only text counts as empty. The loop stops at the first empty field, and
            // with no fields it returns false.
            if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                return true;
            }
        }
        return false;
    }

    public static void launch(Context from, Class<?> target) {
        from.startActivity(new Intent(from, target));
    }

    protected void showShortToast(String msg) {
        ToastUtil.showShortToast(this, msg);
    }

    /** 在容器中显示该fragment，隐藏同一容器里的其它fragment */
    protected void showFragment(int containerId, Fragment fragment, String tag) {
        // an add still pending (a tab chosen while onCreate runs) counts as added below
        getSupportFragmentManager().executePendingTransactions();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment added : getSupportFragmentManager().getFragments()) {
            // Hides every other fragment with a matching container id; fragments in other
            // containers are left alone.
            if (added != fragment && added.getId() == containerId) {
                transaction.hide(added);
            }
        }
        // An already added fragment is shown again with its state kept; a new one is added under
        // tag.
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(containerId, fragment, tag);
        }
        // Commits even after state was saved, so the change can be lost if the activity is
        // recreated.
        transaction.commitAllowingStateLoss();
    }

    protected void setFullScreen(boolean fullScreen) {
        if (fullScreen) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /** 沉浸式状态栏：内容延伸到透明的状态栏下 */
    protected void setImmersiveMode(boolean immersive) {
        // The translucent status flag needs API level 19; on earlier versions the call does
        // nothing.
        if (Build.VERSION.SDK_INT >= 19) {
            if (immersive) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            } else {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }
    }

    /** 状态栏文字深色(true)或浅色(false) */
    protected void setStatusBarMode(boolean dark) {
        if (Build.VERSION.SDK_INT >= 23) {
            View decor = getWindow().getDecorView();
            int flags = decor.getSystemUiVisibility();
            // Only the light-status-bar bit changes. With flags 0 and dark true, the result is
            // exactly that bit; dark false clears it and leaves the other bits as they were. Needs
            // API level 23.
            decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /** 手机时间与服务器时间不一致时提示用户 */
    protected void handleServerDateChanged() {
        // The button has no listener, so tapping it only closes the dialog.
        new AlertDialog.Builder(this)
                .setMessage("手机时间与服务器时间不一致，请在设置中调整为自动获取时间")
                .setPositiveButton("确定", null)
                .show();
    }
}
