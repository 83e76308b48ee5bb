/*
 * Hosts four bottom tabs (home, category, cart, mine) and runs several background requests when
 * shown. initTabs builds one TabItem per tab id. Every switch passes through selectTab or
 * showHomeTab into showTab, which swaps the fragment in the container and flips the icon and label
 * state. On each resume, a logged-in user gets a cart badge refresh and a credit info request, and
 * that request may lead to a route check or a quota dialog. The activity also compares local time
 * with the server, takes a single location fix that it caches in preferences, and accepts tab
 * switches posted as sticky EventBus integers.
 */
package com.altevia.mfshop.activity.main;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.service.LocationService;
import com.umeng.analytics.MobclickAgent;
import com.altevia.base.AbsBaseActivity;
import com.altevia.global.ApiUrl;
import com.altevia.global.App;
import com.altevia.global.TaskCallback;
import com.altevia.mfshop.R;
import com.altevia.mfshop.activity.credit.StatusRouteActivity;
import com.altevia.mfshop.activity.login.LoginActivity;
import com.altevia.mfshop.bean.credit.CreditInfoBean;
import com.altevia.mfshop.bean.credit.ProcessRouteBean;
import com.altevia.mfshop.bean.mine.MyAddressBean;
import com.altevia.mfshop.fragment.main.CategoryFragment;
import com.altevia.mfshop.fragment.main.MyFragment;
import com.altevia.mfshop.fragment.main.ShopHomeFragment;
import com.altevia.mfshop.fragment.main.ShoppingCartFragment;
import com.altevia.utils.common.CommonUtils2;
import com.altevia.utils.common.PreferenceCache;
import com.altevia.utils.http.JsonUtils2;
import com.altevia.utils.http.RequestManager;
import com.altevia.utils.http.ToastErrorCallback;
import com.altevia.view.dialog.CommonNormalDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements the EasyPermissions callbacks so that the result of the location permission request
 * made in startLocation comes back through onRequestPermissionsResult.
 */
