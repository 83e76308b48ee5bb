/*
 * Screen shown after a credit instalment payment; it offers two ways out and refreshes analytics
 * profile data in the background. initTitleBar sets a back icon and a title. initData requests
 * /sensors/custInfo.json with no parameters, and a parsed reply copies the first and last order
 * times into the SensorsTracker profile. onViewClicked either opens a new order list after passing
 * OrderListActivity to App.finishActivity, or returns to MainActivity. Both paths then finish this
 * screen.
 */
package com.altevia.mfshop.activity.order;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import com.altevia.base.AbsBaseActivity;
import com.altevia.global.App;
import com.altevia.mfshop.R;
import com.altevia.mfshop.activity.main.MainActivity;
import com.altevia.mfshop.bean.credit.ProfileBean;
import com.altevia.utils.analytics.SensorsTracker;
import com.altevia.utils.http.JsonUtils2;
import com.altevia.utils.http.RequestManager;
import com.altevia.utils.http.ToastErrorCallback;
import com.altevia.view.TitleBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 信用分期支付成功
 */
public class CreditPayResultActivity extends AbsBaseActivity {
    // 标题栏
    private TitleBuilder titleBuilder;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_credit_success;
    }
    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        titleBuilder = new TitleBuilder(this).withBackIcon()
                .setMiddleTitleText(getString(R.string.activity_label_credit_pay_result));
    }
    @Override
    protected void initData() {
        loadProfile();
    }

    @Override
    protected void initListeners() {

    }

    @OnClick({R.id.btn_func1, R.id.btn_func2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_func1:
                // The list names the activity types handed to App.finishActivity, here only
                // OrderListActivity, before a new order list is started.
                List<Class> classes = new ArrayList<>();
                classes.add(OrderListActivity.class);
                App.getInstance().finishActivity(classes);
                //查询全部订单
                startActivity(new Intent(context, OrderListActivity.class));
                finish();
                break;
            case R.id.btn_func2:
                // 返回首页
                Intent intent = new Intent();
                intent.setClass(CreditPayResultActivity.this, MainActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing MainActivity in
                // the task instead of adding another copy on top.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                break;
        }
    }

    /**
     * 拉取最新神策信息
     */
    private void loadProfile() {
        String url = RequestManager.buildUrl(this, "/sensors/custInfo.json");
        HashMap<String, String> params = new HashMap<>();
        // The trailing false goes in the slot that CouponListFragment fills with
        // isShowLoadingDialog.
        requestManager.requestString(url, params, new ToastErrorCallback(this) {
            @Override
            public void onError(String error) {
            }

            @Override
            public void onSuccess(String res) {

                // A blank body or a null parse result leaves the profile untouched. onError also
                // does nothing, so a failure here never changes the screen.
                if (TextUtils.isEmpty(res)) {
                    return;
                }
                ProfileBean requestResultBean = JsonUtils2.fromJson2(res, ProfileBean.class);

                if (requestResultBean != null) {
                    SensorsTracker.profileSetValue("firstOrderTime", requestResultBean.getFirstOrderTime());
                    SensorsTracker.profileSetValue("lastOrderTime", requestResultBean.getLastOrderTime());
                }

            }
        }, false);
    }
}
