/*
 * Shows the early-repayment checkout, where the user pays totalMoney either through Alipay or with
 * a bound quick-pay bank card. initViews reads the amount and sets up the default Alipay button,
 * while initData fetches the bound cards into bankCards and fills the card row with the first one
 * without switching to card payment. Taps reach onClick, which either changes payType and the pay
 * button through selectPayType or opens a bottom sheet whose adapter shares bankCards. Paying
 * posts the choice to the server: a card payment moves on to a code-entry screen, while Alipay
 * runs PayTask on a worker thread and passes the result to alipayHandler, which confirms with the
 * server before opening the result page.
 */
package com.altevia.mfshop.activity.order;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.altevia.base.AbsBaseActivity;
import com.altevia.global.App;
import com.altevia.mfshop.R;
import com.altevia.mfshop.activity.credit.PrePaybackResultActivity;
import com.altevia.mfshop.adapter.kpl.AvailableBankCardListAdapter;
import com.altevia.mfshop.bean.bill.PrePayTypeBean;
import com.altevia.mfshop.bean.order.FullPayBankCard;
import com.altevia.utils.common.CommonUtils2;
import com.altevia.utils.common.MoneyUtils;
import com.altevia.utils.http.JsonUtils2;
import com.altevia.utils.http.RequestManager;
import com.altevia.utils.http.ToastErrorCallback;
import com.altevia.view.MyBottomSheetDialog;
import com.altevia.view.TitleBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提前还款收银台，支持支付宝与银行卡快捷支付
 */
public class  XiaMaiPrePaybackCheckstandActivity extends AbsBaseActivity {

    @Bind(R.id.tv_payAmount)
    TextView tvPayAmount;
    @Bind(R.id.cb_alipay)
    CheckBox cbAlipay;
    @Bind(R.id.iv_alipay)
    ImageView ivAlipay;
    @Bind(R.id.tv_alipay_title)
    TextView tvAlipayTitle;
    @Bind(R.id.tv_alipay_des)
    TextView tvAlipayDes;
    @Bind(R.id.rl_alipay)
    RelativeLayout rlAlipay;
    @Bind(R.id.cb_card)
    CheckBox cbCard;
    @Bind(R.id.iv_card)
    ImageView ivCard;
    @Bind(R.id.tv_bankpayment_title)
    TextView tvBankpaymentTitle;
    @Bind(R.id.tv_whether_bankname_code)
    TextView tvWhetherBanknameCode;
    @Bind(R.id.iv_cardlist_icon)
    ImageView ivCardlistIcon;
    @Bind(R.id.rl_card)
    RelativeLayout rlCard;
    @Bind(R.id.tv_payment)
    TextView tvPayment;
    @Bind(R.id.ll_bottom_opration)
    LinearLayout llBottomOpration;

    /**
     * The sheet, its list and its title are created on the first showBankCardDialog call and
     * reused on every later opening.
     */
    private RecyclerView bankCardList;
    MyBottomSheetDialog bottomSheetDialog;
    private TextView dialogTitle;

    /**
     * Amount to repay, read from the TOTAL_MONEY extra in initViews (0 if the extra is missing);
     * it is shown through MoneyUtils.format, compared with a card's single quota and passed on to
     * the next screens.
     */
    private long totalMoney;
    /**
     * Both are cleared and then refilled from the server reply each time submitPayment succeeds;
     * which one gets used depends on the pay type that was submitted.
     */
    private String aliPayUrl;
    private String jdTradeNo;
    /**
     * Card shown in the card row and sent as cardId; null means no card is chosen, in which case
     * the pay button leads to the add-card screen.
     */
    private FullPayBankCard.Bankcard selectedCard;
    /**
     * Tick on the add-new-card footer in the sheet; it is shown when that footer is the current
     * choice and hidden when a listed card is picked.
     */
    private ImageView newCardCheckIcon;
    /**
     * Written only by refreshCardPayment; onClick reads it to decide between submitting a card
     * payment and reopening the card picker.
     */
    private boolean cardPayable;