public class MainActivity extends AbsBaseActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * The view fields are filled when the ViewBinder runs and are nulled on unbind. They must be
     * bound before initTabs copies them into TabItems.
     */
    @Bind(R.id.main_picHome)
    ImageView mainPicHome;
    @Bind(R.id.main_textHome)
    TextView mainTextHome;
    @Bind(R.id.main_picETakeOut)
    ImageView mainPicETakeOut;
    @Bind(R.id.main_textETakeOut)
    TextView mainTextETakeOut;
    @Bind(R.id.main_picMine)
    ImageView mainPicMine;
    @Bind(R.id.main_textMine)
    TextView mainTextMine;
    @Bind(R.id.main_picCategory)
    ImageView mainPicCategory;
    @Bind(R.id.main_textCategory)
    TextView mainTextCategory;
    /**
     * tv_count is the cart count badge, and iv_coupon_alert is the dot on the mine tab.
     */
    @Bind(R.id.tv_count)
    TextView tv_count;
    @Bind(R.id.iv_coupon_alert)
    ImageView iv_coupon_alert;

    private ShopHomeFragment shopHomeFragment;
    private CategoryFragment categoryFragment;
    private ShoppingCartFragment shoppingCartFragment;
    private MyFragment myFragment;
    /**
     * tabs and tabTags are both keyed by tab container view ids and can only be used after
     * initTabs. tabTags supplies the fragment tag that is passed to showFragment.
     */
    private SparseArray<TabItem> tabs;
    private SparseArray<String> tabTags;
    /**
     * currentTab is the TabItem shown last. showTab compares against it to tell a repeat tap from
     * a real switch.
     */
    private TabItem currentTab;
    /**
     * selectedTabId changes only in onClick. adjustStatusBarPadding therefore sees the last
     * clicked tab even when the switch came from an event or an intent.
     */
    private int selectedTabId = R.id.main_tabHome;
    /**
     * addressList holds the last non-empty list parsed by loadUserAddress, and it is what gets
     * cached as defaultAddress.
     */
    private List<MyAddressBean> addressList = new ArrayList<>();
    private boolean isLogin;
    private BDLocation location;
    CommonNormalDialog commonDialog;
    /**
     * Request code sent with the location permission request and matched again in
     * onPermissionsDenied.
     */
    public static final int REQUEST_LOCATION_PERMISSION = 0x1129;
    /**
     * reCreditDays is also written to preferences as re_credit_days. creditAlert is kept only in
     * this field.
     */
    private int reCreditDays;
    private boolean creditAlert;
    private PreferenceCache preferences;

    /** eventbus: 处理程序切换 */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void switchSubmodule(Integer tabId) {
        // Because the subscription is sticky, the last posted Integer is delivered again at
        // register time, so tabs and tabTags must already exist by then.
        selectTab(tabId, tabTags.get(tabId));
        // Only this event path reloads the category fragment; a plain tap on the category tab does
        // not.
        if (R.id.main_tabCategory == tabId) {
            Fragment fragment = tabs.get(tabId).fragment;
            if (fragment instanceof CategoryFragment) {
                CategoryFragment categoryFragment = (CategoryFragment) fragment;
                categoryFragment.reload();
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.main_navigation_activity;
    }

    @Override
    protected void initView() {
        setImmersive(true);
        checkServerDate();
        initTabs();
        startLocation();
        // preferences is assigned here and read by initData and onResume, so initView has to run
        // before either of them.
        preferences = PreferenceCache.getInstance(activity);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This registration pairs with the unregister in onDestroy. Any pending sticky event is
        // delivered during this call.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        // Here the login flag only gates the address load; onResume reads it again every time.
        isLogin = preferences.getBoolean("is_login", false);
        if (isLogin) {
            loadUserAddress();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    /**加载地址信息**/
    private void loadUserAddress() {
        HashMap<String, String> params = new HashMap<>();
        requestManager.requestString(
                RequestManager.buildUrl(this, ApiUrl.MY_ADDRESS_PATH),
                params,
                new ToastErrorCallback(this) {
                    @Override
                    public void onSuccess(String result) {
                        // A reply of "[]" skips parsing and leaves both addressList and the cached
                        // defaultAddress as they were.
                        if (!result.equals("[]")) {
                            List<MyAddressBean> myAddressBeen = JsonUtils2.fromJsonArray(result, MyAddressBean[].class);
                            // If the reply parses to an empty list, the previous addressList is
                            // kept and still written back to defaultAddress as JSON.
                            if (!CommonUtils2.isEmpty(myAddressBeen)) {
                                addressList.clear();
                                addressList.addAll(myAddressBeen);
                            }
                            PreferenceCache.getInstance(MainActivity.this).putString2("defaultAddress", JsonUtils2.toJson(addressList));
                        }
                    }
                }, false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reading the flag on every resume means that logging in elsewhere and coming back
        // triggers the cart and credit requests without recreating the activity.
        isLogin = preferences.getBoolean("is_login", false);
        if (isLogin) {
            refreshCartCount();
            loadCreditInfo();
        }
        // The coupon dot is updated on every resume, logged in or not, so a logged-out state hides
        // it.
        updateCouponAlert();
    }

    /**
     * 已登录且尚未查看过“我的”页时显示红点，否则隐藏
     */
    private void updateCouponAlert() {
        // Both flags are read from PreferenceCache rather than from the isLogin field, so the
        // result matches the stored state even before initData runs.
        boolean isLogin = PreferenceCache.getInstance(this).getBoolean("is_login", false);
        boolean isShowed = PreferenceCache.getInstance(this).getBoolean("is_my_bottom_viewed", false);
        if (isLogin && !isShowed) {
            iv_coupon_alert.setVisibility(View.VISIBLE);
        } else {
            iv_coupon_alert.setVisibility(View.GONE);
        }
    }

    /**
     * 加载授信信息
     */
    private void loadCreditInfo(){
        String urlStr = RequestManager.buildUrl(this, ApiUrl.PROCESS_CREDIT_INFO_PATH);
        HashMap<String, String> params = new HashMap<>();
        RequestManager.getInstance(this).requestString(urlStr, params, new ToastErrorCallback(this) {
            @Override
            public void onSuccess(String result) {
                // An empty body or a reply that does not parse skips everything, and the cached
                // values stay as they were.
                if (!TextUtils.isEmpty(result)) {
                    CreditInfoBean bean = JsonUtils2.fromJson(result, CreditInfoBean.class);
                    if (bean != null) {
                        int totalquota = bean.getTotalQuota();
                        int availableQuota = bean.getAvailableQuota();
                        int creditStatus = bean.getCreditStatus();
                        int resultShowed = bean.getQuotaResultShowed();
                        int quotaStatus = bean.getQuotaStatus();
                        boolean allowDetention = bean.isAllowDetention();
                        reCreditDays = bean.getReCreditDays();
                        String custName = bean.getCustName();
                        creditAlert = bean.isCreditAlert();
                        String idNo = bean.getIdno();
                        String mobileNo = bean.getMobileNo();
                        int custRepaydate = bean.getCustRepaydate();//客户选择的还款日
                        PreferenceCache.getInstance(MainActivity.this).putInt2(PreferenceCache.custRepayDate, custRepaydate);
                        PreferenceCache.getInstance(MainActivity.this).putInt2("totalquota", totalquota);
                        PreferenceCache.getInstance(MainActivity.this).putInt2("availableQuota", availableQuota);
                        PreferenceCache.getInstance(MainActivity.this).putInt2("credit_status", creditStatus);
                        PreferenceCache.getInstance(MainActivity.this).putInt2("result_showed", resultShowed);
                        PreferenceCache.getInstance(MainActivity.this).putInt2("quotaStatus", quotaStatus);
                        // custName is overwritten only when it is non-empty, so an empty name
                        // keeps the earlier cached value.
                        if (!TextUtils.isEmpty(custName)) {
                            PreferenceCache.getInstance(MainActivity.this).putString2(PreferenceCache.custName, custName);
                        }
                        PreferenceCache.getInstance(MainActivity.this).putString2(PreferenceCache.mobileNo, mobileNo);
                        PreferenceCache.getInstance(MainActivity.this).putString2(PreferenceCache.idNo, idNo);
                        PreferenceCache.getInstance(MainActivity.this).putInt2("re_credit_days", reCreditDays);
                        PreferenceCache.getInstance(MainActivity.this).putBoolean2("is_contact_done", bean.isContactDone());
                        PreferenceCache.getInstance(MainActivity.this).putBoolean2("is_sign_done", bean.isSignDone());
                        PreferenceCache.getInstance(MainActivity.this).putBoolean2("emergencycontactdone", bean.isEmergencyContactDone());
                        // Each branch needs resultShowed == 0. Status 2 asks for the process
                        // route, and statuses 3 and 4 show the quota dialog and send
                        // reportResultStatus. Any other status, or a nonzero resultShowed, does
                        // nothing further.
                        switch (creditStatus) {
                            case 2:
                                if (resultShowed == 0) {
                                    checkProcessRoute();
                                }
                                break;
                            case 3:
                            case 4:
                                if (resultShowed == 0) {
                                    showQuotaResultDialog();
                                    reportResultStatus();
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }
            }

            // onError is overridden with an empty body, so a failed request changes no cached
            // value.
            @Override
            public void onError(String result) {

            }
        }, false);
    }

    /**
     * 查询审核状态，结果码为4时按是否允许重新授信弹出提示
     */
    private void checkProcessRoute() {
        // This overload takes no trailing flag and does not override onError, so
        // ToastErrorCallback's own error handling applies.
        requestManager.requestString(RequestManager.buildUrl(activity,ApiUrl.PROCESS_RESULT_STATUS_PATH), new HashMap<String,String>(), new ToastErrorCallback(activity) {
            @Override
            public void onSuccess(String result) {
                ProcessRouteBean resultStatusBean = JsonUtils2.fromJson(result, ProcessRouteBean.class);
                if (resultStatusBean != null) {
                    int resultCode = resultStatusBean.getResultCode();
                    boolean isRefused = resultStatusBean.isAllowRecredit();
                    // Only resultCode 4 leads to a dialog. When isAllowRecredit is true, the
                    // in-progress dialog that leads to StatusRouteActivity is shown; otherwise the
                    // refusal dialog is shown.
                    if (resultCode == 4) {
                        if (isRefused) {
                            showCreditInProgressDialog();
                        } else {
                            showCreditRefuseDialog();
                        }
                    }
                }
            }
        });
    }

    /**
     * 跟服务器比对时间，时间不一致时交由基类处理
     */
    private void checkServerDate() {
        String urlStr = RequestManager.buildUrl(this, "/cust/order/server/date.json");
        HashMap<String,String> params = new HashMap<String, String>();
        RequestManager.getInstance(this).requestString(urlStr,params, new ToastErrorCallback(this) {
            @Override
            public void onSuccess(String result) {
                if (!TextUtils.isEmpty(result)) {
                    try {
                        JSONObject object = new JSONObject(result);
                        // optLong returns 0 for a missing or non-numeric field, and 0 skips the
                        // comparison, so only a real timestamp can call handleServerDateChanged.
                        long newDate = object.optLong("newDate");
                        if (newDate != 0 && CommonUtils2.isDateOutOfSync(MainActivity.this, newDate)) {
                            handleServerDateChanged();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(String result) {

            }
        }, false);
    }

    /**
     * 弹出额度结果提示框
     */
    private void showQuotaResultDialog() {
        // commonDialog is shared by all three dialog methods. Each call replaces it, and confirm
        // dismisses whichever instance the field holds at click time.
        commonDialog = new CommonNormalDialog(this);
        commonDialog.setTv_title(getString(R.string.str_dialog_title_common));
        // totalquota is the value that loadCreditInfo cached just before this dialog. Integer
        // division by 100 drops the remainder, so 123456 becomes 1234 in the message.
        int amount = PreferenceCache.getInstance(this).getInt("totalquota", 0) / 100;
        String toRepay = String.format(getString(R.string.quota_result_show), String.valueOf(amount));
        commonDialog.setTv_tip(toRepay.toString());
        commonDialog.setBtn_ok(getString(R.string.str_ok));
        commonDialog.setOnChoiceListener(new CommonNormalDialog.onChoiceListener() {
            @Override
            public void onConfirm(View v) {
                commonDialog.dismiss();
            }
        });
        commonDialog.show();
    }

    /**
     * 审核拒绝的提示框
     */
    private void showCreditRefuseDialog() {
        commonDialog = new CommonNormalDialog(this);
        commonDialog.setTv_title(getString(R.string.str_dialog_title_common));
        String toRepay = getString(R.string.credit_refuse_alert);
        commonDialog.setTv_tip(toRepay.toString());
        commonDialog.setBtn_ok(getString(R.string.str_ok));
        commonDialog.setOnChoiceListener(new CommonNormalDialog.onChoiceListener() {
            @Override
            public void onConfirm(View v) {
                commonDialog.dismiss();
            }
        });
        commonDialog.show();
    }

    /**
     * 授信进行中的提示框，确认后进入状态路由页
     */
    private void showCreditInProgressDialog() {
        commonDialog = new CommonNormalDialog(this);
        commonDialog.setTv_title(getString(R.string.str_dialog_title_common));
        commonDialog.setTv_tip(getString(R.string.str_credit_ing));
        commonDialog.setBtn_ok(getString(R.string.str_add_material));
        commonDialog.setOnChoiceListener(new CommonNormalDialog.onChoiceListener() {
            @Override
            public void onConfirm(View v) {
                // The dialog is dismissed first, and then routeByPage opens the next screen from
                // this activity.
                commonDialog.dismiss();
                StatusRouteActivity.routeByPage(MainActivity.this);
            }
        });
        commonDialog.show();
    }

    /**
     * 请求授信结果状态接口
     */
    private void reportResultStatus() {
        // The success and error bodies are empty, so only the request itself has any effect.
        String urlStr = RequestManager.buildUrl(this, "/credit/process/resultStatus.json");
        HashMap<String, String> params = new HashMap<>();
        RequestManager.getInstance(this).requestString(urlStr, params, new ToastErrorCallback(this) {
            @Override
            public void onSuccess(String result) {
            }

            @Override
            public void onError(String result) {

            }
        }, false);
    }

    /**
     * Updates the cart badge from the server count and caches the count string as cartNum.
     */
    public void refreshCartCount(){
        String urlStr = RequestManager.buildUrl(this, ApiUrl.CART_SHOW_NUM_PATH);
        HashMap<String, String> params = new HashMap<String, String>();
        RequestManager.getInstance(this).requestString(urlStr, params, new ToastErrorCallback(this) {
            @Override
            public void onSuccess(final String result) {
                // View changes are posted with runOnUiThread, so they run on the main thread
                // whichever thread delivers onSuccess.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!TextUtils.isEmpty(result)) {
                            try {
                                JSONObject object = new JSONObject(result);
                                // getString throws JSONException when the key is missing; the
                                // catch below then caches "0" and hides the badge.
                                String cartProductNum = object.getString("cartProductNum");
                                // An empty or "0" count caches "0" and hides the badge.
                                if (TextUtils.isEmpty(cartProductNum) || "0".equals(cartProductNum)) {
                                    PreferenceCache.getInstance(MainActivity.this).putString2("cartNum", "0");
                                    tv_count.setVisibility(View.GONE);
                                    return;
                                }
                                tv_count.setVisibility(View.VISIBLE);
                                // Counts above 99 show as 99+, so 150 shows 99+ while 42 shows 42.
                                // The exact string is cached in both cases.
                                if (Integer.parseInt(cartProductNum) > 99) {
                                    tv_count.setText(String.valueOf("99+"));
                                } else {
                                    tv_count.setText(String.valueOf(cartProductNum));
                                }
                                PreferenceCache.getInstance(MainActivity.this).putString2("cartNum", cartProductNum);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                PreferenceCache.getInstance(MainActivity.this).putString2("cartNum", "0");
                                tv_count.setVisibility(View.GONE);
                            }
                        }
                    }
                });
            }

            @Override
            public void onError(String result) {

            }
        }, false);
    }

    /**
     * Builds the four TabItems from the bound views and new fragments, then shows home without
     * refresh. It must run after view binding, because each TabItem holds view fields.
     */
    protected void initTabs() {
        tabs = new SparseArray<>();
        shopHomeFragment = new ShopHomeFragment();
        // Each icon array is ordered {selected, unselected}, which matches the indexes used in
        // TabItem.updateState.
        tabs.put(R.id.main_tabHome, new TabItem(mainPicHome, new int[]{R.mipmap.home_s, R.mipmap.home_n}, mainTextHome, shopHomeFragment));
        categoryFragment = new CategoryFragment();
        tabs.put(R.id.main_tabCategory, new TabItem(mainPicCategory, new int[]{R.mipmap.tab_icon_fenlei_selected, R.mipmap.tab_icon_fenlei}, mainTextCategory, categoryFragment));
        shoppingCartFragment = new ShoppingCartFragment();
        tabs.put(R.id.main_tabETakeOut, new TabItem(mainPicETakeOut, new int[]{R.mipmap.icon_sc_selected, R.mipmap.icon_sc_unselected}, mainTextETakeOut, shoppingCartFragment));
        myFragment = new MyFragment();
        tabs.put(R.id.main_tabMine, new TabItem(mainPicMine, new int[]{R.mipmap.me_s, R.mipmap.me_n}, mainTextMine, myFragment));

        tabTags = new SparseArray<>();
        tabTags.put(R.id.main_tabHome, "HOME");
        tabTags.put(R.id.main_tabCategory, "CATEGORY");
        tabTags.put(R.id.main_tabETakeOut, "SHOPPINGCART");
        tabTags.put(R.id.main_tabMine, "MINE");

        showHomeTab(false);
    }

    private void switchTab(TabItem tab, String tag) {
        showTab(tab, true, tag);
    }

    /**
     * A null tab does nothing. A repeat tap on the current tab with refresh true calls
     * TaskCallback.onFinish and returns, leaving the fragment and the tab states unchanged.
     * Otherwise the fragment is shown under its tag in main_fragment_container, the previous tab
     * is deselected and this one is selected. A tab whose fragment is null still changes the
     * selection.
     */
    private void showTab(TabItem tab, boolean refresh, String tag) {
        if (tab != null) {
            if (tab.fragment != null) {
                if (currentTab == tab && refresh && (tab.fragment instanceof TaskCallback)) {
                    ((TaskCallback) tab.fragment).onFinish();
                    return;
                }
                showFragment(R.id.main_fragment_container, tab.fragment, tag);
            }
            if (this.currentTab != null) {
                this.currentTab.updateState(false);
            }
            tab.updateState(true);
            this.currentTab = tab;
        }
    }

    private void showHomeTab(boolean refresh) {
        // If shopHomeFragment is null, the home fragment and its TabItem are rebuilt; otherwise
        // the ones from initTabs are reused.
        if (shopHomeFragment == null) {
            shopHomeFragment = new ShopHomeFragment();
            tabs.put(R.id.main_tabHome, new TabItem(mainPicHome, new int[]{R.mipmap.home_s, R.mipmap.home_n}, mainTextHome, shopHomeFragment));
        }
        showTab(tabs.get(R.id.main_tabHome), refresh, "HOME");
    }

    @OnClick({R.id.main_tabHome, R.id.main_tabCategory, R.id.main_tabETakeOut, R.id.main_tabMine})
    public void onClick(View view) {
        int tabId = view.getId();
        // selectedTabId is set before the switch, so it changes even when a cart tap is sent to
        // login instead.
        selectedTabId = tabId;
        switch (tabId) {
            case R.id.main_tabHome:
                MobclickAgent.onEvent(activity, "sy_dbsy");//友盟统计
                // Home passes refresh true, so a second tap reaches TaskCallback.onFinish. The
                // other tabs go through selectTab and switchTab, which always refresh.
                showHomeTab(true);
                adjustStatusBarPadding(tabs.get(tabId).fragment);
                break;
            case R.id.main_tabCategory:
                selectTab(tabId, "CATEGORY");
                break;
            case R.id.main_tabETakeOut:
                // The cart tab needs the is_login flag. Without it, LoginActivity opens with FROM
                // set to SHOPPINGCART and the current tab stays selected.
                if (PreferenceCache.getInstance(this).getBoolean("is_login", false)) {
                    selectTab(tabId, "SHOPPINGCART");
                } else {
                    Intent intent = new Intent(this, LoginActivity.class);
                    intent.putExtra("FROM", "SHOPPINGCART");
                    startActivity(intent);
                }
                break;
            case R.id.main_tabMine:
                selectTab(tabId, "MINE");
                dismissCouponAlert();
                break;
        }
    }

    /**
     * 如果第一次点击我的，则隐藏红点，稍延迟一点，执行该任务
     */
    private void dismissCouponAlert() {
        boolean isLogin = PreferenceCache.getInstance(this).getBoolean("is_login", false);
        boolean isShowed = PreferenceCache.getInstance(this).getBoolean("is_my_bottom_viewed", false);
        if (isLogin && !isShowed) {
            // The flag is stored at once, so a later updateCouponAlert keeps the dot hidden. A
            // visible dot is hidden 500 ms later through a Handler on the calling thread's looper.
            PreferenceCache.getInstance(this).putBoolean2("is_my_bottom_viewed", true);
            if (iv_coupon_alert.getVisibility() == View.VISIBLE) {
                Handler handler = new Handler();
                Runnable runnable = () -> iv_coupon_alert.setVisibility(View.GONE);
                handler.postDelayed(runnable, 500);
            }
        }
    }

    private void selectTab(int tabId, String tag) {
        // tabs.get returns null for an unknown id, and reading tab.fragment then throws. tabId
        // must therefore be one of the four keys set in initTabs.
        TabItem tab = tabs.get(tabId);
        switchTab(tab, tag);
        adjustStatusBarPadding(tab.fragment);
        if (tag.equals("MINE")) {
        } else if (tag.equals("CATEGORY")) {
        } else if (tag.equals("SHOPPINGCART")) {
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest intent. The two extras are checked in
        // order, so when both are true the category tab ends up selected.
        setIntent(intent);
        if (intent != null) {
            boolean b = intent.getBooleanExtra("return_home", false);
            if (b) {
                showHomeTab(false);
            }
            boolean toCategory = intent.getBooleanExtra("to_category", false);
            if (toCategory) {
                selectTab(R.id.main_tabCategory, "CATEGORY");
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back never finishes the activity directly; the decision is left to App.exitBy2Click.
        App.getInstance().exitBy2Click(this);
    }

    /**
     * 沉浸式状态栏
     * 处理功能fragment沉浸式状态栏问题,在切换fragment的时候做判断
     */
    public void adjustStatusBarPadding(Fragment fragment) {
        // Runs only on API 19 and above. The first child of android.R.id.content loses its top
        // padding when the last clicked tab is home, mine or category and that padding is nonzero.
        // For the cart tab the padding is left as it is.
        if (Build.VERSION.SDK_INT >= 19) {
            View view = findViewById(android.R.id.content);
            if (view != null) {
                ViewGroup contentView = (ViewGroup) ((ViewGroup) view).getChildAt(0);
                if ((selectedTabId == R.id.main_tabHome || selectedTabId == R.id.main_tabMine
                        || selectedTabId == R.id.main_tabCategory) && contentView.getPaddingTop() != 0) {
                    contentView.setPadding(0, 0, 0, 0);
                }
            }
        }
    }

    private static int getStatusBarHeight(Context context) {
        // Looks up the platform dimension status_bar_height by name and returns its size in
        // pixels.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return context.getResources().getDimensionPixelSize(resourceId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Groups a tab's icon, its image pair, its label and its fragment; only fragment is read from
     * outside this class.
     */
    private class TabItem {

        public Fragment fragment;
        private ImageView icon;
        private int[] iconResIds;
        private TextView label;

        public TabItem(ImageView icon, int[] iconResIds, TextView label, Fragment fragment) {
            this.icon = icon;
            this.iconResIds = iconResIds;
            this.label = label;
            this.fragment = fragment;
        }

        public void updateState(boolean selected) {
            icon.setSelected(selected);
            // iconResIds[0] is the selected image and iconResIds[1] the unselected one. Both views
            // get setSelected so that their selector states follow.
            icon.setImageResource(selected ? iconResIds[0] : iconResIds[1]);
            label.setSelected(selected);
        }
    }

    @Override
    protected void onStop() {
        // 停止定位服务
        if (locationService != null) {
            // The listener is removed before the service stops, the same order onReceiveLocation
            // uses after its first fix.
            locationService.unregisterListener(locationListener);
            locationService.stop();
        }
        super.onStop();
    }

    private LocationService locationService;
    /**
     * Accepts only the first usable fix. A null result or TypeServerError is ignored and the
     * service keeps running. A good fix is stored in location and cached as JSON under
     * PreferenceCache.location, then the listener is removed and the service is stopped.
     */
    private BDAbstractLocationListener locationListener = new BDAbstractLocationListener() {

        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null || location.getLocType() == BDLocation.TypeServerError) {
                return;
            }
            MainActivity.this.location = location;
            String json = JsonUtils2.toJson(location);
            Log.d("location", json);
            PreferenceCache.getInstance(MainActivity.this).putString2(PreferenceCache.location, json);
            // 停止定位服务
            if (locationService != null) {
                locationService.unregisterListener(locationListener);
                locationService.stop();
            }
            Fragment homeFragment = tabs.get(R.id.main_tabHome).fragment;
        }
    };

    /**
     * Requests coarse and fine location if either one is missing. The request is answered
     * asynchronously, and the shared App location service is registered and started in this same
     * call whatever the permission state.
     */
    private void startLocation() {
        String[] perms = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        if (!EasyPermissions.hasPermissions((Context) activity, perms)) {
            EasyPermissions.requestPermissions(activity, getString(R.string.permission_tip, "GPS访问"), REQUEST_LOCATION_PERMISSION, perms);
        }
        locationService = App.getInstance().locationService;
        locationService.registerListener(locationListener);
        locationService.setLocationOption(locationService.getDefaultLocationClientOption());
        locationService.start();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Passes the platform result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
        if (requestCode == REQUEST_LOCATION_PERMISSION && EasyPermissions.somePermissionPermanentlyDenied(this, list)) {
        }
    }

}
