/*
 * Collects the identity and bank card details for a credit rating step and submits them to the
 * server. The name and id number come from PreferenceCache. initView asks the server whether a
 * card is already bound, then hides the card section or shows it and fills in any card data
 * returned. Text watchers and the bank picker run isFormComplete, which copies the inputs into
 * fields and enables or disables the confirm button. On confirm, an unbound card is checked with
 * the server, an SMS code is sent and typed into PwdInputDialog, and submitPersonalInfo posts the
 * data; with a bound card the data is submitted at once. After a successful submit, the contract
 * is signed first when the screen was opened with the after-refusal flag, and StatusRouteActivity
 * then routes onward.
 */
package com.altevia.mfshop.activity.credit;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.altevia.base.AbsBaseActivity;
import com.altevia.global.ApiUrl;
import com.altevia.mfshop.R;
import com.altevia.mfshop.activity.login.AgreementActivity;
import com.altevia.mfshop.adapter.kpl.EnumSelectAdapter;
import com.altevia.mfshop.bean.credit.CreditBankCardBean;
import com.altevia.mfshop.bean.order.BankBean;
import com.altevia.utils.analytics.SensorsTracker;
import com.altevia.utils.common.DialogUtil;
import com.altevia.utils.common.PreferenceCache;
import com.altevia.utils.common.SpannableBuilder;
import com.altevia.utils.common.ToastUtil;
import com.altevia.utils.common.ValidateUtil;
import com.altevia.utils.http.JsonUtils2;
import com.altevia.utils.http.RequestManager;
import com.altevia.utils.http.ToastErrorCallback;
import com.altevia.view.MyBottomSheetDialog;
import com.altevia.view.TitleBuilder;
import com.altevia.view.dialog.CommonNormalDialog;
import com.altevia.view.dialog.PwdInputDialog;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as its own TextWatcher for the name, card number and phone inputs, so every edit to them
 * reruns the completeness check in afterTextChanged.
 */
public class PersonalInformationActivity extends AbsBaseActivity implements TextWatcher {

    @Bind(R.id.real_name_tv)
    EditText realNameTv;
    @Bind(R.id.card_id_tv)
    TextView cardIdTv;
    @Bind(R.id.bank_name_tv)
    TextView bankNameTv;
    @Bind(R.id.bank_card_number_input)
    EditText bankCardNumberInput;
    @Bind(R.id.phone_number_input)
    EditText phoneNumberInput;
    @Bind(R.id.comfirm_button)
    Button comfirmButton;
    @Bind(R.id.ll_container_bankcard)
    LinearLayout ll_container_bankcard;

    /**
     * Loaded from R.array.bank_name. A server bank code maps to index code minus one, while the
     * picker's row position indexes it directly.
     */
    private String[] bankNames;

    /**
     * Built on the first back press and reused for every later one.
     */
    private CommonNormalDialog exitDialog;
    @Bind(R.id.cb_info_agreement)
    CheckBox cb_info_agreement;
    @Bind(R.id.tv_personal_info_agreement)
    TextView tvPersonalInfoAgreement;

