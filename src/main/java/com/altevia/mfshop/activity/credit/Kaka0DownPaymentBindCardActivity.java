/*
 * Screen where a user binds a repayment bank card before continuing a down-payment order. Name and
 * ID number come from preferences, and the user picks a bank from a bottom sheet and types a card
 * number and phone number. Each text change or bank pick reruns isInputComplete, which caches the
 * three values and switches the confirm button on or off. Confirm runs checkInput, then a code
 * dialog that sends an SMS. The entered code goes to the bind-card request, which leads to a
 * default-card query and finally to XiaMaiCreditDownPayment0Activity. The order id and total carry
 * through unchanged.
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
import com.altevia.mfshop.R;
import com.altevia.mfshop.activity.order.XiaMaiCreditDownPayment0Activity;
import com.altevia.mfshop.adapter.kpl.EnumSelectAdapter;
import com.altevia.mfshop.bean.order.BankBean;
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

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Implements TextWatcher itself so that both the card and the phone inputs share one
 * afterTextChanged handler.
 */
public class Kaka0DownPaymentBindCardActivity extends AbsBaseActivity implements TextWatcher {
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
    @Bind(R.id.ll_container_bankcard)
    LinearLayout llContainerBankcard;
    @Bind(R.id.ll_card)
    LinearLayout llCard;
    @Bind(R.id.comfirm_button)
    Button comfirmButton;

    private String orderId;

    /**
     * Read with a default of 0 when the launching intent has no TOTAL_MONEY extra.
     */
    private long totalMoney;

    private String realName; //真实姓名
    private String cardId;
    /**
     * bankName, bankCardNo and phoneNo are written only by isInputComplete, so they hold the
     * values from its most recent run.
     */
    private String bankName; //银行名字
    private String bankCardNo; //银行卡号
    private String phoneNo; //手机号

    /**
     * Filled by queryBankCard; it is passed to the next page only when not null.
     */
    private BankBean bankCard;

    MyBottomSheetDialog bankSelectDialog;
    private RecyclerView bankRecyclerView;
    private TextView titleTextView;
    /**
     * Position tapped in the bank picker, used as an index into bankNames.
     */
    private int selectedBankIndex; //当前选择的银行

    private String[] bankNames;