    /**
     * The numbers are sent to the server as payType and compared in onClick and submitPayment.
     */
    public static final int PAY_TYPE_CARD = 1;  //支付方式-银行卡
    public static final int PAY_TYPE_ALIPAY = 2;    //支付方式-支付宝

    /**
     * The what code of the Message that the Alipay worker thread posts to alipayHandler.
     */
    private static final int MSG_ALIPAY_RESULT = 1;  //支付宝支付结果消息

    /**
     * Starts as Alipay to match the button text set in initViews; only selectPayType and the
     * new-card footer change it.
     */
    public int payType = PAY_TYPE_ALIPAY;   //类型,默认支付宝
    /**
     * Set true on the Alipay worker thread when PayTask starts and cleared by alipayHandler on
     * each final outcome; dispatchTouchEvent reads it.
     */
    private boolean paying;  //支付过程中

    /* 跳转页面代码 */

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning false without calling super drops every touch event, so neither the buttons
        // nor the title's back icon respond while an Alipay payment is in progress.
        if (paying) {
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Sends the repaid amount with is_vbs false to the result page, passes App.finishActivity an
     * empty class list, and then finishes this checkout.
     */
    private void openResultPage() {
        Intent intent = new Intent(this, PrePaybackResultActivity.class);
        intent.putExtra("is_vbs", false);
        intent.putExtra(PrePaybackResultActivity.TOTAL_MONEY_KEY, totalMoney);
        startActivity(intent);

        List<Class> goalActivityList = new ArrayList<>();
        App.getInstance().finishActivity(goalActivityList);

        finish();
    }

    /* 活动初始化 */

    @Override
    protected int getLayoutId() {
        // The layout is shared with the full-payment screen, so every id bound above must exist in
        // it.
        return R.layout.activity_xiamai_full_payment; //布局复用
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //把控件与代码绑定
        ButterKnife.bind(this);

    }

    @Override
    protected void initViews() {
        totalMoney = getIntent().getLongExtra("TOTAL_MONEY", 0);
        tvPayAmount.setText("¥ " + MoneyUtils.format(totalMoney));
        showAlipayPayment();
    }

    @Override
    protected void initData() {
        // Cards arrive asynchronously; until the reply comes, bankCards is empty and selectedCard
        // is null, so choosing card payment in that window shows the add-card state.
        loadBankCards();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /* 选择支持类型更新UI */

    /**
     * 选择付款方式
     */
    private void selectPayType(int checkboxId) {
        // Both boxes are cleared first, so at most one ends up checked; an id other than the two
        // checkbox ids leaves both unchecked and payType unchanged.
        cbCard.setChecked(false);
        cbAlipay.setChecked(false);
        switch (checkboxId) {
            case R.id.cb_alipay:
                cbAlipay.setChecked(true);
                payType = PAY_TYPE_ALIPAY;
                showAlipayPayment();
                break;
            case R.id.cb_card:
                cbCard.setChecked(true);
                payType = PAY_TYPE_CARD;
                // The field selectedCard is passed in, so the button shows the last card picked,
                // or the add-card state when it is null.
                refreshCardPayment(selectedCard);
                break;
            default:
                break;
        }
    }

    /**
     * 刷新支付宝付款UI
     */
    private void showAlipayPayment() {
        // No limit is checked for Alipay, so this path always sets the red button colour.
        tvPayment.setText("使用支付宝支付¥ " + MoneyUtils.format(totalMoney));
        tvPayment.setBackgroundColor(getResources().getColor(R.color.btn_main_red));
    }

    private List<FullPayBankCard.Bankcard> bankCards = new ArrayList<>();

    /**
     * 请求银行卡数据
     */
    public void loadBankCards() {
        Map<String, String> params = new HashMap<>();
        RequestManager.getInstance(this).requestString(RequestManager.buildUrl(this, "/cust/fullOrder/card/page.json"), params,
                new ToastErrorCallback(this) {
                    @Override
                    public void onSuccess(String content) {
                        // An empty body or a reply that does not parse leaves bankCards and
                        // selectedCard as they were.
                        if (TextUtils.isEmpty(content)) {
                            return;
                        }
                        FullPayBankCard bankCard = JsonUtils2.fromJson2(content, FullPayBankCard.class);
                        if (bankCard != null) {
                            List<FullPayBankCard.Bankcard> cards = bankCard.getCards();
                            // With no cards, only selectedCard is reset; the card-list icon keeps
                            // the visibility it has in the layout.
                            if (cards == null || cards.size() == 0) {
                                //当前并没有绑定的支持快捷支付的银行卡
                                selectedCard = null;
                            } else {
                                // The first card is flagged before copying so that the picker
                                // shows it ticked; bankCards is the list the picker's adapter
                                // holds, so it is cleared and refilled rather than replaced.
                                cards.get(0).setSelected(true);//默认选中第一张卡
                                bankCards.clear();
                                bankCards.addAll(cards);
                                ivCardlistIcon.setVisibility(View.VISIBLE);//卡切换按钮显示

                                //默认刷新UI为第一张卡信息,但不自动选中银行卡支付
                                selectedCard = bankCards.get(0);
                                tvBankpaymentTitle.setText("快捷支付");
                                // Shows the bank name and the last four characters of the card
                                // number, for example '（6789）' for a number ending in 6789;
                                // payType stays Alipay, so this only prepares the card row.
                                tvWhetherBanknameCode.setText("由京东支付提供服务" + selectedCard.getBankName() + "（" + selectedCard.getBankNo().substring(selectedCard.getBankNo().length() - 4) + "）");
                            }
                        }
                    }
                }, false);
    }

    private void refreshCardPayment(FullPayBankCard.Bankcard selectedCard) {
        // A null card means the user chose to add a new card or none could be loaded; the button
        // then offers quick pay and leads to the add-card screen.
        if (selectedCard == null) {
            //添加银行卡或者列表中无卡可选
            tvBankpaymentTitle.setText("快捷支付");
            tvWhetherBanknameCode.setText("由京东支付提供服务");//无卡号
            tvPayment.setText("使用快捷支付¥ " + MoneyUtils.format(totalMoney));
            tvPayment.setBackgroundColor(getResources().getColor(R.color.btn_main_red));
        } else {
            long singleQuota = selectedCard.getSingleQuota();//单笔限额
            // Card payment is blocked only when the quota is below the total. For example, a quota
            // of 5000 with totalMoney 8000 gives the grey limit text and cardPayable false, while
            // a quota of 8000 equals the total and passes.
            if (singleQuota < totalMoney) {
                //可提供的服务为银行名称+卡号尾号4位
                String bankName = selectedCard.getBankName() + "（" + selectedCard.getBankNo().substring(selectedCard.getBankNo().length() - 4) + "）";
                // The font tag shows the bank name and number part in grey after the service text.
                tvWhetherBanknameCode.setText(Html.fromHtml("由京东支付提供服务<font color=#999999>" + bankName + "</font>"));
                tvPayment.setText("限额不足，单笔限额" + MoneyUtils.format(singleQuota));
                tvPayment.setBackgroundColor(getResources().getColor(R.color.btn_light_gray));
                cardPayable = false;

            } else {
                //支持银行卡支付：银行名称+卡号尾号4位
                String bankName = selectedCard.getBankName() + "（" + selectedCard.getBankNo().substring(selectedCard.getBankNo().length() - 4) + "）";
                tvWhetherBanknameCode.setText(Html.fromHtml("由京东支付提供服务<font color=#999999>" + bankName + "</font>"));
                tvPayment.setText("使用快捷支付¥ " + MoneyUtils.format(totalMoney));
                tvPayment.setBackgroundColor(getResources().getColor(R.color.btn_main_red));
                cardPayable = true;
            }
        }
    }


    /* 初始化标题 */

    @Override
    protected void initTitle() {
        super.initTitle();
        // The back icon calls onBackPressed, which here only defers to the base class.
        new TitleBuilder(this).setMiddleTitleText(getString(R.string.activity_pre_pyback_xiamai_checkstand))
                .withBackIcon().setLeftIconListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              onBackPressed();
            }
        });
    }

    @OnClick({R.id.rl_alipay, R.id.cb_alipay, R.id.rl_card, R.id.cb_card, R.id.tv_payment})
    public void onClick(View view) {
        // rl_alipay and cb_alipay both select Alipay; cb_card selects card payment directly, while
        // rl_card only opens the picker, and choosing an entry there selects card payment.
        switch (view.getId()) {
            case R.id.rl_alipay:
            case R.id.cb_alipay:
                selectPayType(R.id.cb_alipay);
                break;
            case R.id.cb_card:
                selectPayType(view.getId());
                break;
            case R.id.rl_card:
                showBankCardDialog();
                break;
            case R.id.tv_payment://去支付
                // With no card chosen, the button opens the add-card screen flagged as an early
                // repayment; with a card over its limit, it reopens the picker so another card can
                // be chosen.
                if (payType == PAY_TYPE_CARD) {
                    if (selectedCard == null) {
                        //添加银行卡支付
                        Intent intent = new Intent(this, XiaMaiAddBankcardActivity.class);
                        intent.putExtra("TOTAL_MONEY", totalMoney);
                        intent.putExtra("IS_PRE_PAYBACK", true);
                        startActivity(intent);
                    } else {
                        //判断是否可用
                        if (cardPayable) {
                            submitPayment(PAY_TYPE_CARD);
                        } else {
                            showBankCardDialog();
                        }
                    }
                } else if (payType == PAY_TYPE_ALIPAY) {
                    //支付宝支付
                    submitPayment(PAY_TYPE_ALIPAY);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 提交支付流水
     *
     * @param payType
     */
    private void submitPayment(final int payType) {
        // local is always sent as 1; cardId is added only when a card is selected.
        String url = RequestManager.buildUrl(this, "/cust/repayment/clean/tick/init.json");
        Map params = new HashMap<>();
        params.put("local", 1);

        // The parameter payType hides the field, so the branch and the success callback follow the
        // value passed from onClick, not any later change to the field.
        if (1 == payType) {
            //银行卡支付 快捷支付默认是1
            params.put("payType", PAY_TYPE_CARD);
            //已选择的银行卡
            if (selectedCard != null) {
                params.put("cardId", selectedCard.getCardId());
            }
        } else if (2 == payType) {
            params.put("payType", PAY_TYPE_ALIPAY);
        }

        // On success, a card payment needs a non-empty jdTradeNo and an Alipay payment needs a
        // non-empty aliPayUrl; if the needed value is empty, nothing further happens and the user
        // stays on this screen.
        requestManager.requestString(url, params, new ToastErrorCallback(this) {
            @Override
            public void onSuccess(String content) {
                try {
                    // Both values are cleared first, so a trade number or order string from an
                    // earlier reply is never reused.
                    jdTradeNo = null;
                    aliPayUrl = null;
                    PrePayTypeBean bean = JsonUtils2.fromJson2(content, PrePayTypeBean.class);
                    if (bean != null) {
                        jdTradeNo = bean.getJdTradeNo();
                        aliPayUrl = bean.getAliPayUrl();
                    }
                    if (PAY_TYPE_CARD == payType) {
                        if (!TextUtils.isEmpty(jdTradeNo)) {
                            openPayByCodePage(jdTradeNo);
                        }
                    } else if (PAY_TYPE_ALIPAY == payType) {
                        //支付宝支付
                        if (!TextUtils.isEmpty(aliPayUrl)) {
                            //进入支付宝支付
                            payWithAlipay(aliPayUrl);
                        }
                    }
                } catch (Exception e) {
                    // Any exception while parsing or while starting the next step is only printed.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String message) {
                super.onError(message);
            }
        }, true);
    }

    /**
     * 快捷支付
     *
     * @param codeUrl
     */
    private void openPayByCodePage(String codeUrl) {
        // The server's trade number travels as jdTradeNo, together with the amount and the chosen
        // card's id.
        Intent intent = new Intent(XiaMaiPrePaybackCheckstandActivity.this, XiaMaiPrePaybackByCodeActivity.class);
        intent.putExtra("TOTAL_MONEY", totalMoney);
        intent.putExtra("jdTradeNo", codeUrl);
        intent.putExtra("cardId", selectedCard.getCardId());
        startActivity(intent);
    }

    private String alipayOrderString;

    /**
     * PayTask.payV2 blocks until the Alipay flow returns, so it runs on a new thread; the order
     * string is kept in a field that the thread reads.
     */
    private void payWithAlipay(String orderString) {
        if (!TextUtils.isEmpty(orderString)) {
            alipayOrderString = orderString;
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    paying = true;
                    // 构造PayTask 对象
                    PayTask alipay = new PayTask(XiaMaiPrePaybackCheckstandActivity.this);
                    // 调用支付接口，获取支付结果
                    if (!TextUtils.isEmpty(alipayOrderString)) {
                        Map<String, String> result = alipay.payV2(alipayOrderString, false);
                        Log.i("msp", result.toString());
                        // Views cannot be touched from this thread, so the result map is posted to
                        // alipayHandler, which was created on the main thread together with the
                        // activity.
                        Message msg = new Message();
                        msg.what = MSG_ALIPAY_RESULT;
                        msg.obj = result;
                        alipayHandler.sendMessage(msg);
                    }
                }
            };
            new Thread(payRunnable).start();
        }
    }


    private String outTradeNo;

    @SuppressLint("HandlerLeak")
    private Handler alipayHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_ALIPAY_RESULT:
                    // 支付宝支付
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    if (payResult != null) {
                        String resultString = payResult.getResult();
                        // 支付结果状态码
                        String resultStatus = payResult.getResultStatus();

                        // These three statuses are not taken as final: the server is queried, and
                        // only a successful query opens the result page. 4000, 6001 and 6002 show
                        // a failure, cancel or network toast, and any other status just clears
                        // paying without a message.
                        if (TextUtils.equals(resultStatus, "9000") || TextUtils.equals(resultStatus, "8000") || TextUtils.equals(resultStatus, "6004")) {
                            paying = true;
                            // 9000、8000、6004 时调用查询接口确认支付结果
                            String queryUrl = RequestManager.buildUrl(XiaMaiPrePaybackCheckstandActivity.this, "/pay/ali/query.json");
                            Map<String, String> params = new HashMap<>();
                            try {
                                // out_trade_no is read from the alipay_trade_app_pay_response
                                // object; if the JSON does not parse or the value is empty, the
                                // query is still sent but without an outTradeNo parameter.
                                JSONObject jsonObject = new JSONObject(resultString);
                                JSONObject jsonObjectAli = jsonObject.getJSONObject("alipay_trade_app_pay_response");
                                outTradeNo = jsonObjectAli.getString("out_trade_no");
                                if (!TextUtils.isEmpty(outTradeNo)) {
                                    params.put("outTradeNo", outTradeNo);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } finally {
                                // The query runs in finally, so it is sent whether or not parsing
                                // succeeded; both callbacks clear paying, so touches work again
                                // after either success or error.
                                RequestManager.getInstance(XiaMaiPrePaybackCheckstandActivity.this).requestString(queryUrl, params, new ToastErrorCallback(XiaMaiPrePaybackCheckstandActivity.this) {
                                    @Override
                                    public void onSuccess(String content) {
                                        Toast.makeText(XiaMaiPrePaybackCheckstandActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                                        //跳转结果页面
                                        openResultPage();
                                        paying = false;
                                    }

                                    @Override
                                    public void onError(String message) {
                                        super.onError(message);
                                        paying = false;
                                    }
                                }, true);
                            }

                        } else if (TextUtils.equals(resultStatus, "4000")) {
                            paying = false;
                            Toast.makeText(XiaMaiPrePaybackCheckstandActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                        } else if (TextUtils.equals(resultStatus, "6001")) {
                            paying = false;
                            Toast.makeText(XiaMaiPrePaybackCheckstandActivity.this, "支付已取消", Toast.LENGTH_SHORT).show();
                        } else if (TextUtils.equals(resultStatus, "6002")) {
                            paying = false;
                            Toast.makeText(XiaMaiPrePaybackCheckstandActivity.this, "网络连接出错", Toast.LENGTH_SHORT).show();
                        } else {
                            // 其他状态码也结束支付中状态，避免界面无法操作
                            paying = false;
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // 不保存实例状态
    }


    /**
     * The sheet is built only when bottomSheetDialog is null; later calls skip straight to show,
     * so the adapter, footer and listeners are set up only once.
     */
    private void showBankCardDialog() {
        if (bottomSheetDialog == null) {
            bottomSheetDialog = new MyBottomSheetDialog(context, CommonUtils2.dp2px(this, 120));
            View view = getLayoutInflater().inflate(R.layout.enum_select_dialog, null);
            View ivClose = view.findViewById(R.id.iv_close);
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bottomSheetDialog.dismiss();
                }
            });
            dialogTitle = (TextView) view.findViewById(R.id.tv_title);
            bankCardList = (RecyclerView) view.findViewById(R.id.rv);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            bankCardList.setLayoutManager(layoutManager);
            // The adapter is given bankCards itself, so the selected flags changed below and the
            // cards loaded by loadBankCards are what the list shows.
            final AvailableBankCardListAdapter adapter = new AvailableBankCardListAdapter(R.layout.item_available_card, bankCards);
            bankCardList.setAdapter(adapter);
            //添加新卡的footerview
            final View footerView = View.inflate(this, R.layout.footer_add_newcard_to_pay, null);
            newCardCheckIcon = (ImageView) footerView.findViewById(R.id.iv_gouxuan_newcard);
            // If no cards are loaded when the sheet is first built, the add-new-card footer starts
            // ticked.
            if (bankCards == null || bankCards.size() == 0) {
                //默认选中添加新卡
                newCardCheckIcon.setVisibility(View.VISIBLE);
            }
            footerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //重新添加
                    selectedCard = null;
                    selectPayType(R.id.cb_card);//显示快捷支付
                    if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
                        bottomSheetDialog.dismiss();
                    }
                    payType = PAY_TYPE_CARD;
                    newCardCheckIcon.setVisibility(View.VISIBLE);
                    for (int i = 0; i < bankCards.size(); i++) {
                        FullPayBankCard.Bankcard bankcard = bankCards.get(i);
                        bankcard.setSelected(false);
                    }
                    adapter.notifyDataSetChanged();
                }
            });
            adapter.addFooterView(footerView);
            bottomSheetDialog.setContentView(view);

            bankCardList.addOnItemTouchListener(new OnItemClickListener() {
                @Override
                public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Every card is unticked before the tapped one is ticked, so exactly one card
                    // stays flagged as selected.
                    for (int i = 0; i < bankCards.size(); i++) {
                        FullPayBankCard.Bankcard bankcard = bankCards.get(i);
                        bankcard.setSelected(false);
                    }
                    bankCards.get(position).setSelected(true);
                    selectedCard = bankCards.get(position);
                    tvBankpaymentTitle.setText("快捷支付");
                    tvWhetherBanknameCode.setText(selectedCard.getBankName() + "（" + selectedCard.getBankNo().substring(selectedCard.getBankNo().length() - 4) + "）");
                    // selectPayType runs refreshCardPayment with this card, which redraws the card
                    // row and sets the button against this card's quota.
                    selectPayType(R.id.cb_card);//显示快捷支付
                    adapter.notifyDataSetChanged();
                    if (newCardCheckIcon != null) {
                        newCardCheckIcon.setVisibility(View.INVISIBLE);
                    }
                    if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
                        bottomSheetDialog.dismiss();
                    }
                }
            });
            // The title is set only once, when the sheet is first built.
            dialogTitle.setText("选择银行卡");
        }
        bottomSheetDialog.show();
    }

}