    /**
     * The back icon calls onBackPressed, so the title bar and the system back key both show the
     * same exit confirmation.
     */
    @Override
    protected void initTitle() {
        super.initTitle();
        new TitleBuilder(this)
                .withBackIcon()
                .setMiddleTitleText(getResources().getString(R.string
                        .activity_label_credit_rating))
                .setLeftIconListener(new View
                        .OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });
    }

    /**
     * super is not called, so back never closes the screen directly; only onConfirm calls finish,
     * and no cancel handler is set here.
     */
    @Override
    public void onBackPressed() {
        if (exitDialog == null) {
            exitDialog = new CommonNormalDialog(this);
            exitDialog.setTv_title("温馨提示");
            exitDialog.setTv_tip("您还未完成安全认证流程，确定要退出么？");
            exitDialog.setBtn_ok("确定");
            exitDialog.setBtn_Cancel("取消");
            exitDialog.setOnChoiceListener(new CommonNormalDialog.onChoiceListener() {

                @Override
                public void onConfirm(View view) {
                    finish();
                }
            });
        }
        exitDialog.show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_information;
    }

    /**
     * realName, bankName, bankCardNo and bankMobile are refreshed from the views by
     * isFormComplete. checkInputValid and the requests read these copies rather than the views.
     */
    private String realName;
    private String idCardNo;
    /**
     * Set to true only when the card query reports a bound card. It chooses the completeness rule,
     * the validation rule and whether card fields are sent.
     */
    private boolean cardBound;
    private String bankCardNo;
    private String bankMobile;
    private String bankName;
    /**
     * Read from the credit_after_refuse_30_days extra. When true, the contract section is shown, a
     * bound card needs the agreement box ticked, and signContract runs after submission.
     */
    private boolean afterRefuse;
    @Bind(R.id.tv_bindcard_tips)
    TextView tv_bindcard_tips;
    @Bind(R.id.ll_container_contract)
    LinearLayout ll_container_contract;
    /**
     * Read from the OPSTYPS extra and passed on unchanged as opsTyps when signing; it is null if
     * the extra is absent.
     */
    private String opsType;

    @Override
    protected void initData() {
        // SpannableBuilder styles the agreement string with a blue highlight color and a grey
        // normal color.
        CharSequence agreementTip = SpannableBuilder.from((CharSequence) getString(R
                .string.agreement_personal_info_credit))
                .setHighlightColor(Color.parseColor("#0099E6"))
                .setNormalColor(Color.parseColor("#999999")).build();
        tvPersonalInfoAgreement.setText(agreementTip);

        // Both values fall back to an empty string when nothing is cached. An empty name later
        // fails checkInputValid.
        realName = PreferenceCache.getInstance(this).getString(PreferenceCache
                .custName, "");
        idCardNo = PreferenceCache.getInstance(this).getString(PreferenceCache
                .idNo, "");
        // initView runs before this step, so the cached values are shown here
        realNameTv.setText(realName);
        cardIdTv.setText(idCardNo);

        bankNames = getResources().getStringArray(R.array.bank_name);
        // The contract section below is shown only for this after-refusal case.
        afterRefuse = getIntent().getBooleanExtra("credit_after_refuse_30_days", false);

        opsType = getIntent().getStringExtra("OPSTYPS");
        if (afterRefuse) {
            ll_container_contract.setVisibility(View.VISIBLE);
        } else {
            ll_container_contract.setVisibility(View.GONE);
        }

    }


    /**
     * The second request of the after-refusal path. It posts opsType to the contract-sign endpoint
     * and routes by page only on success; on failure the error goes to ToastErrorCallback and the
     * user stays here.
     */
    private void signContract() {
        String url = RequestManager.buildUrl(this, "/credit/identity/contract-sign.json");
        Map<String, String> params = new HashMap<>();
        params.put("opsTyps", opsType);
        RequestManager.getInstance(this).requestString(url, params, new ToastErrorCallback(this) {
            @Override
            public void onSuccess(String result) {
                StatusRouteActivity.routeByPage(PersonalInformationActivity.this);
            }
        });

    }

    /**
     * Registers the watchers, then queries the card endpoint with type 1. The asynchronous reply
     * sets cardBound and the section visibility, so until it arrives the screen behaves as if no
     * card is bound.
     */
    @Override
    protected void initView() {
        realNameTv.setText(realName);
        cardIdTv.setText(idCardNo);
        cardIdTv.requestFocus();
        realNameTv.addTextChangedListener(this);
        bankCardNumberInput.addTextChangedListener(this);
        phoneNumberInput.addTextChangedListener(this);
        Map<String, String> params = new HashMap<>();
        params.put("type", "1");
        String url = RequestManager.buildUrl(context, ApiUrl.CREDIT_CARD_PATH);
        httpClient.requestString(url, params, new ToastErrorCallback(context) {
            @Override
            public void onSuccess(String result) {
                CreditBankCardBean bankCardBean = JsonUtils2.fromJson2(result, CreditBankCardBean.class);
                // An empty body or JSON that cannot be parsed is treated as having no card, so the
                // card inputs and binding tips are shown.
                if (TextUtils.isEmpty(result) || bankCardBean == null) {
                    cardBound = false;
                    ll_container_bankcard.setVisibility(View.VISIBLE);
                    tv_bindcard_tips.setVisibility(View.VISIBLE);
                    return;
                }

                boolean cardBounded = bankCardBean.isBindedCard();
                BankBean card = bankCardBean.getCard();
                // Bound card: the card section is hidden, name and id are locked, and confirm is
                // enabled at once because only the name is checked from here on.
                if (cardBounded) {
                    cardBound = true;
                    ll_container_bankcard.setVisibility(View.GONE);
                    tv_bindcard_tips.setVisibility(View.GONE);
                    realNameTv.setEnabled(false);
                    cardIdTv.setEnabled(false);
                    realNameTv.setClickable(false);
                    cardIdTv.setClickable(false);
                    realNameTv.setCompoundDrawables(null,null,null,null);
                    comfirmButton.setBackgroundColor(Color.parseColor("#FF4C53"));
                    comfirmButton.setEnabled(true);
                } else {
                    //解析绑过卡的信息  设置到EditText
                    if (card == null) {
                        cardBound = false;
                        tv_bindcard_tips.setVisibility(View.VISIBLE);
                        ll_container_bankcard.setVisibility(View.VISIBLE);
                    } else {
                        // Card data is present but not bound: the section stays visible and the
                        // returned values are filled in. A returned card number also locks the
                        // name input.
                        cardBound = false;
                        tv_bindcard_tips.setVisibility(View.VISIBLE);
                        ll_container_bankcard.setVisibility(View.VISIBLE);
                        String mobile = card.getMobileNo();
                        String bankNo = card.getBankNo();
                        if (!TextUtils.isEmpty(bankNo)) {
                            bankCardNumberInput.setText(bankNo);
                            realNameTv.setEnabled(false);
                        }
                        if (!TextUtils.isEmpty(mobile)) {
                            phoneNumberInput.setText(mobile);
                        }
                        // The bank code is a one-based number held as a string; for example "3"
                        // gives bankNames[2]. A code outside 1 to bankNames.length throws
                        // ArrayIndexOutOfBoundsException, and a non-numeric code throws
                        // NumberFormatException.
                        String bank = bankNames[Integer.valueOf(card.getBankCode()) - 1];
                        bankNameTv.setText(bank);
                        bankNameTv.setTextColor(getResources().getColor(R.color.char_stress));
                        // The bank name view has no watcher, so the completeness check is run by
                        // hand once it is filled. The argument is unused, which allows null.
                        afterTextChanged(null);
                    }
                }
            }
        });
        setAgreementListener();
    }

    /**
     * Starts as true and changes only through the checkbox listener, so it blocks confirmation
     * only after the user unticks the box.
     */
    private boolean agreementChecked = true;

    private void setAgreementListener() {
        cb_info_agreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                agreementChecked = isChecked;

            }
        });
    }


    /**
     * Also reached through the debouncing listeners set by the generated view binder.
     */
    @OnClick({R.id.tv_personal_info_agreement, R.id.bank_name_tv, R.id.comfirm_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_personal_info_agreement:
                Intent intent = new Intent(context, AgreementActivity.class);
                intent.putExtra("TITLE", "个人信息授权套件");
                // The agreement page URL is the H5 base URL with the cached token appended; an
                // empty string is appended when no token is stored.
                intent.putExtra("URL", ApiUrl.H5_BASE_URL + PreferenceCache.getInstance
                        (this).getString("token", ""));
                startActivity(intent);
                break;
            case R.id.bank_name_tv:
                // selectType 3 tells the picker's item handler to write the chosen bank into
                // bankNameTv.
                selectType = 3;
                showBankPicker(bankNames);
                break;
            case R.id.comfirm_button:
                // checkInputValid reads the values last copied by isFormComplete, which the
                // watchers and the picker keep up to date.
                if (checkInputValid()) {
                    // Unbound card: the card is verified first, and the SMS dialog and final
                    // submission follow from checkBankCard's success.
                    if (!cardBound) {
                        checkBankCard();
                    } else {
                        //已绑卡：需要签约时先判断协议checkbox是否勾选
                        if (afterRefuse) {
                            if (!agreementChecked) {
                                ToastUtil.showShortToast(this, getString(R.string.check_contract_alert));
                                return;
                            }
                            // The bound-card path submits without an SMS code.
                            submitPersonalInfo(null);
                        } else {
                            submitPersonalInfo(null);
                        }


                    }
                }
                break;
        }
    }

    /**
     * Sends the card number, phone and trimmed name to personal-check-card. Only a successful
     * reply opens the SMS dialog, so a new card reaches submitPersonalInfo only after passing this
     * check.
     */
    private void checkBankCard() {
        Map<String, Object> params = RequestManager.createEmptyParams(false);
        params.put("bankNo", bankCardNo);
        params.put("bankMobile", bankMobile);
        params.put("name", realNameTv.getText().toString().trim());
        String url = RequestManager.buildUrl(this, "/credit/identity/personal-check-card.json");
        httpClient.requestMap(url, params, new ToastErrorCallback(context) {
            @Override
            public void onSuccess(String result) {
                showPwdDialog();
            }
        }, false);
    }

    /**
     * Replaced on each showPwdDialog call. The submit callbacks dismiss whichever dialog is
     * current at that moment.
     */
    PwdInputDialog pwdDialog;

    /**
     * 显示密码框
     */
    public void showPwdDialog() {
        pwdDialog = new PwdInputDialog(context);
        pwdDialog.setCanceledOnTouchOutside(false);
        // Entering the full code submits it and dismisses the dialog right away; the response
        // callbacks check isShowing before dismissing again.
        pwdDialog.setOnPwdCompleteListener(smsCode -> {
            submitPersonalInfo(smsCode);
            if (pwdDialog.isShowing()) {
                pwdDialog.dismiss();
            }
        });
        // The resend button calls saveTime before it requests a new code.
        pwdDialog.setOnClickButtonListener(v -> {
            pwdDialog.saveTime();
            sendSmsCode();
        });
        if (!pwdDialog.isShowing()) {
            pwdDialog.show();
        }
        // The first code is sent without a tap only when isGetCodeEnable returns true.
        if (pwdDialog.isGetCodeEnable()) {
            sendSmsCode();
        }
    }

    /**
     * 向手机发送短信验证码
     */
    final void sendSmsCode() {
        // 调用接口发送短信验证码
        Map<String, String> params = new HashMap<>();
        // The code goes to bankMobile, the number entered for the card, with type CHECK_CARD. The
        // result is recorded in analytics only as success or failure of getting a code.
        params.put("targetMobile", bankMobile);
        params.put("captchaType", "CHECK_CARD");
        String url = RequestManager.buildUrl(this, "/sms/smscaptcha.json");
        httpClient.requestString(url, params, new ToastErrorCallback(
                PersonalInformationActivity.this) {

            @Override
            public void onSuccess(String result) {
                SensorsTracker.trackGetCode(PersonalInformationActivity.this.getString(R.string.vcode_xiamai_bindpayback_payment), true);
            }

            @Override
            public void onError(String result) {
                // super runs first so the default error handling still applies before the failure
                // is tracked.
                super.onError(result);
                SensorsTracker.trackGetCode(PersonalInformationActivity.this.getString(R.string.vcode_xiamai_bindpayback_payment), false);
            }
        }, false);
    }

    //提交个信接口
    private void submitPersonalInfo(String smsCode) {
        // Card number and phone are added only for an unbound card, and smsCode only when it is
        // non-empty. The bound-card call with null therefore sends only the name and id.
        JSONObject json = new JSONObject();
        try {
            json.put("name", realName);
            json.put("idNo", idCardNo);
            if (!cardBound) {
                json.put("bankNo", bankCardNo);
                json.put("bankMobile", bankMobile);
            }
            if (!TextUtils.isEmpty(smsCode)) {
                json.put("smsCode", smsCode);
            }
            String url = RequestManager.buildUrl(this, "/credit/identity/personal-info-beta.json");
            RequestManager.getInstance(this).requestJson(url, json, new
                    ToastErrorCallback(context) {
                        @Override
                        public void onSuccess(String result) {
                            //拒绝30日后再次进入的场景，直接进行签约流程
                            if (afterRefuse) {
                                signContract();
                            } else {
                                StatusRouteActivity.routeByPage(PersonalInformationActivity.this);
                            }

                            // The dialog may already be closed by the code-complete listener,
                            // hence the isShowing check.
                            if (pwdDialog != null && pwdDialog.isShowing()) {
                                pwdDialog.dismiss();
                            }
                            // Records whatever bankNameTv shows in the analytics profile,
                            // including text filled in from the server's bank code.
                            SensorsTracker.profileSetValue("bankName", bankNameTv
                                    .getText().toString().trim());
                        }

                        @Override
                        public void onError(String result) {
                            ToastUtil.showShortToast(PersonalInformationActivity
                                    .this, result);
                            if (pwdDialog != null && pwdDialog.isShowing()) {
                                pwdDialog.dismiss();
                            }
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks in order: name, bank in bankNames, card number format, then phone format. The first
     * failure is shown as a dialog and stops the check. For a bound card only the name is checked.
     */
    protected boolean checkInputValid() {
        boolean inputValid = false;
        if (TextUtils.isEmpty(realName)) {
            DialogUtil.showLongMessage(this, "请输入真实姓名");
        } else {
            if (!cardBound) {
                if (!Arrays.asList(bankNames).contains(bankName)) {
                    DialogUtil.showLongMessage(this, "请选择银行");
                } else if (!ValidateUtil.isBankCardNo(bankCardNo)) {
                    DialogUtil.showLongMessage(this, "请输入正确的银行卡号");
                } else if (!ValidateUtil.isMobileNo(bankMobile)) {
                    DialogUtil.showLongMessage(this, "请输入正确的手机号");
                } else {
                    inputValid = true;
                }
            } else {
                inputValid = true;//如果银行卡绑定成功，只需要判断姓名是否填写正确
            }

        }

        return inputValid;
    }

    /**
     * Copies the four inputs into fields before testing them, which is how checkInputValid and the
     * requests get current values. Example: unbound card, with name, card number and phone filled
     * but bank text not in bankNames, gives false.
     */
    private boolean isFormComplete() {
        boolean completed = false;
        bankName = bankNameTv.getText().toString();
        realName = realNameTv.getText().toString().trim();
        bankCardNo = bankCardNumberInput.getText().toString().trim();
        bankMobile = phoneNumberInput.getText().toString().trim();
        if (cardBound) {
            if (!TextUtils.isEmpty(realName)) {
                completed = true;
            }
        } else {
            if (!TextUtils.isEmpty(bankCardNo) && !TextUtils
                    .isEmpty(bankMobile) && !TextUtils.isEmpty(realName)) {
                if (cardBound) {
                    completed = true;
                } else {
                    if (Arrays.asList(bankNames).contains(bankName)) {
                        completed = true;
                    }
                }
            }
        }

        return completed;
    }

    MyBottomSheetDialog bankSheetDialog;
    private TextView sheetTitle;

    private RecyclerView bankListView;
    private int selectType = -1;
    private int selectedBankIndex = -1;

    /**
     * Builds a new bottom sheet and adapter on each call rather than reusing bankSheetDialog.
     */
    private void showBankPicker(String[] bankLists) {
        bankSheetDialog = new MyBottomSheetDialog(context, 207);

        View picker_view = getLayoutInflater().inflate(R.layout.enum_select_dialog,
                null);
        picker_view.findViewById(R.id.iv_close).setOnClickListener(new View
                .OnClickListener() {

            @Override
            public void onClick(View v) {
                bankSheetDialog.dismiss();
            }
        });

        sheetTitle = (TextView) picker_view.findViewById(R.id.tv_title);
        bankListView = (RecyclerView) picker_view.findViewById(R.id.rv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        bankListView.setLayoutManager(linearLayoutManager);
        EnumSelectAdapter enumAdapter = new EnumSelectAdapter(R.layout.item_enum_select,
                Arrays.asList(bankLists));
        bankListView.setAdapter(enumAdapter);

        bankSheetDialog.setContentView(picker_view);
        bankListView.addOnItemTouchListener(new OnItemClickListener() {

            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int
                    position) {
                // position indexes bankNames directly; the only caller passes bankNames as the
                // list, so the row and the name match. Tapping the first row sets bankNames[0].
                String bank = null;

                if (selectType == 3) {
                    selectedBankIndex = position;
                    bank = bankNames[selectedBankIndex];
                    bankNameTv.setTextColor(getResources().getColor(R.color.char_stress));
                    bankNameTv.setText(bank);
                }

                if (null != bankSheetDialog) {
                    bankSheetDialog.dismiss();
                }

                // Rechecked here because bankNameTv has no text watcher.
                if (isFormComplete()) {
                    comfirmButton.setBackgroundColor(Color.parseColor("#FF4C53"));
                    comfirmButton.setEnabled(true);
                } else {
                    comfirmButton.setEnabled(false);
                    comfirmButton.setBackgroundColor(Color.parseColor("#D9D9D9"));
                }
            }

        });

        bankSheetDialog.show();
        // The title is set after show, on the view already placed in the sheet.
        sheetTitle.setText("选择银行");
    }


    /**
     * Only afterTextChanged acts; the other two watcher callbacks are empty.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * Applies the same enable and disable rule as the picker. The Editable is unused, which lets
     * initView call this method with null.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (isFormComplete()) {
            comfirmButton.setBackgroundColor(Color.parseColor("#FF4C53"));
            comfirmButton.setEnabled(true);
        } else {
            comfirmButton.setBackgroundColor(Color.parseColor("#D9D9D9"));
            comfirmButton.setEnabled(false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

}
