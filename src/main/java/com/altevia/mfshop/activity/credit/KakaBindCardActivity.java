/*
 * Collects a user's bank details, binds the card for paying an order and then moves on to the SMS
 * payment step. Edits to the inputs and the bank picker both go through isFormComplete, which
 * copies the view text into fields and enables the confirm button. Pressing the button validates
 * the form and opens the password dialog, whose entered code drives bindCard. After binding, the
 * chain fetches the default card, checks its signing status, optionally shows a signing dialog,
 * and goToPayActivity requests the pay SMS and opens the code-payment screen. bankName, bankCardNo
 * and phoneNumber are shared across these steps and hold whatever isFormComplete last read.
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
import com.altevia.global.App;
import com.altevia.mfshop.R;
import com.altevia.mfshop.activity.order.XiaMaiCreditPayByCodeActivity;
import com.altevia.mfshop.adapter.kpl.EnumSelectAdapter;
import com.altevia.mfshop.bean.order.BankBean;
import com.altevia.utils.analytics.SensorsTracker;
import com.altevia.utils.common.DialogUtil;
import com.altevia.utils.common.KeyboardUtils;
import com.altevia.utils.common.PreferenceCache;
import com.altevia.utils.common.ValidateUtil;
import com.altevia.utils.http.JsonUtils2;
import com.altevia.utils.http.RequestManager;
import com.altevia.utils.http.ToastErrorCallback;
import com.altevia.view.MyBottomSheetDialog;
import com.altevia.view.TitleBuilder;
import com.altevia.view.dialog.PwdInputDialog;
import com.altevia.view.dialog.SignContractDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KakaBindCardActivity extends AbsBaseActivity implements TextWatcher {

    @Bind(R.id.real_name_tv)
    EditText realNameTv;//用户真实姓名

    @Bind(R.id.card_id_tv)
    TextView cardIdTv;//身份证

    @Bind(R.id.bank_name_tv)
    TextView bankNameTv;//开户行

    @Bind(R.id.bank_card_number_input)
    EditText bankCardNumberInput;//银行卡号

    @Bind(R.id.phone_number_input)
    EditText phoneNumberInput;//手机号码

    @Bind(R.id.ll_container_bankcard)
    LinearLayout llContainerBankcard;
    @Bind(R.id.ll_card)
    LinearLayout llCard;

    @Bind(R.id.comfirm_button)
    Button comfirmButton;
    /**
     * These are filled only by isFormComplete, not at input time. validateInput, bindCard,
     * sendSmsCode and goToPayActivity read these copies, so they reflect the last text change or
     * bank pick.
     */
    private String bankName;
    private String bankCardNo;
    private String phoneNumber;
    /**
     * Bank labels loaded from the bank_name string array. The picker lists them, and validateInput
     * accepts bankName only if it equals one of them, so any other text in the bank view fails
     * validation.
     */
    private String[] bankNames;
    MyBottomSheetDialog bankSelectDialog;
    private RecyclerView bankRecyclerView;
    private TextView bankSelectTitle;
    /**
     * The position last picked in the sheet. It indexes bankNames, which is the array the sheet is
     * built from.
     */
    private int selectedBankIndex;
    PwdInputDialog pwdInputDialog;
    private boolean unusedFlag;
    private String orderId;
    /**
     * The order amount passed in as TOTAL_MONEY, or 0 when the extra is absent. It is forwarded
     * unchanged to the payment screen.
     */
    private long totalMoney;
    private String realName;
    private String cardId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_kaka_bindcard;
    }

    @Override
    protected void initData() {
        // orderId is null when the intent has no such extra. It is stored and passed on as it is.
        orderId = getIntent().getStringExtra("orderId");
        totalMoney = getIntent().getLongExtra("TOTAL_MONEY", 0L);
        bankNames = getResources().getStringArray(R.array.bank_name);

        // Name and ID number come from the cache with "" as default, so the name field starts
        // empty when none is cached.
        realName = PreferenceCache.getInstance(this).getString(PreferenceCache.custName, "");
        cardId = PreferenceCache.getInstance(this).getString(PreferenceCache.idNo, "");
        realNameTv.setText(realName);
        cardIdTv.setText(cardId);

    }

    @Override
    protected void initTitle() {
        super.initTitle();
        TitleBuilder titleBuilder = new TitleBuilder(this);
        titleBuilder.withBackIcon()
                .setMiddleTitleText(getString(R.string.activity_label_kaka_bindcard))
                .setLeftIconListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });
    }


    @Override
    protected void initView() {
        // Both inputs share this activity as their watcher, so every edit re-runs afterTextChanged
        // and refreshes the button state. The bank view is not watched, so the picker refreshes
        // the button itself.
        bankCardNumberInput.addTextChangedListener(this);
        phoneNumberInput.addTextChangedListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @Bind fields stay null until ButterKnife.bind runs here.
        ButterKnife.bind(this);

    }

    /**
     * The button is enabled only once isFormComplete passes. validateInput still checks the name
     * and the formats before the password dialog opens.
     */
    @OnClick({R.id.bank_name_tv, R.id.comfirm_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bank_name_tv:
                showBankSelectDialog(bankNames);
                break;
            case R.id.comfirm_button:
                if (validateInput()) {
                    showPwdDialog();
                }
                break;
        }
    }

    /**
     * Asks the server whether the card in bean is signed, sending its number, name, phone and ID
     * number. A null bean sends nothing. On error only the default toast shows and the user stays
     * on this screen.
     */
    private void checkSignStatus(final BankBean bean) {
        Map<String, Object> params = new HashMap<>();
        if (bean != null) {
            params.put("bankCardNo", bean.getBankNo());
            params.put("accountName", bean.getName());
            params.put("mobilePhone", bean.getMobileNo());
            params.put("identityNo", bean.getIdNo());

            String url = RequestManager.buildUrl(context, "/card/sign-status.json");
            requestManager.requestJson(url, params, new ToastErrorCallback(context) {
                @Override
                public void onSuccess(String response) {
                    // 已签约直接去支付，未签约则弹出签约框
                    if (JsonUtils2.getBoolean(response, "signedFlag")) {
                        goToPayActivity();
                    } else {
                        showSignContractDialog(bean);
                    }
                }

                @Override
                public void onError(String message) {
                    super.onError(message);
                }
            }, true);
        }
    }

    /**
     * Shows the signing dialog for bean and reacts to its button types. Every other type is
     * ignored.
     */
    private void showSignContractDialog(BankBean bean) {

        SignContractDialog.get().setCardInfo(bean).listener(type -> {
            // 257: 重新发送验证码, 259: 确认签约
            switch (type) {
                case 257:
                    resendVerificationCode();
                    break;
                // The dialog stays open until the sign request succeeds.
                case 259:
                    confirmSign(bean, SignContractDialog.get().getInputSmsCode());
                    break;
                default:
                    break;
            }
        }).show(this);
    }

    /**
     * Returns silently if the card number is empty, and with a toast if the code is empty, so
     * nothing is sent in either case. On success the dialog is closed before moving on to payment.
     */
    private void confirmSign(BankBean bean, String code) {
        if (TextUtils.isEmpty(bean.getBankNo())) {
            return;
        }
        if (TextUtils.isEmpty(code)) {
            showShortToast("请输入验证码");
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("verificationCode", code);
        params.put("bankCardNo", bean.getBankNo());

        String url = RequestManager.buildUrl(context, "/card/sign-confirm.json");
        requestManager.request(url, params, new ToastErrorCallback(context) {
            @Override
            public void onSuccess(String response) {
                showShortToast("签约成功");
                SignContractDialog.get().dismiss();
                goToPayActivity();
            }
        });
    }

    /**
     * Sends no parameters. On success the signing dialog is notified through onCodeSend.
     */
    final void resendVerificationCode() {

        Map<String, Object> params = new HashMap<>();
        String url = RequestManager.buildUrl(context, "/card/resend-verification-code.json");
        requestManager.request(url, params, new ToastErrorCallback(context) {
            @Override
            public void onSuccess(String response) {
                SignContractDialog.get().onCodeSend();
            }
        });
    }

    /**
     * Binds the card using the cached phone and card number, the trimmed name read from the field,
     * and the code typed into the password dialog. On success queryBankInfo starts, and the bank
     * name is recorded on the analytics profile. The signing check that follows uses the server's
     * default card, not the typed values.
     */
    private void bindCard(String code) {
        Map<String, Object> params = RequestManager.createEmptyParams(false);
        params.put("bankMobile", phoneNumber);
        params.put("bankNo", bankCardNo);
        params.put("name", realNameTv.getText().toString().trim());
        params.put("smsCode", code);
        String url = RequestManager.buildUrl(this, "/credit/identity/tradeBandCard.json");
        requestManager.requestJson(url, params, new ToastErrorCallback(context) {
            @Override
            public void onSuccess(String response) {
                queryBankInfo();
                SensorsTracker.profileSetValue("bankName", bankNameTv.getText().toString().trim());
            }
        }, false);

    }

    /**
     * Uses the shared RequestManager instance rather than the requestManager field. If parsing
     * gives a null bean, the chain stops and nothing else happens.
     */
    private void queryBankInfo() {
        // 获取默认银行卡信息
        RequestManager.getInstance(this).requestString(RequestManager.buildUrl(context, ApiUrl.DEFAULT_CARD_PATH), new HashMap(), new ToastErrorCallback(context) {
            @Override
            public void onSuccess(String response) {
                BankBean bean = JsonUtils2.fromJson2(response, BankBean.class);
                if (bean != null) {
                    checkSignStatus(bean);
                }
            }
        }, true);
    }

    /**
     * Checks the name, bank, card number and phone, in that order. It stops at the first failure
     * with a message dialog, so only one problem is reported per press.
     */
    protected boolean validateInput() {
        if (TextUtils.isEmpty(realNameTv.getText().toString().trim())) {
            DialogUtil.showLongMessage(this, "请输入真实姓名");
            return false;
        }
        // bankName comes from isFormComplete, so this compares the view text last read there
        // against the known list.
        if (!Arrays.asList(bankNames).contains(bankName)) {
            DialogUtil.showLongMessage(this, "请选择银行");
            return false;
        }
        if (!ValidateUtil.isBankCardNo(bankCardNo)) {
            DialogUtil.showLongMessage(this, "请输入正确的银行卡号");
            return false;
        }
        if (!ValidateUtil.isMobileNo(phoneNumber)) {
            DialogUtil.showLongMessage(this, "请输入正确的手机号");
            return false;
        }
        return true;
    }

    /**
     * Builds a new dialog on every call and replaces the field. A completed code goes to bindCard
     * and the dialog closes, while the dialog's button asks for a fresh SMS. A code is also
     * requested straight after showing whenever isGetCodeEnable allows it.
     */
    public void showPwdDialog() {

        pwdInputDialog = new PwdInputDialog(context);
        pwdInputDialog.setCanceledOnTouchOutside(false);//点击其他区域不消失
        pwdInputDialog.setOnPwdCompleteListener(code -> {
            KeyboardUtils.hideSoftInput(this);
            // 绑定银行卡
            bindCard(code);
            if (pwdInputDialog.isShowing()) {
                pwdInputDialog.dismiss();
            }
        });

        pwdInputDialog.setOnClickButtonListener(view -> {
            // 获取验证码
            pwdInputDialog.saveTime();
            sendSmsCode();
        });
        if (!pwdInputDialog.isShowing()) {
            pwdInputDialog.show();
        }
        if (pwdInputDialog.isGetCodeEnable()) {
            sendSmsCode();
        }
    }

    /**
     * Requests a CHECK_CARD captcha for phoneNumber as last read by isFormComplete. Both outcomes
     * are tracked under this screen's title, and an error also shows the default toast.
     */
    final void sendSmsCode() {
        Map<String, String> params = new HashMap<>();
        params.put("targetMobile", phoneNumber);
        params.put("captchaType", "CHECK_CARD");
        String url = RequestManager.buildUrl(this, "/sms/smscaptcha.json"); // 获取验证码
        requestManager.requestString(url, params, new ToastErrorCallback(this) {
            @Override
            public void onSuccess(String response) {
                SensorsTracker.trackGetCode(getString(R.string.activity_label_kaka_bindcard), true);
            }

            @Override
            public void onError(String message) {
                super.onError(message);
                SensorsTracker.trackGetCode(getString(R.string.activity_label_kaka_bindcard), false);
            }
        }, false);
    }

    private void showBankSelectDialog(String[] banks) {

        // A new sheet, content view and adapter are built on each tap, so listeners do not pile up
        // on an earlier RecyclerView.
        bankSelectDialog = new MyBottomSheetDialog(context, 207);
        View view = getLayoutInflater().inflate(R.layout.enum_select_dialog, null);
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bankSelectDialog.dismiss();
            }
        });
        bankSelectTitle = (TextView) view.findViewById(R.id.tv_title);
        bankRecyclerView = (RecyclerView) view.findViewById(R.id.rv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        bankRecyclerView.setLayoutManager(linearLayoutManager);
        // The adapter lists the banks argument, but the click handler indexes bankNames. This
        // lines up only because onViewClicked passes bankNames.
        bankRecyclerView.setAdapter(new EnumSelectAdapter(R.layout.item_enum_select, Arrays.asList(banks)));
        bankSelectDialog.setContentView(view);
        bankRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectedBankIndex = position;
                String selectedBank = bankNames[selectedBankIndex];
                bankNameTv.setTextColor(getResources().getColor(R.color.char_stress));
                bankNameTv.setText(selectedBank);
                // Uses the same enable logic as afterTextChanged. isFormComplete also refreshes
                // the cached fields from the new bank text.
                if (isFormComplete()) {
                    comfirmButton.setBackgroundColor(Color.parseColor("#FF4C53"));
                    comfirmButton.setEnabled(true);
                } else {
                    comfirmButton.setEnabled(false);
                    comfirmButton.setBackgroundColor(Color.parseColor("#D9D9D9"));
                }
                bankSelectDialog.dismiss();
            }
        });
        bankSelectDialog.show();
        bankSelectTitle.setText("选择银行");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Runs after each edit to either input. Both branches set the color and the enabled flag
     * together, so the look always matches whether the button can be pressed.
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

    /**
     * As a side effect, reads the three views into the cached fields, then reports whether all
     * three are non-empty. The name is not checked here, only in validateInput. For example, a
     * card number of " 6222" and a phone of "138" both trim to non-empty, so with a bank picked
     * this returns true and leaves the formats to validateInput.
     */
    private boolean isFormComplete() {
        // 判空
        bankName = bankNameTv.getText().toString();
        bankCardNo = bankCardNumberInput.getText().toString().trim();
        phoneNumber = phoneNumberInput.getText().toString().trim();
        return !(TextUtils.isEmpty(bankCardNo)
                || TextUtils.isEmpty(phoneNumber) || TextUtils.isEmpty(bankName));
    }

    /**
     * Requests the order pay SMS for orderId with the cached card number and phone. Only on
     * success does it open the code-payment screen, passing a BankBean that holds just the number
     * and phone, plus the amount and orderId. On failure the user stays here with a toast.
     */
    private void goToPayActivity() {
        HashMap<String, String> map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("cardNo", bankCardNo);
        map.put("mobile", phoneNumber);

        requestManager.requestString(RequestManager.buildUrl(context, ApiUrl.ORDER_PAY_SMS_PATH), map, new ToastErrorCallback(context) {
            @Override
            public void onSuccess(String response) {
                Intent intent = new Intent(KakaBindCardActivity.this, XiaMaiCreditPayByCodeActivity.class);
                BankBean bankBean = new BankBean();
                bankBean.setBankNo(bankCardNo);
                bankBean.setMobileNo(phoneNumber);
                intent.putExtra("BANKCARD", bankBean);
                intent.putExtra("TOTAL_MONEY", totalMoney);
                intent.putExtra("orderId", orderId);
                startActivity(intent);

                List<Class> activityList = new ArrayList<>();
                activityList.add(KakaBindCardActivity.class);
                App.getInstance().finishActivity(activityList);
            }

            @Override
            public void onError(String message) {
                super.onError(message);
            }
        },true);

    }

}
