/*
 * Shows settlement amounts for the business ids passed in the intent and submits a settlement
 * request for them. initView reads the ids and starts the info request, whose success fills the
 * four TextViews; the commit button sends the same ids to the submit endpoint and, on a true
 * status, opens PrePaybackResultActivity with is_vbs set. The businessIds list is the only state
 * the two requests share.
 */
package com.altevia.mfshop.activity.credit;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.altevia.base.AbsBaseActivity;
import com.altevia.mfshop.R;
import com.altevia.mfshop.bean.bill.VBSPrepackDetailBean;
import com.altevia.utils.common.BankUtil;
import com.altevia.utils.common.MoneyUtils;
import com.altevia.utils.http.JsonUtils2;
import com.altevia.utils.http.RequestManager;
import com.altevia.utils.http.ToastErrorCallback;
import com.altevia.view.TitleBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class VBSPrepaybackCommitActivity extends AbsBaseActivity {

    @Bind(R.id.tv_payback_total)
    TextView tvPaybackTotal;
    @Bind(R.id.tv_payback_money)
    TextView tvPaybackMoney;
    @Bind(R.id.tv_payback_fee)
    TextView tvPaybackFee;
    @Bind(R.id.tv_payback_bankcard)
    TextView tvPaybackBankcard;

    /**
     * Intent extra key under which callers pass the ArrayList<String> of selected business ids.
     */
    public static final String SELECTED_VBS_BUSINESS_ID = "selected_vbs_business_id";

    /**
     * The empty list set here is replaced in initView by whatever the intent holds under
     * SELECTED_VBS_BUSINESS_ID.
     */
    ArrayList<String> businessIds = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_prepayback_commit;
    }

    @Override
    protected void initView() {
        // The ids must be read before loadCommitInfo, because that request sends this list as its
        // businessIds parameter.
        businessIds = getIntent().getStringArrayListExtra(SELECTED_VBS_BUSINESS_ID);
        loadCommitInfo();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields and attaches the @OnClick handler through
        // VBSPrepaybackCommitActivity$$ViewBinder.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.btn_payback_commit)
    public void onViewClicked(View view) {
        // Only the commit button is wired to this method; any other id matches no case and does
        // nothing.
        switch (view.getId()) {
            case R.id.btn_payback_commit:
                submitPayback();
                break;

        }
    }

    private void loadCommitInfo() {
        String url = RequestManager.buildUrl(this, "/cust/repayment/clean/vbs/init/info.json");
        Map<String, Object> params = new HashMap<>();
        params.put("businessIds", businessIds);
        httpClient.request(url, params, new ToastErrorCallback(this) {
            @Override
            public void onSuccess(String response) {
                try {
                    // An empty body or a null parse result leaves the four views unchanged, and
                    // any exception while parsing or formatting is printed and swallowed, so
                    // nothing is shown to the user.
                    if (!TextUtils.isEmpty(response)) {
                        VBSPrepackDetailBean detailBean = JsonUtils2.fromJson2(response, VBSPrepackDetailBean.class);
                        if (detailBean != null) {
                            // Each amount is MoneyUtils.formatMoney's output with a ¥ prefix; the
                            // card line is the bank name followed directly by
                            // BankUtil.maskCardNumber's result, with no separator.
                            tvPaybackTotal.setText("¥" + MoneyUtils.formatMoney(detailBean.getResidualTotal()));
                            tvPaybackMoney.setText("¥" + MoneyUtils.formatMoney(detailBean.getResidualCapital()));
                            tvPaybackFee.setText("¥" + MoneyUtils.formatMoney(detailBean.getResidualInterest()));
                            tvPaybackBankcard.setText(detailBean.getBankName() + BankUtil.maskCardNumber(detailBean.getBankNo()));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String errMsg) {
                super.onError(errMsg);
            }
        }, true);
    }

    /*
    提交结清申请
     */
    private void submitPayback(){
        String url = RequestManager.buildUrl(this, "/cust/repayment/clean/vbs/submit.json");
        Map<String, Object> params = new HashMap<>();
        params.put("businessIds", businessIds);
        httpClient.request(url, params, new ToastErrorCallback(this) {
            @Override
            public void onSuccess(String response) {
                try {
                    // The body must be a JSON object holding a boolean "status"; a non-JSON body
                    // or a missing key throws, and the catch turns that into the same message as a
                    // false status.
                    JSONObject object = new JSONObject(response);
                    boolean status = object.getBoolean("status");
                    // Only a true status opens the result screen. A false status leaves the user
                    // here and shows an error message.
                    if(status){
                        Intent intent = new Intent();
                        intent.setClass(VBSPrepaybackCommitActivity.this, PrePaybackResultActivity.class);
                        intent.putExtra("is_vbs", true);
                        // This activity is not finished here, so it stays on the back stack
                        // beneath the result screen.
                        startActivity(intent);
                    } else {
                        // Calls this callback's own onError, which passes the fixed retry message
                        // to ToastErrorCallback.onError.
                        onError("提交失败，请稍后重试");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onError("提交失败，请稍后重试");
                }
            }

            @Override
            public void onError(String errMsg) {
                super.onError(errMsg);
            }
        }, true);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        new TitleBuilder(this)
                .setMiddleTitleText(getString(R.string.activity_pre_pyback_vbs_commit))
                .withBackIcon();
    }
}
