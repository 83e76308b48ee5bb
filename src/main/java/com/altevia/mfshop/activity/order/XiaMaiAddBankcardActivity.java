/*
 * Collects a bank card number for a full-payment order, shows it in groups of four as the user
 * types, and asks the server whether the card can be used before moving on. The order id, total
 * amount and early-payoff flag come in as intent extras in initData. They are passed unchanged to
 * the card-details screen once the check succeeds. The text watcher keeps two forms of the number:
 * the spaced text shown in the field and the digits-only cardNo sent to the server. It toggles the
 * formatting flag so that its own setText call is not reformatted a second time.
 */
package com.altevia.mfshop.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.altevia.base.AbsBaseActivity;
import com.altevia.base.BaseActivity;
import com.altevia.mfshop.R;
import com.altevia.mfshop.bean.order.FullPayBankCard;
import com.altevia.utils.http.JsonUtils2;
import com.altevia.utils.http.RequestManager;
import com.altevia.utils.http.ToastErrorCallback;
import com.altevia.view.TitleBuilder;

import java.util.HashMap;
import java.util.Map;

/**
 * 全额订单 添加银行卡
 */
public class XiaMaiAddBankcardActivity extends AbsBaseActivity {

    @Bind(R.id.et_card_no)
    EditText etCardNo;
    @Bind(R.id.tv_support_cardlist)
    TextView tvSupportCardlist;
    @Bind(R.id.btn_next)
    Button btnNext;

    /**
     * 订单号
     */
    private String orderId;
    /**
     * Card number with every space removed, refreshed on each edit and sent as-is when the next
     * button is tapped.
     */
    private String cardNo;

    private boolean formatting;//正在格式化卡号时跳过本次回调

    private String formattedCardNo;//格式化后的卡号

    private long totalMoney;// 总的还款金额

    private boolean isPrePayback;//是否为提前结清还款

    @Override
    protected int getLayoutId() {
        return R.layout.add_bank_card;
    }

    @Override
    protected void initData() {
        orderId = getIntent().getStringExtra("ORDERID");
        // Missing extras fall back to 0 and false, and orderId to null; all three are only
        // forwarded, never checked here.
        totalMoney = getIntent().getLongExtra("TOTAL_MONEY", 0);
        isPrePayback = getIntent().getBooleanExtra("IS_PRE_PAYBACK", false);
    }

    @Override
    protected void initListeners() {
        etCardNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // The setText call below fires this callback again; the flag makes that nested
                // call just reset itself, so each user edit is reformatted once.
                if (formatting) formatting = false;
                else {

                    formatting = true;
                    formattedCardNo = "";
                    String value = charSequence.toString();
                    value = value.replace(" ", "");
                    int i = 0;
                    // Appends a four-digit group and a space only while more digits follow, so no
                    // trailing space appears: 1234567 becomes 1234 567 and 12345678 becomes 1234
                    // 5678.
                    for (i = 0; i+4 < value.length(); i+=4) {
                        formattedCardNo += value.substring(i, i + 4);
                        formattedCardNo += " ";
                    }
                    formattedCardNo += value.substring(i, value.length());
                    // The cursor position is read before setText moves the caret, so it can be
                    // restored against the new text.
                    int index = etCardNo.getSelectionStart();

                    etCardNo.setText(formattedCardNo);

                    // Any exception from setSelection is ignored; the formatted text stays in
                    // place.
                    try {
                        // One typed character leaving the cursor at a multiple of five means a
                        // space was just inserted before it. For example, typing a fifth digit
                        // after 1234 gives index 5, the text 1234 5, and a cursor at 6.
                        if (index % 5 == 0 && before == 0) {
                            if (index + 1 <= formattedCardNo.length()) {
                                etCardNo.setSelection(index + 1);
                            } else {
                                etCardNo.setSelection(formattedCardNo.length());
                            }
                        } else if (before == 1) {
                            if (index < formattedCardNo.length()) {
                                etCardNo.setSelection(index);
                            } else {
                                etCardNo.setSelection(formattedCardNo.length());
                            }
                        } else if (before == 0) {
                            if (index < formattedCardNo.length()) {
                                etCardNo.setSelection(index);
                            } else {
                                etCardNo.setSelection(formattedCardNo.length());
                            }
                        } else {
                            etCardNo.setSelection(formattedCardNo.length());
                        }
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

                String cardNoTemp = editable.toString().trim();
                //去除空格
                cardNoTemp = cardNoTemp.replace(" ", "");
                cardNo = cardNoTemp;
                // The next button is enabled only while BaseActivity.isEmpty reports the field as
                // non-empty.
                btnNext.setEnabled(!BaseActivity.isEmpty(etCardNo));
            }
        });
    }

    /**
     * Posts the digits-only number to the card check endpoint. Only on success is the reply parsed
     * into a Bankcard and handed, with the order extras, to the card-details screen, and this
     * screen then finishes. A failure goes to ToastErrorCallback and leaves the user here.
     */
    public void checkBankcard(String cardNo) {
        Map<String, String> formBody = new HashMap<>();
        formBody.put("cardNo", cardNo);
        RequestManager.getInstance(this).requestString(
                RequestManager.buildUrl(this, "/cust/fullOrder/card/check.json"), formBody, new ToastErrorCallback(this) {
                    @Override
                    public void onSuccess(String s) {
                        FullPayBankCard.Bankcard bankcard = JsonUtils2.fromJson2(s, FullPayBankCard.Bankcard.class);
                        Intent intent = new Intent(XiaMaiAddBankcardActivity.this, XiamaiFillInBankcardInfoActivity.class);
                        intent.putExtra("ORDERID", orderId);
                        intent.putExtra("BANKCARD", bankcard);
                        intent.putExtra("TOTAL_MONEY", totalMoney);
                        intent.putExtra("IS_PRE_PAYBACK", isPrePayback);
                        startActivity(intent);
                        finish();
                    }
                }, false);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        new TitleBuilder(this)
                .setMiddleTitleText(getString(R.string.activity_label_add_bankcard))
                .withBackIcon()
                .setLeftIconListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    @OnClick({R.id.btn_next, R.id.tv_support_cardlist})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_support_cardlist:
                // Opens the supported-banks list on top; this screen stays open underneath.
                startActivity(new Intent(this, XiaMaiSupportedBankcardActivity.class));
                break;
            case R.id.btn_next:
                //发起请求，后台判断该卡是否能用
                checkBankcard(cardNo);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
