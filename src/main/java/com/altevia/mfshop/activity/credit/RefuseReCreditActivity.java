/*
 * Shows the outcome of a credit assessment and lets the user act on it. On every onResume it asks
 * the server for a status code, stores it in resultCode, and redraws the icon, title, detail text
 * and button label through updateStatusView. Codes 10 and 12 also start a credit-info request that
 * replaces the detail text. The main button reads the same resultCode: it closes the screen for
 * 10, 11 and 12, and polls the status again for 13. resultCode is saved with the instance state,
 * so the button keeps its meaning after the activity is recreated.
 */
package com.altevia.mfshop.activity.credit;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.altevia.base.AbsBaseActivity;
import com.altevia.global.ApiUrl;
import com.altevia.mfshop.R;
import com.altevia.mfshop.bean.credit.CreditInfoBean;
import com.altevia.mfshop.bean.credit.ProcessRouteBean;
import com.altevia.utils.http.JsonUtils2;
import com.altevia.utils.http.RequestManager;
import com.altevia.utils.http.ToastErrorCallback;
import com.altevia.view.TitleBuilder;
import com.altevia.view.dialog.CallServiceDialog;

import java.util.HashMap;

public class RefuseReCreditActivity extends AbsBaseActivity {

    @Bind(R.id.iv_status) ImageView ivStatus;
    @Bind(R.id.tv_status_detail) TextView tvStatusDetail;
    @Bind(R.id.btn_main) Button btnMain;

    /**
     * Kept so the title text can be changed after initTitle has built the bar, as updateStatusView
     * does for each status.
     */
    private TitleBuilder titleBuilder;

    /**
     * Last status code from the server, shared by updateStatusView, handleStatusAction and the
     * credit-info callback. It is 0 until the first reply, and 0 matches no case, so a tap before
     * then does nothing.
     */
    private int resultCode;

    private CallServiceDialog callServiceDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.status_route_activity;
    }

    @Override
    protected void initData() {

    }


    @Override
    protected void initTitle() {
        super.initTitle();
        titleBuilder = new TitleBuilder(this)
                .withBackIcon()
                .setMiddleTitleText("等待中");
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the same key that onRestoreInstanceState reads back.
        outState.putInt("RESULTCODE",resultCode);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        resultCode = savedInstanceState.getInt("RESULTCODE");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the status is fetched again each time, not only
        // when the activity is created.
        requestProcessRoute();
    }

    private void requestProcessRoute() {
        // The button is disabled while a request is in flight, so a "refresh" tap can't start an
        // overlapping one. The reply, success or error, enables it again.
        btnMain.setEnabled(false);
        String url = RequestManager.buildUrl(this, ApiUrl.PROCESS_RESULT_STATUS_PATH);
        HashMap<String, String> params = new HashMap<>();
        RequestManager.getInstance(this).requestString(url, params,
                new ToastErrorCallback(this) {

            @Override
            public void onSuccess(String s) {
                btnMain.setEnabled(true);
                // A null bean leaves resultCode and the views as they were, though the button has
                // already been re-enabled.
                ProcessRouteBean processRouteBean = JsonUtils2.fromJson2(s, ProcessRouteBean.class);
                if (processRouteBean != null) {
                    resultCode = processRouteBean.getResultCode();
                    updateStatusView(resultCode);
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                btnMain.setEnabled(true);
            }
        });
    }

    /**
     * Each known code sets all four views. An unknown code falls to default and leaves whatever
     * the previous status drew.
     */
    private void updateStatusView(int resultCode) {
        switch (resultCode) {
            // Codes 10 and 12 draw the same failure state, and both fetch credit info to replace
            // the generic detail text.
            case 10:
                ivStatus.setImageResource(R.mipmap.process_status_fail);
                titleBuilder.setMiddleTitleText("获取失败");
                tvStatusDetail.setText("获取失败");
                btnMain.setText("我知道了");
                requestCreditInfo();
                break;
            case 11:
                ivStatus.setImageResource(R.mipmap.process_status_success);
                titleBuilder.setMiddleTitleText("获取成功");
                tvStatusDetail.setText("信用评估通过，快去提交订单吧！");
                btnMain.setText("立即购买");
                break;
            // Code 13 keeps the screen waiting. Through handleStatusAction, its button starts
            // another status request.
            case 13:
                ivStatus.setImageResource(R.mipmap.process_status_wait);
                titleBuilder.setMiddleTitleText("信用评估");
                tvStatusDetail.setText(R.string.tip_process_result_wait_recredit);
                btnMain.setText("刷新一下");
                break;
            case 12:
                ivStatus.setImageResource(R.mipmap.process_status_fail);
                titleBuilder.setMiddleTitleText("获取失败");
                tvStatusDetail.setText("获取失败");
                btnMain.setText("我知道了");
                requestCreditInfo();
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.btn_main})
    public void onViewClicked(View view) {
        // Only btn_main is bound to this handler, so the switch has a single branch.
        switch (view.getId()) {
            case R.id.btn_main:
                handleStatusAction();
                break;
        }

    }

    /**
     * 根据不同状态，执行不同的操作
     */
    private void handleStatusAction() {
        // Acts on the code stored from the last status reply, not on the label the button shows.
        // For example, after code 13 a tap calls requestProcessRoute, which disables the button
        // until the new reply arrives.
        switch (resultCode) {
            case 10:
            case 12:
                finish();
                break;
            case 11:
                finish();
                break;
            case 13:
                requestProcessRoute();
                break;
        }
    }

    /**
     * Called from updateStatusView for codes 10 and 12 only.
     */
    private void requestCreditInfo() {
        String url = RequestManager.buildUrl(this, ApiUrl.PROCESS_CREDIT_INFO_PATH);
        HashMap<String, String> params = new HashMap<>();
        RequestManager.getInstance(this).requestString(url, params, new ToastErrorCallback(this) {

            @Override
            public void onSuccess(String s) {
                CreditInfoBean creditInfoBean = JsonUtils2.fromJson2(s, CreditInfoBean.class);
                if (creditInfoBean != null) {
                    // resultCode is checked again because a newer status reply may have changed it
                    // while this request was in flight. Only a status that is still 10 or 12 gets
                    // the refusal alert text.
                    if (resultCode == 10 || resultCode == 12) {
                        int reCreaditDays = creditInfoBean.getReCreditDays();
                        if (reCreaditDays != 0) {
                            reCreaditDays = creditInfoBean.getReCreditDays();
                        }
                        tvStatusDetail.setText(getString(R.string.credit_refuse_alert));
                    }
                }
            }
        });


    }

}
