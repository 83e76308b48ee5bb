/*
 * Shows a waiting status before a credit re-evaluation and decides what the confirm button does.
 * initViews reads the operation type and result code from the launching intent and a stored
 * sign-done flag, then fills the status image, text and styled agreement text, while initListeners
 * keeps agreementChecked in step with the checkbox. On confirm, an unsigned user is sent to the
 * handwriting screen and this one closes; a signed user must have the agreement checked before
 * submitContractSign sends the operation type and, on success, hands routing to
 * StatusRouteActivity.
 */
package com.altevia.mfshop.activity.credit;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.altevia.base.AbsBaseActivity;
import com.altevia.global.ApiUrl;
import com.altevia.mfshop.R;
import com.altevia.mfshop.activity.login.AgreementActivity;
import com.altevia.utils.common.PreferenceCache;
import com.altevia.utils.common.SpannableBuilder;
import com.altevia.utils.common.ToastUtil;
import com.altevia.utils.http.RequestManager;
import com.altevia.utils.http.ToastErrorCallback;
import com.altevia.view.TitleBuilder;

import java.util.HashMap;
import java.util.Map;

/**
 * Description: 重新评估时的提示页面
 */
public class ReCreditAlertActivity extends AbsBaseActivity {

    @Bind(R.id.iv_status)           ImageView ivStatus;
    @Bind(R.id.tv_status_detail)    TextView tvStatusDetail;
    @Bind(R.id.btn_commit)          Button btn_commit;
    @Bind(R.id.tv_personal_info_agreement) TextView tvPersonalInfoAgreement;
    @Bind(R.id.cb_info_agreement)   CheckBox cb_info_agreement;

    private TitleBuilder titleBuilder;
    private int resultCode;   // 上级页面传递进来的resultCode
    private String opsType;   // 上级页面传递进来的opsType
    private boolean signDone; // 签署是否完成

    /* 个人信息使用授权协议状态 */
    private boolean agreementChecked = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_re_credit_alert;
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // The title starts empty; initViews later sets the real text through this builder, so it
        // must exist before initViews runs.
        titleBuilder = new TitleBuilder(this).withBackIcon().setMiddleTitleText("");
    }

    @Override
    protected void initViews() {
        // Defaults to 0 when the extra is absent; opsType stays null in that case and is put into
        // the request map as null.
        resultCode = getIntent().getIntExtra("RESULTCODE", 0);
        opsType = getIntent().getStringExtra("OPSTYPS");
        // Read only once here, so a signature finished while this screen is alive is seen only
        // when the screen is rebuilt.
        signDone = PreferenceCache.getInstance(this).getBoolean("is_sign_done", false);

        CharSequence persionalInfoAgreementText = SpannableBuilder.from((CharSequence) getString(R.string.agreement_personal_info_credit)).setHighlightColor(0xFF0099E6).setNormalColor(0xFF999999).build();
        tvPersonalInfoAgreement.setText(persionalInfoAgreementText);

        titleBuilder.setMiddleTitleText("信用评估");

        ivStatus.setImageResource(R.mipmap.process_status_wait);
        tvStatusDetail.setText(getString(R.string.re_credit_alert));
        btn_commit.setText("确定");

    }

    @Override
    protected void initListeners() {
        // agreementChecked starts true and changes only here, on each toggle of the checkbox.
        cb_info_agreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                agreementChecked = isChecked;
            }
        });
    }

    @OnClick({R.id.btn_commit, R.id.tv_personal_info_agreement})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_commit:
                // Without a signature the agreement state is not checked at all; the user signs
                // first and this screen finishes so going back does not land here again.
                if (!signDone) {
                    Intent intent = new Intent(context, HandWriteActivity.class);
                    // The stored customer name is passed on, or an empty string when none is
                    // stored.
                    intent.putExtra("name", PreferenceCache.getInstance(context).getString(PreferenceCache.custName, ""));
                    startActivity(intent);
                    finish();
                } else {
                    // Signed users can only submit once the agreement is checked; otherwise a
                    // short toast asks them to check it and nothing is sent.
                    if (!agreementChecked) {
                        ToastUtil.showShortToast(this, getString(R.string.check_contract_alert));
                    } else {
                        submitContractSign();
                    }
                }
                break;
            case R.id.tv_personal_info_agreement:
                Intent intent = new Intent(context, AgreementActivity.class);
                intent.putExtra("TITLE", "个人信息授权套件");
                // The stored token is appended directly to the agreement address, so with no token
                // the bare address is opened.
                intent.putExtra("URL", ApiUrl.CREDIT_HT_URL + PreferenceCache.getInstance(this).getString("token", ""));
                startActivity(intent);
                break;
        }
    }

    private void submitContractSign() {
        // The request carries a single opsTyps parameter taken from the launching intent.
        String uri = RequestManager.buildUrl(this, "/credit/identity/contract-sign.json");
        Map<String, String> params = new HashMap<>();
        params.put("opsTyps", opsType);
        RequestManager.getInstance(this).requestString(uri, params, new ToastErrorCallback(this) {
            @Override
            public void onSuccess(String result) {
                // Only success is overridden here, so after a failed request the user stays on
                // this screen and can press confirm again.
                StatusRouteActivity.routeByPage(ReCreditAlertActivity.this);
            }
        });
    }

}
