/*
 * Runs the screen for paying an order in full, either through Alipay or with a saved bank card.
 * The order id and amount come from the launching intent. Saved cards load from the server into
 * cardList, which the bottom-sheet picker's adapter also shows. Picking a method or card goes
 * through selectPayMethod and updateCardPayment, which set the pay button's text, colour and
 * cardPayEnabled. Pressing pay starts the card SMS step, opens card adding, or fetches an Alipay
 * order string and runs the SDK on a worker thread, whose result returns through payHandler for
 * server confirmation and goPaySuccess. payInProgress blocks touches while that is pending.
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
import android.view.View.OnClickListener;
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
import com.altevia.mfshop.adapter.kpl.AvailableBankCardListAdapter;
import com.altevia.mfshop.bean.order.FullPayBankCard;
import com.altevia.mfshop.bean.order.FullPayBankCard.Bankcard;
import com.altevia.mfshop.bean.order.PaySuccessBean;
import com.altevia.utils.analytics.SensorsTracker;
import com.altevia.utils.common.CommonUtils2;
import com.altevia.utils.common.MoneyUtils;
import com.altevia.utils.http.JsonUtils2;
import com.altevia.utils.http.RequestManager;
import com.altevia.utils.http.ToastErrorCallback;
import com.altevia.view.MyBottomSheetDialog;
import com.altevia.view.TitleBuilder;
import com.altevia.view.dialog.CommonNormalDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class XiaMaiFullPayCheckstandActivity extends AbsBaseActivity {

    /**
     * Values held in payType and compared by onClick to choose between the card path and the
     * Alipay path.
     */
    public static final int PAY_TYPE_CARD = 1;
    public static final int PAY_TYPE_ALIPAY = 2;
    private static final int DEFAULT_PAY_TYPE = PAY_TYPE_CARD;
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
     * Created on the first call to showBankCardDialog and reused after that, so its adapter and
     * listeners are set up only once.
     */
    MyBottomSheetDialog bottomSheetDialog;
    /**
     * The picker's adapter is given this same list instance, so loadBankCards refills it in place
     * with clear and addAll rather than replacing it. Each Bankcard's selected flag drives the
     * check marks in the picker.
     */
    private List<Bankcard> cardList = new ArrayList<Bankcard>();
    /**
     * Starts as Alipay, which matches the button text that initData shows. Later changes go
     * through selectPayMethod and the picker's new-card row.
     */
    public int payType = PAY_TYPE_ALIPAY;
    private String orderId;
    private long totalMoney;
    private TextView titleView;
    private RecyclerView recyclerView;
    private ImageView newCardCheckIcon;
    /**
     * Null means no saved card is chosen. Pressing pay in card mode then opens the add-card screen
     * instead of requesting an SMS code.
     */
    private Bankcard selectedCard;
    /**
     * Written only by updateCardPayment. Every path that sets payType to card first calls
     * selectPayMethod, which runs that quota check, so the flag reflects the current selectedCard
     * whenever card mode is active.
     */
    private boolean cardPayEnabled;
    /**
     * While true, dispatchTouchEvent drops every touch, so the whole screen ignores input. It is
     * set when the Alipay thread starts. It is cleared on cancel, failure, an unhandled status or
     * a failed server query. After a successful query it stays true while the screen is finished,
     * unless the success info cannot be fetched, in which case it is cleared.
     */
    private boolean payInProgress;
    /**
     * Order string returned by the trade request and read by the worker thread that runs the
     * Alipay SDK.
     */
    private String payOrderInfo;

    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            // Only what == 1 is handled, the value the pay thread sets on its message.
            switch (msg.what) {
                case 1: {
                    @SuppressWarnings("unchecked")
                    Map<String, String> map = (Map<String, String>) msg.obj;
                    PayResult payResult = new PayResult(map);
                    // 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                    if (payResult != null) {
                        payResult.getResult();
                        // TextUtils.equals accepts null, so a missing status matches no listed
                        // code and reaches the final else branch.
                        String resultStatus = payResult.getResultStatus();
                        // 判断resultStatus 为9000则代表支付成功
                        if (TextUtils.equals(resultStatus, "9000")) {
                            // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        } else if (TextUtils.equals(resultStatus, "8000")) {
                            // 该笔订单的支付结果被锁定,系统正在处理,稍候查询
                        } else if (TextUtils.equals(resultStatus, "6004")) {
                            // 网络异常,系统正在处理,稍候查询
                        } else if (TextUtils.equals(resultStatus, "6001")) {
                            // 用户中途取消
                            payInProgress = false;
                            Toast.makeText(XiaMaiFullPayCheckstandActivity.this, "支付已取消", Toast.LENGTH_SHORT).show();
                            return;
                        } else if (TextUtils.equals(resultStatus, "4000")) {
                            // 订单支付失败
                            payInProgress = false;
                            Toast.makeText(XiaMaiFullPayCheckstandActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                            return;
                        } else if (TextUtils.equals(resultStatus, "6002")) {
                            // 网络连接出错
                            payInProgress = false;
                            Toast.makeText(XiaMaiFullPayCheckstandActivity.this, "网络连接出错", Toast.LENGTH_SHORT).show();
                            return;
                        } else {
                            // Any other status, including null, unlocks the screen without showing
                            // a message.
                            payInProgress = false;
                            return;
                        }

                        {
                            // 9000、8000、6004 时向服务端查询支付结果
                            payInProgress = true;
                            // Keeps touches blocked while the server confirms the order. On
                            // success the flag stays set because goPaySuccess follows.
                            String queryUrl = RequestManager.buildUrl(XiaMaiFullPayCheckstandActivity.this, "/pay/ali/query.json");
                            Map<String, String> param = new HashMap<>();
                            param.put("orderId", orderId);
                            RequestManager.getInstance(XiaMaiFullPayCheckstandActivity.this).requestString(queryUrl, param
                                    , new ToastErrorCallback(XiaMaiFullPayCheckstandActivity.this) {
                                        @Override
                                        public void onSuccess(String response) {
                                            // The response body is not inspected: any reply that
                                            // reaches onSuccess is treated as paid.
                                            Toast.makeText(XiaMaiFullPayCheckstandActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                                            goPaySuccess();
                                        }

                                        @Override
                                        public void onError(String error) {
                                            super.onError(error);
                                            // A failed query unlocks the screen so the user can
                                            // try again.
                                            payInProgress = false;
                                        }
                                    }, true);
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning false without calling super means no view on the screen receives the event
        // while payment is pending.
        if (payInProgress) return false;
        else return super.dispatchTouchEvent(ev);
    }

    /**
     * Fetches the success details for orderId. A non-empty reply opens FullPaySuccessActivity and
     * closes the order flow. An empty reply or an error only clears payInProgress, leaving the
     * user on this screen.
     */
    private void goPaySuccess() {
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        RequestManager.getInstance(this).requestString(RequestManager.buildUrl(context, "/cust/order/pay/success/productInfo.json"), params
                , new ToastErrorCallback(context) {
                    @Override
                    public void onSuccess(String response) {
                        if (!TextUtils.isEmpty(response)) {
                            Intent intent = new Intent(XiaMaiFullPayCheckstandActivity.this, FullPaySuccessActivity.class);
                            // The parsed PaySuccessBean is passed under the key "PAYSUCCESSBEAN",
                            // which the success screen has to read.
                            intent.putExtra("PAYSUCCESSBEAN", JsonUtils2.fromJson2(response, PaySuccessBean.class));
                            startActivity(intent);
                            // Passes the screens of the ordering flow, this one included, to
                            // App.finishActivity. finish() is still called directly afterwards.
                            List<Class> activityList = new ArrayList<>();
                            activityList.add(ProductDetailActivity.class);
                            activityList.add(FillInOrderActivity.class);
                            activityList.add(XiaMaiFullPayCheckstandActivity.class);
                            activityList.add(XiaMaiAddBankcardActivity.class);
                            activityList.add(XiamaiFillInBankcardInfoActivity.class);
                            App.getInstance().finishActivity(activityList);
                            finish();
                        } else {
                            payInProgress = false;
                        }
                    }

                    @Override
                    public void onError(String error) {
                        super.onError(error);
                        payInProgress = false;
                    }
                }, true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_xiamai_full_payment;
    }

    @Override
    protected void initData() {
        // Reads the keys "ORDERID" and "TOTAL_MONEY". A missing amount defaults to 0, which is
        // then shown and used in the quota checks.
        orderId = getIntent().getStringExtra("ORDERID");
        totalMoney = getIntent().getLongExtra("TOTAL_MONEY", 0);
        tvPayAmount.setText("¥ " + MoneyUtils.formatMoney(totalMoney));
        //默认使用支付宝支付
        showAlipayPayment();
    }

    @Override
    protected void loadData() {
        loadBankCards();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @SuppressLint("NewApi")
    private void selectPayMethod(int id) {
        // Both boxes are cleared first so at most one stays checked. An id other than the two
        // checkboxes leaves both unchecked and payType unchanged.
        cbCard.setChecked(false);
        cbAlipay.setChecked(false);
        switch (id) {
            case R.id.cb_card:
                cbCard.setChecked(true);
                payType = PAY_TYPE_CARD;
                // Re-evaluates the button and cardPayEnabled for whatever card is currently
                // selected, which may be null.
                updateCardPayment(selectedCard);
                break;
            case R.id.cb_alipay:
                cbAlipay.setChecked(true);
                payType = PAY_TYPE_ALIPAY;
                showAlipayPayment();
                break;
        }
    }

    //显示支付宝付款方式
    private void showAlipayPayment() {
        // Does not touch cardPayEnabled, which is only read in card mode.
        tvPayment.setText("使用支付宝支付¥ " + MoneyUtils.formatMoney(totalMoney));
        tvPayment.setBackgroundColor(getResources().getColor(R.color.btn_main_red));
    }

    //获取可用银行卡
    public void loadBankCards() {
        // The card list request sends no parameters.
        HashMap<String, String> params = new HashMap();
        RequestManager.getInstance(this).requestString(RequestManager.buildUrl(this, "/cust/fullOrder/card/page.json"), params
                , new ToastErrorCallback(this) {
                    @Override
                    public void onSuccess(String response) {
                        if (!TextUtils.isEmpty(response)) {
                            FullPayBankCard full = JsonUtils2.fromJson2(response, FullPayBankCard.class);
                            if (full != null) {
                                List<Bankcard> listCards = full.getCards();
                                // A null or empty list sets selectedCard to null but leaves the
                                // previous contents of cardList in place.
                                if (listCards != null && listCards.size() != 0) {
                                    Bankcard bankcard = listCards.get(0);
                                    // The first card is flagged before the copy, so the picker
                                    // opens with it checked.
                                    bankcard.setSelected(true);
                                    cardList.clear();
                                    cardList.addAll(listCards);
                                    ivCardlistIcon.setVisibility(View.VISIBLE);
                                    selectedCard = cardList.get(0);
                                    tvBankpaymentTitle.setText("快捷支付");
                                    // Shows the bank name with the last four characters of the
                                    // card number. This needs a number at least four characters
                                    // long, since a shorter one makes substring throw. payType and
                                    // the pay button are not changed here, so Alipay stays the
                                    // chosen method until the user switches.
                                    tvWhetherBanknameCode.setText("由京东支付提供服务" + selectedCard.getBankName() +
                                            "（" + selectedCard.getBankNo().substring(selectedCard.getBankNo().length() - 4) + "）");
                                } else {
                                    selectedCard = null;
                                }
                            }

                        }
                    }
                }, false);
    }

    //修改银行卡显示方式
    private void updateCardPayment(Bankcard bankcard) {
        // With no card, the texts revert to the generic quick-pay labels and the button stays red.
        // cardPayEnabled keeps its old value, but onClick checks for a null selectedCard first.
        if (bankcard == null) {
            tvBankpaymentTitle.setText("快捷支付");
            tvWhetherBanknameCode.setText("由京东支付提供服务");
            tvPayment.setText("使用快捷支付¥ " + MoneyUtils.formatMoney(totalMoney));
            tvPayment.setBackgroundColor(getResources().getColor(R.color.btn_main_red));
        } else {
            long Limited;
            Limited = bankcard.getSingleQuota();
            // Compares the card's single-payment quota with the total. For example, a quota of
            // 50000 against a total of 80000 gives 50000 < 80000, so the button turns gray, shows
            // the limit and disables card pay. A quota equal to the total passes.
            if (Limited < totalMoney) {
                // The label text is taken from selectedCard, not from the parameter. Every caller
                // passes selectedCard, so the two refer to the same card.
                String selectedBankcardInfo = selectedCard.getBankName() + "（" + selectedCard.getBankNo().substring(selectedCard.getBankNo().length() - 4) + "）";
                tvWhetherBanknameCode.setText(Html.fromHtml("由京东支付提供服务<font color=#999999>" + selectedBankcardInfo + "</font>"));
                tvPayment.setText("限额不足，单笔限额" + MoneyUtils.formatMoney(Limited));
                tvPayment.setBackgroundColor(getResources().getColor(R.color.btn_light_gray));
                cardPayEnabled = false;
            } else {
                String selectedBankcardInfo = selectedCard.getBankName() + "（" + selectedCard.getBankNo().substring(selectedCard.getBankNo().length() - 4) + "）";
                tvWhetherBanknameCode.setText(Html.fromHtml("由京东支付提供服务<font color=#999999>" + selectedBankcardInfo + "</font>"));
                tvPayment.setText("使用快捷支付¥ " + MoneyUtils.formatMoney(totalMoney));
                tvPayment.setBackgroundColor(getResources().getColor(R.color.btn_main_red));
                cardPayEnabled = true;
            }
        }

    }

    @Override
    protected void initTitle() {
        super.initTitle();
        // The title bar's back icon calls onBackPressed, so it shows the same leave-confirmation
        // dialog as the system back key.
        new TitleBuilder(this)
                .setMiddleTitleText(getString(R.string.activity_label_xiamai_check_stand))
                .withBackIcon()
                .setLeftIconListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });
    }

    @OnClick({R.id.rl_alipay, R.id.cb_alipay, R.id.tv_payment, R.id.cb_card, R.id.rl_card})
    public void onClick(View view) {
        // Tapping the Alipay row acts like its checkbox. Tapping the card row opens the picker
        // instead of switching method, and the method only changes once a card or the new-card row
        // is chosen.
        switch (view.getId()) {
            case R.id.cb_alipay:
            case R.id.cb_card:
                selectPayMethod(view.getId());
                break;
            case R.id.rl_card:
                showBankCardDialog();
                break;
            case R.id.tv_payment:
                if (payType == PAY_TYPE_CARD) {
                    //快捷支付
                    if (selectedCard == null) {
                        Intent intent1 = new Intent(this, XiaMaiAddBankcardActivity.class);
                        intent1.putExtra("ORDERID", orderId);
                        intent1.putExtra("TOTAL_MONEY", totalMoney);
                        startActivity(intent1);
                    } else if (cardPayEnabled) {
                        requestSmsCode();
                    } else {
                        showBankCardDialog();
                    }
                } else if (payType == PAY_TYPE_ALIPAY) {
                    // The Alipay path first asks the server to create the trade for orderId. The
                    // SDK starts only if the reply is non-empty.
                    String url = RequestManager.buildUrl(this, "/pay/ali/app/trade.json");
                    Map<String, String> param = new HashMap<>();
                    param.put("orderId", orderId);
                    requestManager.requestString(url, param, new ToastErrorCallback(this) {
                        @Override
                        public void onSuccess(String response) {
                            if (!TextUtils.isEmpty(response)) {
                                payOrderInfo = response;
                                Runnable payRunnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        // The lock is set on the worker thread as soon as it
                                        // starts, before the SDK shows any screen.
                                        payInProgress = true;
                                        PayTask alipay = new PayTask(XiaMaiFullPayCheckstandActivity.this);
                                        if (!TextUtils.isEmpty(payOrderInfo)) {
                                            // payV2 blocks until the Alipay flow ends and returns
                                            // the result fields as a map, which is why it runs off
                                            // the main thread.
                                            Map<String, String> result = alipay.payV2(payOrderInfo, false);
                                            Log.i("msp", result.toString());
                                            Message msg = new Message();
                                            // what = 1 selects the only case payHandler handles.
                                            msg.what = 1;
                                            msg.obj = result;
                                            payHandler.sendMessage(msg);
                                        }
                                    }
                                };
                                // 必须异步调用
                                Thread payThread = new Thread(payRunnable);
                                payThread.start();
                            }
                        }

                        @Override
                        public void onError(String error) {
                            // A failed trade request only shows the callback's error toast.
                            // payInProgress has not been set at this point, so the screen stays
                            // usable.
                            super.onError(error);

                        }
                    }, true);
                }
                break;
            case R.id.rl_alipay:
                selectPayMethod(R.id.cb_alipay);
                break;
        }
    }

    //请求银行卡验证码
    private void requestSmsCode() {
        // Sends orderId and the chosen card's cardId. This runs only when selectedCard is non-null
        // and within its quota.
        HashMap<String, String> params = new HashMap();
        params.put("orderId", orderId);
        params.put("cardId", selectedCard.getCardId());
        requestManager.requestString(RequestManager.buildUrl(context, "/cust/fullOrder/pay/sms.json")
                , params, new ToastErrorCallback(context) {
                    @Override
                    public void onSuccess(String response) {
                        // Records in analytics whether requesting the code succeeded, true here
                        // and false in onError.
                        SensorsTracker.trackGetCode(getString(R.string.vcode_xiamai_full_payment), true);
                        Intent intent1 = new Intent(XiaMaiFullPayCheckstandActivity.this, XiaMaiBindcardPayByCodeActivity.class);
                        intent1.putExtra("TOTAL_MONEY", totalMoney);
                        // The code screen is given lowercase keys "orderId" and "cardId", unlike
                        // the "ORDERID" key used for the add-card screen.
                        intent1.putExtra("orderId", orderId);
                        intent1.putExtra("cardId", selectedCard.getCardId());
                        startActivity(intent1);
                    }

                    @Override
                    public void onError(String error) {
                        super.onError(error);
                        SensorsTracker.trackGetCode(getString(R.string.vcode_xiamai_full_payment), false);
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so back never closes the screen directly; only the
        // dialog's leave button does.
        CommonNormalDialog commonNormalDialog = new CommonNormalDialog(context);
        commonNormalDialog.show();
        commonNormalDialog.setTv_title("确认要放弃付款？");
        commonNormalDialog.setBtn_ok("继续支付");
        commonNormalDialog.setBtn_Cancel("确认离开");
        commonNormalDialog.setTv_tip(getString(R.string.tip_pay_order));
        // The continue button just dismisses the dialog. The leave button opens the order list and
        // finishes this screen.
        commonNormalDialog.setOnChoiceListener(view -> commonNormalDialog.dismiss())
                .setOnLoseListener(new CommonNormalDialog.onLoseListener() {
                    @Override
                    public void onLose(View view) {
                        Intent intent = new Intent(XiaMaiFullPayCheckstandActivity.this, OrderListActivity.class);
                        startActivity(intent);
                        finish();
                    }
                });
    }

    /**
     * Empty and does not call super, so neither fields nor view state are saved when the system
     * asks for them.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    //显示银行卡选择对话框
    private void showBankCardDialog() {
        // The sheet is built once and kept, so rows pick up changes to cardList through
        // notifyDataSetChanged rather than a rebuild.
        if (bottomSheetDialog == null) {
            bottomSheetDialog = new MyBottomSheetDialog(context, CommonUtils2.dp2px(this, 120));
            View view = getLayoutInflater().inflate(R.layout.enum_select_dialog,
                    null);
            view.findViewById(R.id.iv_close).setOnClickListener(v -> bottomSheetDialog.dismiss());
            titleView = (TextView) view.findViewById(R.id.tv_title);
            recyclerView = (RecyclerView) view.findViewById(R.id.rv);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            recyclerView.setLayoutManager(layoutManager);
            // The adapter wraps cardList itself, so refills from loadBankCards and changes to
            // selected flags appear in the picker.
            AvailableBankCardListAdapter adapter = new AvailableBankCardListAdapter(R.layout.item_available_card, cardList);
            recyclerView.setAdapter(adapter);

            View headView = View.inflate(this, R.layout.footer_add_newcard_to_pay, null);
            newCardCheckIcon = (ImageView) headView.findViewById(R.id.iv_gouxuan_newcard);
            // At build time, the new-card check mark starts visible only when no saved cards
            // exist. After that, the row click handlers set it.
            if (cardList == null || cardList.size() == 0) {
                newCardCheckIcon.setVisibility(View.VISIBLE);
            }
            headView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing selectedCard before selectPayMethod makes updateCardPayment show
                    // the generic labels. The next tap on pay then opens the add-card screen.
                    selectedCard = null;
                    selectPayMethod(R.id.cb_card);
                    if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
                        bottomSheetDialog.dismiss();
                    }
                    payType = PAY_TYPE_CARD;
                    newCardCheckIcon.setVisibility(View.VISIBLE);

                    for (int i = 0; i < cardList.size(); i++) {
                        cardList.get(i).setSelected(false);
                    }
                    adapter.notifyDataSetChanged();

                }
            });
            adapter.addFooterView(headView);
            bottomSheetDialog.setContentView(view);
            recyclerView.addOnItemTouchListener(new OnItemClickListener() {
                @Override
                public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Every card is deselected before the tapped one is flagged, so exactly one
                    // row shows as checked.
                    for (int i = 0; i < cardList.size(); i++) {
                        cardList.get(i).setSelected(false);
                    }

                    cardList.get(position).setSelected(true);
                    selectedCard = cardList.get(position);
                    tvBankpaymentTitle.setText("快捷支付");
                    // This plain label is replaced straight away by selectPayMethod, which through
                    // updateCardPayment writes the styled label and also decides from the quota
                    // whether the button is enabled.
                    tvWhetherBanknameCode.setText(selectedCard.getBankName() +
                            "（" + selectedCard.getBankNo().substring(selectedCard.getBankNo().length() - 4) + "）");
                    selectPayMethod(R.id.cb_card);
                    adapter.notifyDataSetChanged();
                    if (newCardCheckIcon != null) newCardCheckIcon.setVisibility(View.INVISIBLE);
                    if (bottomSheetDialog != null && bottomSheetDialog.isShowing()
                            ) {
                        bottomSheetDialog.dismiss();
                    }
                }
            });
            // The title is set only when the sheet is first built.
            titleView.setText("选择银行卡");
        }
        bottomSheetDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding happens after super.onCreate. Until this call the @Bind fields are still null.
        ButterKnife.bind(this);
    }
}