    PwdInputDialog pwdInputDialog;
    /**
     * Stays true for the life of the activity once the first code dialog has sent an SMS.
     */
    private boolean smsSent;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_kaka_bindcard;
    }

    @Override
    protected void initData() {
        orderId = getIntent().getStringExtra("ORDERID");
        totalMoney = getIntent().getLongExtra("TOTAL_MONEY", 0);
        bankNames = getResources().getStringArray(R.array.bank_name);
        // realName comes only from preferences, not from the editable name field. checkInput tests
        // the field's text, and submitBindCard sends the field's text.
        realName = PreferenceCache.getInstance(this).getString(PreferenceCache.custName, ""); //真实姓名
        cardId = PreferenceCache.getInstance(this).getString(PreferenceCache.idNo, ""); //身份证号码
        bankNames = getResources().getStringArray(R.array.bank_name);
        realNameTv.setText(realName);
        cardIdTv.setText(cardId);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        new TitleBuilder(this).withBackIcon()
                .setMiddleTitleText("绑定还款卡")
                .setLeftIconListener(v -> onBackPressed());
    }

    @Override
    protected void initView() {
        bankCardNumberInput.addTextChangedListener(this);
        phoneNumberInput.addTextChangedListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigns the @Bind fields and the @OnClick handler through the generated ViewBinder.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.bank_name_tv, R.id.comfirm_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bank_name_tv:
                showBankSelectDialog(bankNames);
                break;
            case R.id.comfirm_button:
                // The code dialog, and so the SMS, appears only after every field passes
                // validation.
                if (checkInput()) {
                    showPwdDialog();
                }
                break;
        }
    }

    private void submitBindCard(String validationCode) {
        // The card number and phone number come from the values cached by isInputComplete, while
        // the name is read fresh from the field.
        Map<String, Object> params = RequestManager.createEmptyParams(false);
        params.put("bankMobile", phoneNo);
        params.put("bankNo", bankCardNo);
        params.put("name", realNameTv.getText().toString().trim());
        params.put("smsCode", validationCode);
        httpClient.post(RequestManager.buildUrl(this, "/credit/identity/tradeBandCard.json"),
                params, new ToastErrorCallback(context) {
                    @Override
                    public void onSuccess(String response) {
                        // A successful bind triggers the default-card query. Failures are left to
                        // ToastErrorCallback, and the user stays on this screen.
                        queryBankCard();
                    }
                }, false);
    }

    // 获取默认银行卡
    private void queryBankCard() {
        RequestManager.getInstance(this).requestString(
                RequestManager.buildUrl(context, ApiUrl.DEFAULT_CARD_PATH),
                new HashMap<String, Object>(),
                new ToastErrorCallback(context) {
                    @Override
                    public void onSuccess(String response) {
                        bankCard = JsonUtils2.fromJson2(response, BankBean.class);
                        // A response that does not parse into a BankBean leaves the user on this
                        // page with no further message from this code.
                        if (bankCard != null) {
                            openNextPage();
                        }
                    }
                }
        );
    }

    private void openNextPage() {
        Intent intent = new Intent(this, XiaMaiCreditDownPayment0Activity.class);
        // The next page reads the same key names as initData.
        intent.putExtra("ORDERID", orderId);
        intent.putExtra("TOTAL_MONEY", totalMoney);
        intent.putExtra("BANKCARDBEAN", bankCard);
        startActivity(intent);
        // Finishing removes this screen, so pressing back on the next page does not return to the
        // bind form.
        finish();
    }

    protected boolean checkInput() {
        // Checks run in order and only the first failure is shown. For example, an empty name
        // hides any bank or phone error.
        if (TextUtils.isEmpty(realNameTv.getText().toString().trim())) {
            DialogUtil.showLongMessage(this, "请输入真实姓名");
        } else if (!Arrays.asList(bankNames).contains(bankName)) {
            DialogUtil.showLongMessage(this, "请选择银行");
        } else if (!ValidateUtil.isBankCardNo(bankCardNo)) {
            DialogUtil.showLongMessage(this, "请输入正确的银行卡号");
        } else if (!ValidateUtil.isPhoneNo(phoneNo)) {
            DialogUtil.showLongMessage(this, "请输入正确的手机号");
        } else {
            return true;
        }
        return false;
    }

    public void showPwdDialog() {
        // A fresh dialog is built on every confirm, replacing the reference to any earlier one.
        pwdInputDialog = new PwdInputDialog(context);
        pwdInputDialog.setCanceledOnTouchOutside(false);
        pwdInputDialog.setOnPwdCompleteListener(code -> {
            KeyboardUtils.hideSoftInput(this);
            // The request is sent before the dialog is dismissed; the dismiss is skipped if the
            // dialog is already closed.
            submitBindCard(code);
            if (pwdInputDialog.isShowing()) {
                pwdInputDialog.dismiss();
            }
        });
        // 重新发送验证码
        pwdInputDialog.setOnClickButtonListener(v -> sendSmsCode());

        if (!pwdInputDialog.isShowing()) {
            pwdInputDialog.show();
        }

        // Only the first dialog sends a code automatically. On later confirms the user must press
        // the resend button.
        if (!smsSent) {
            smsSent = true;
            pwdInputDialog.saveTime();
            sendSmsCode();
        }
    }

    /**
     * Uses the phoneNo cached by isInputComplete, so the SMS goes to the number that was shown
     * when the input was last checked.
     */
    final void sendSmsCode() {
        Map<String, String> params = new HashMap<>();
        params.put("targetMobile", phoneNo); // 手机号
        params.put("captchaType", "CHECK_CARD");
        httpClient.postSms(RequestManager.buildUrl(this, "/sms/smscaptcha.json"),
                params, new ToastErrorCallback(this) {
            @Override
            public void onSuccess(String response) {
                ;
            }
        }, false);
    }

    /**
     * 显示银行选择框
     */
    private void showBankSelectDialog(String[] banks) {
        bankSelectDialog = new MyBottomSheetDialog(context, 207);
        View view = getLayoutInflater().inflate(R.layout.enum_select_dialog, null);

        // 关闭按钮
        view.findViewById(R.id.iv_close).setOnClickListener(v -> bankSelectDialog.dismiss());

        titleTextView = (TextView) view.findViewById(R.id.tv_title);
        bankRecyclerView = (RecyclerView) view.findViewById(R.id.rv);

        LinearLayoutManager lm = new LinearLayoutManager(context);
        bankRecyclerView.setLayoutManager(lm);
        // The adapter shows the given array in order, so a row position matches an index into
        // bankNames only because the sole caller passes bankNames.
        EnumSelectAdapter adapter = new EnumSelectAdapter(R.layout.item_enum_select, Arrays.asList(banks));
        bankRecyclerView.setAdapter(adapter);

        bankSelectDialog.setContentView(view);

        bankRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectedBankIndex = position;
                // Reads from the field rather than the banks argument; this holds as long as the
                // two arrays are the same.
                String selectBankName = bankNames[selectedBankIndex];
                bankNameTv.setTextColor(getResources().getColor(R.color.char_stress));
                bankNameTv.setText(selectBankName);

                // ==========
                // 核对输入项，完成后，设置“绑定”按钮的背景颜色为“激活状态下的颜色”
                // ==========
                if (isInputComplete()) {
                    comfirmButton.setBackgroundColor(Color.parseColor("#FF4C53")); // 激活状态下的颜色
                    comfirmButton.setEnabled(true);
                } else {
                    comfirmButton.setEnabled(false);
                    comfirmButton.setBackgroundColor(Color.parseColor("#D9D9D9")); // 未激活状态下的颜色
                }

                bankSelectDialog.dismiss();
            }
        });

        bankSelectDialog.show();
        // The title is set after show, on the view already placed in the dialog.
        titleTextView.setText("选择银行");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // 核对输入项，完成后，设置"确认"按钮的背景颜色为"激活状态下的颜色"
        if (isInputComplete()) {
            comfirmButton.setBackgroundColor(Color.parseColor("#FF4C53")); // 激活状态下的颜色
            comfirmButton.setEnabled(true);
        } else {
            comfirmButton.setBackgroundColor(Color.parseColor("#D9D9D9")); // 未激活状态下的颜色
            comfirmButton.setEnabled(false);
        }
    }

    private boolean isInputComplete() {
        // Caching these values is a side effect that checkInput, submitBindCard and sendSmsCode
        // depend on. For example, a card input of " 6222 " is stored as "6222".
        bankName = bankNameTv.getText().toString();
        bankCardNo = bankCardNumberInput.getText().toString().trim();
        phoneNo = phoneNumberInput.getText().toString().trim();
        // Only emptiness is tested here; format rules are applied later by checkInput.
        if (TextUtils.isEmpty(bankCardNo)) return false;
        if (TextUtils.isEmpty(phoneNo)) return false;
        if (TextUtils.isEmpty(bankName)) return false;
        return true;

    }
}
