/*
 * Shows one order's details. It reads the order id, order-product id and order type from the
 * starting Intent, fetches the order from the server, and fills the address, goods list, amounts,
 * invoice, repayment plan and status-dependent buttons from the returned OrderDetailBean. For an
 * order in status 1, a single-thread executor runs a countdown that rewrites the remaining time on
 * that bean each second and posts messages to the Handler. The Handler updates the alert text or,
 * once time runs out, cancels the order. Cancelling, paying, logistics, the invoice supplement and
 * the two collapsible sections all go through one onClick by view id. orderDetail, orderStatus and
 * orderType are shared by all these paths, and bindOrderDetail re-renders everything from them
 * after the first load and after a cancel.
 */
package com.altevia.mfshop.activity.order;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.altevia.base.AbsBaseActivity;
import com.altevia.global.ApiUrl;
import com.altevia.mfshop.R;
import com.altevia.mfshop.activity.credit.HandWriteActivity;
import com.altevia.mfshop.activity.credit.StatusRouteActivity;
import com.altevia.mfshop.adapter.credit.StagesAdapter2;
import com.altevia.mfshop.adapter.kpl.OrderDetailListAdapter;
import com.altevia.mfshop.bean.order.Invoice;
import com.altevia.mfshop.bean.order.OrderDetailBean;
import com.altevia.mfshop.bean.order.OrderListGoodsBean;
import com.altevia.mfshop.bean.order.PaySuccessBean;
import com.altevia.mfshop.bean.order.StagesBean;
import com.altevia.mfshop.webview.ReturnGoodsWebViewActivity;
import com.altevia.utils.common.CommonUtils2;
import com.altevia.utils.common.MoneyUtils;
import com.altevia.utils.common.PreferenceCache;
import com.altevia.utils.http.JsonUtils2;
import com.altevia.utils.http.RequestManager;
import com.altevia.utils.http.ToastErrorCallback;
import com.altevia.view.RecycleViewDivider;
import com.altevia.view.TitleBuilder;
import com.altevia.view.dialog.CommonNormalDialog;
import com.altevia.view.dialog.FapiaoOrderGoodsDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetailActivity extends AbsBaseActivity {

	@Bind(R.id.sv)
	ScrollView sv;

	@Bind(R.id.iv_order_status)
	ImageView iv_order_status;

	@Bind(R.id.tv_delivery_status)
	TextView tv_delivery_status;

	@Bind(R.id.tv_alert_msg)
	TextView tv_alert_msg;

	@Bind(R.id.tv_accrpt_name)
	TextView tv_accrpt_name;

	@Bind(R.id.tv_accrpt_tel)
	TextView tv_accrpt_tel;

	@Bind(R.id.tv_accept_address)
	TextView tv_accept_address;

	@Bind(R.id.rv_goods)
	RecyclerView rv_goods;

	@Bind(R.id.tv_order_no)
	TextView tv_order_no;

	@Bind(R.id.tv_order_time)
	TextView tv_order_time;

	@Bind(R.id.tv_order_money)
	TextView tv_order_money;

	@Bind(R.id.tv_fapiao_type)
	TextView tv_fapiao_type;

	@Bind(R.id.tv_fapiao_taitou)
	TextView tv_fapiao_taitou;

	@Bind(R.id.tv_fapiao_content)
	TextView tv_fapiao_content;

	@Bind(R.id.tv_fapiao_email)
	TextView tv_fapiao_email;

	@Bind(R.id.tv_downpayment_total)
	TextView tv_downpayment_total;
	@Bind(R.id.tv_goods_downpayment)
	TextView tv_goods_downpayment;
	@Bind(R.id.tv_charge_fee)
	TextView tv_charge_fee;
	@Bind(R.id.tv_freight_fee)
	TextView tv_freight_fee;

	@Bind(R.id.tv_payback_per_period)
	TextView tv_payback_per_period;
	@Bind(R.id.tv_stage_money)
	TextView tv_stage_money;

	@Bind(R.id.lv_payback_plan)
	ListView lv_payback_plan;

	@Bind(R.id.tv_real_payment_bottom)
	TextView tv_real_payment_bottom;

	@Bind(R.id.tv_real_payment)
	TextView tv_real_payment;

	@Bind(R.id.ll_downpayment_detail)
	LinearLayout ll_downpayment_detail;

	@Bind(R.id.tv_coupon_money_stage)
	TextView tv_coupon_money_stage;

	@Bind(R.id.ll_full_coupon)
	LinearLayout ll_full_coupon;
	@Bind(R.id.tv_coupon_full)
	TextView tv_coupon_full;
	@Bind(R.id.ll_fapiao_container)
	LinearLayout ll_fapiao_container;

	@Bind(R.id.ll_payback_plan_detail)
	LinearLayout ll_payback_plan_detail;

	@Bind(R.id.tv_cancel)
	TextView tv_cancel;
	@Bind(R.id.tv_go_pay)
	TextView tv_go_pay;

	@Bind(R.id.rl_unpay)
	RelativeLayout rl_unpay;
	@Bind(R.id.rl_payment_inside)
	RelativeLayout rl_payment_inside;

	/**
	 * Created in initGoodsList over the initially empty products list. bindOrderDetail later hands
	 * it the server's product list through setNewData.
	 */
	private OrderDetailListAdapter goodsAdapter;
	/**
	 * Created over the empty stages list. bindOrderDetail passes it the server's stages through
	 * setStages when that list is non-empty.
	 */
	private StagesAdapter2 stagesAdapter;

	/**
	 * Both ids come from the Intent and are sent as request parameters. A missing extra becomes
	 * the text "null" through String.valueOf.
	 */
	private String orderId;
	private String orderProductId;
	/**
	 * Stays null until loadOrderDetail succeeds. The countdown task, the Handler and the click
	 * handlers all read and change this same object.
	 */
	private OrderDetailBean orderDetail;
	/**
	 * Starts empty for the adapter; bindOrderDetail reassigns it to the bean's product list.
	 */
	List<PaySuccessBean.Product> products = new ArrayList<>();
	private List<StagesBean> stages = new ArrayList<>();

	@Bind(R.id.ll_ordertype_bystages)
	LinearLayout ll_ordertype_bystages;
	@Bind(R.id.ll_ordertype_full)
	LinearLayout ll_ordertype_full;
	@Bind(R.id.tv_goods_totalmoney_full)
	TextView tv_goods_totalmoney_full;

	@Bind(R.id.tv_post_money_full)
	TextView tv_post_money_full;

	@Bind(R.id.tv_wuliu_time)
	TextView tv_wuliu_time;

	@Bind(R.id.rl_commission_chargefee)
	RelativeLayout rl_commission_chargefee;

	@Bind(R.id.ll_payment_title_bottom)
	LinearLayout ll_payment_title_bottom;
	@Bind(R.id.tv_pay_title)
	TextView tv_pay_title;
	@Bind(R.id.tv_pay_title_bottom)
	TextView tv_pay_title_bottom;
	@Bind(R.id.tv_supplement_fapiao)
	TextView tv_supplement_fapiao;
	/**
	 * 1 means full payment and 2 means by stages, read from TYPECODE. The default 0 matches
	 * neither, so the type-specific toggles leave the layout's own visibility in place.
	 */
	private int orderType;
	private static final int TYPE_FULL = 1;
	private static final int TYPE_STAGES = 2;
	/**
	 * Status codes as this class uses them: 1 starts the countdown, -3 is cancelled, 3 and 4 allow
	 * the logistics view, 2 and -4 get the refund wording, -1 and 100 change the pay button's
	 * target, and 41 opens the return-goods page.
	 */
	private int orderStatus;
	/**
	 * Two hours in milliseconds: 1000 × 60 × 60 × 2 = 7,200,000. An unpaid order's deadline is its
	 * creation time plus this value.
	 */
	private long cancelTimeoutMillis = 1000 * 60 * 60 * 2;
	private CountDownTimer countDownTimer;
	private int hour = 0;
	private int minute = 0;
	private int second = 0;
	/**
	 * Holds at most one countdown thread. startCountDown replaces it with a new pool each time,
	 * and onDestroy or a successful cancel shuts it down and sets it to null.
	 */
	ExecutorService executor = Executors.newFixedThreadPool(1);

	/**
	 * The no-argument Handler uses the looper of the thread that builds the activity, so
	 * handleMessage runs on the UI thread and may touch views. The countdown thread only sends
	 * messages to it.
	 */
	Handler handler = new Handler() {

		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Tick: rewrites the alert with the time text the countdown thread has just stored on
			// orderDetail. The null check covers a message arriving after unbind, and the status
			// check stops updates once the order is no longer unpaid.
			case 1:
				if (tv_alert_msg != null && orderStatus == 1) {
					tv_alert_msg.setText("还剩" + orderDetail.getTimeText() + "订单将被取消");
				}
				break;
			// Time is up: the loop and its executor are stopped first so no further ticks arrive.
			// The bean is then marked cancelled, and the server is asked to cancel the order.
			case 2:
				if (countDownTask != null) {
					countDownTask.setFinished(true);
				}
				if (executor != null) {
					executor.shutdownNow();
				}
				orderDetail.setStatus(-3);
				cancelOrder();
				break;
			}
			super.handleMessage(msg);
		}

	};
	/**
	 * The task currently running on executor, kept so it can be told to stop; startCountDown
	 * replaces it.
	 */
	private CountDownTask countDownTask;
	/**
	 * Built once, on first use, so its title and tip reflect the order status at that moment.
	 */
	private CommonNormalDialog cancelDialog;
	private FapiaoOrderGoodsDialog fapiaoGoodsDialog;
	/**
	 * Goods shown in the invoice-supplement dialog. loadOrderGoods fetches them on demand, and
	 * later clicks reuse the stored list.
	 */
	private List<OrderListGoodsBean> orderGoodsList;

	/**
	 * An inner class, so it reaches the activity's handler. It keeps its own reference to the bean
	 * it counts down, and its loop ends only when finished is set.
	 */
	class CountDownTask implements Runnable {
		boolean finished;
		private OrderDetailBean orderDetail;

		public CountDownTask(OrderDetailBean orderDetail) {
			this.orderDetail = orderDetail;
		}

		public void setFinished(boolean finished) {
			this.finished = finished;
		}

		@Override
		public void run() {
			// Each pass sleeps one second, then derives the display text from the remaining
			// milliseconds and sends exactly one message.
			while (true) {
				if (finished) {
					return;
				}
				try {
					Thread.sleep(1000);
					long t = orderDetail.getCountTime();
					// Splits t into days, then the hours, minutes and seconds of the remainder.
					// For t = 5,430,000 this gives 0 days, 1 hour, 30 minutes and 30 seconds.
					long day = t / (1000 * 24 * 60 * 60);// 单位：天
					long hour = (t - day * (1000 * 24 * 60 * 60)) / (1000 * 60 * 60);// 单位：小时
					long minute = (t - day * (1000 * 24 * 60 * 60) - hour * (1000 * 60 * 60)) / (1000 * 60);// 单位：分钟
					long second = (t - day * (1000 * 24 * 60 * 60) - hour * (1000 * 60 * 60) - minute * (1000 * 60)) / 1000;// 单位：秒
					String dayText;
					String minuteText;
					String timeText;
					// With at least an hour left, the text shows hours and minutes, for example
					// "1小时30分" for the example above. Below an hour it shows minutes and seconds,
					// so 90,000 ms gives "1分30秒". Whole days are not part of the text.
					if (hour > 0) {
						dayText = hour + "";
						timeText = dayText + "小时" + minute + "分";
						orderDetail.setTimeText(timeText);
					} else {
						minuteText = minute + "分";
						String secondText = second + "秒";
						timeText = minuteText + secondText;
						orderDetail.setTimeText(timeText);
					}
					Message msg = new Message();
					// With more than a second left, the bean counts down by 1000 ms. Otherwise the
					// count is set to zero, the bean is marked cancelled and the expiry message is
					// sent, after which the Handler stops this loop.
					if (t > 1000) {
						msg.what = 1;
						orderDetail.setCountTime(t - 1000);
					} else {
						orderDetail.setCountTime(0);
						msg.what = 2;
						orderDetail.setStatus(-3);
					}
					handler.sendMessage(msg);
				} catch (Exception e) {

				}
			}
		}

	}

	@Override
	protected void initListener() {

	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_order_detail_info;
	}

	@Override
	protected void initTitle() {
		super.initTitle();
		new TitleBuilder(this).withBackIcon().setMiddleTitleText(getString(R.string.activity_label_order_detail));
	}

	/**
	 * Order matters here. The order type must be read before the type views are toggled, and both
	 * adapters must exist before loadOrderDetail's response calls bindOrderDetail.
	 */
	@Override
	protected void initData() {
		readIntentExtras();
		updateOrderTypeViews();
		initGoodsList();
		initPaybackPlan();
		loadOrderDetail();
	}

	/**
	 * Shows the section for the current type and hides the other one; an unknown type changes
	 * neither.
	 */
	private void updateOrderTypeViews() {
		switch (orderType) {
		case TYPE_FULL:
			ll_ordertype_bystages.setVisibility(View.GONE);
			ll_ordertype_full.setVisibility(View.VISIBLE);
			break;
		case TYPE_STAGES:
			ll_ordertype_bystages.setVisibility(View.VISIBLE);
			ll_ordertype_full.setVisibility(View.GONE);
			break;
		}
	}

	/**
	 * Keeps the countdown from outliving the screen. It shuts the executor down, tells the task to
	 * finish, and drops queued Handler messages so no tick or expiry cancel is handled after
	 * destruction.
	 */
	@Override
	protected void onDestroy() {
		if (executor != null) {
			executor.shutdownNow();
			executor = null;
		}
		// 倒计时线程会吞掉中断，需显式结束
		if (countDownTask != null) {
			countDownTask.setFinished(true);
		}
		countDownTask = null;
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}
		super.onDestroy();
	}

	/**
	 * The adapter starts on the empty stages list and is refilled after the order loads.
	 */
	private void initPaybackPlan() {
		stagesAdapter = new StagesAdapter2(this, stages);
		lv_payback_plan.setAdapter(stagesAdapter);
	}

	private void initGoodsList() {
		goodsAdapter = new OrderDetailListAdapter(R.layout.item_order_goods_detail, products);
		rv_goods.setAdapter(goodsAdapter);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
		rv_goods.setLayoutManager(linearLayoutManager);
		// Adds a 0.5 dp divider between goods rows in the bg_main colour, converted to pixels by
		// dip2px.
		rv_goods.addItemDecoration(new RecycleViewDivider(context, LinearLayoutManager.HORIZONTAL, CommonUtils2.dip2px(this, 0.5F), getResources().getColor(R.color.bg_main)));
	}

	/**
	 * TYPECODE defaults to 0 when absent; absent string extras come back as null.
	 */
	protected void readIntentExtras() {
		Intent intent = getIntent();
		orderId = intent.getStringExtra("ORDERID");
		orderProductId = intent.getStringExtra("ORDERPRODUCTID");
		orderType = intent.getIntExtra("TYPECODE", 0);
	}

	/**
	 * Sends both ids trimmed. An empty response or a null parse result leaves the screen
	 * unrendered, with sv in its initial state, and request errors go to ToastErrorCallback's
	 * handling.
	 */
	private void loadOrderDetail() {
		String url = RequestManager.buildUrl(this, "/cust/order/details.json");
		Map<String, String> params = new HashMap<>();
		params.put("orderId", String.valueOf(orderId).trim());
		params.put("orderProductId", String.valueOf(orderProductId).trim());
		RequestManager.getInstance(this).requestString(url, params, new ToastErrorCallback(this) {
			@Override
			public void onSuccess(String result) {
				if (!TextUtils.isEmpty(result)) {
					orderDetail = JsonUtils2.fromJson2(result, OrderDetailBean.class);
					if (orderDetail != null) {
						bindOrderDetail();
					}
				}
			}

			@Override
			public void onError(String msg) {
				// 提示错误
				super.onError(msg);
			}
		}, true);
	}

	/**
	 * Renders the whole screen from orderDetail and orderType. Because it runs again after a
	 * cancel, every view it sets is overwritten rather than added to, and sv is made visible only
	 * after the data is in place.
	 */
	private void bindOrderDetail() {
		orderStatus = orderDetail.getStatus();
		updateStatusIcon(orderStatus);
		// A cancelled order (-3) shows a fixed label instead of the server's status name.
		tv_delivery_status.setText(orderStatus == -3 ? "已取消" : orderDetail.getStatusName());
		tv_accrpt_name.setText(orderDetail.getName());
		String custMoblie = orderDetail.getCustMoblie();
		// Masks the phone number, keeping its first three and last four characters, so 13812345678
		// becomes 138****5678. The value needs at least three characters.
		tv_accrpt_tel.setText(custMoblie.substring(0, 3) + "****" + custMoblie.substring(custMoblie.length() - 4));
		tv_accept_address.setText(orderDetail.getAddress());
		int priceDisplayStyle = orderDetail.getPriceDisplayStyle();
		// Style 1 on an instalment order shows the down payment plus the monthly amount times the
		// period count, for example ¥100.00+¥50.00x12. Every other case shows the total price.
		if (priceDisplayStyle == 1 && orderType == TYPE_STAGES) {
			tv_order_money.setText("订单金额：\u00a5" + MoneyUtils.formatMoney(orderDetail.getPayPrice()) + "+" + "\u00a5" + MoneyUtils.formatMoney(orderDetail.getMonthAmt()) + "x" + orderDetail.getPeriod() + "");
		} else {
			tv_order_money.setText("订单金额：\u00a5" + MoneyUtils.formatTotalPrice(orderDetail.getTotalPrice()));
		}
		// The adapter only gets new data when the list is non-empty, so an empty product list
		// leaves any earlier rows in place.
		products = orderDetail.getProducts();
		if (!CommonUtils2.isEmpty(products)) {
			goodsAdapter.setPayMode(priceDisplayStyle);
			goodsAdapter.setLayoutMode(orderType);
			goodsAdapter.setNewData(products);
			goodsAdapter.notifyDataSetChanged();
		}
		tv_order_no.setText("订单编号：" + orderDetail.getOrderId());
		tv_order_time.setText("下单时间：" + CommonUtils2.formatDate(orderDetail.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
		tv_goods_totalmoney_full.setText("\u00a5" + MoneyUtils.formatMoney(orderDetail.getProductPrice()));
		// 根据返回结果是否展示发票信息
		int isInvoice = orderDetail.getIsInvoice();
		// With invoice flag 1, the section is shown and filled if the bean carries invoice
		// details. With 0, the section is hidden and the supplement button appears only for
		// statuses 3 and 4. Any other value changes neither.
		if (isInvoice == 1) {
			ll_fapiao_container.setVisibility(View.VISIBLE);
			Invoice invoice = orderDetail.getInvoice();
			if (invoice != null) {
				tv_fapiao_type.setText("发票类型：" + invoice.getType());
				tv_fapiao_taitou.setText("发票抬头：" + invoice.getRaised());
				tv_fapiao_content.setText("发票内容：" + invoice.getContentType());
				tv_fapiao_email.setText("发票接收邮箱：" + invoice.getEmail());
			}
		} else if (isInvoice == 0) {
			tv_fapiao_type.setText("发票类型：不需要发票");
			ll_fapiao_container.setVisibility(View.GONE);
			if (3 == orderStatus || 4 == orderStatus) {
				tv_supplement_fapiao.setVisibility(View.VISIBLE);
			} else {
				tv_supplement_fapiao.setVisibility(View.GONE);
			}
		}
		tv_downpayment_total.setText("\u00a5" + MoneyUtils.formatMoney(orderDetail.getPayPrice()));
		tv_goods_downpayment.setText("\u00a5" + MoneyUtils.formatMoney(orderDetail.getDownPaymentFee()));

		tv_charge_fee.setText("\u00a5" + MoneyUtils.formatMoney(orderDetail.getCommissionChargeFee()));

		if (orderDetail.getCommissionChargeFee() == 0) {
			// 金额为 0，不显示
			rl_commission_chargefee.setVisibility(View.GONE);
		} else {
			rl_commission_chargefee.setVisibility(View.VISIBLE);
		}

		// The freight fee fills both the instalment and the full-payment sections.
		tv_freight_fee.setText("\u00a5" + MoneyUtils.formatMoney(orderDetail.getTransportationPrice()));

		tv_post_money_full.setText("\u00a5" + MoneyUtils.formatMoney(orderDetail.getTransportationPrice()));

		tv_payback_per_period.setText("\u00a5" + MoneyUtils.formatMoney(orderDetail.getMonthAmt()) + "（" + orderDetail.getPeriod() + "期）");
		tv_stage_money.setText("分期金额\u00a5" + MoneyUtils.formatMoney(orderDetail.getLoanAmt()));
		// As with products, an empty stage list keeps the plan rows already shown.
		stages = orderDetail.getStages();
		if (!CommonUtils2.isEmpty(stages)) {
			stagesAdapter.setStages(stages);
			stagesAdapter.notifyDataSetChanged();
		}
		tv_real_payment_bottom.setText("\u00a5" + MoneyUtils.formatMoney(orderDetail.getPayPrice()));
		tv_real_payment.setText("\u00a5" + MoneyUtils.formatMoney(orderDetail.getPayPrice()));

		updateButtonsByStatus(orderDetail.getStatus());
		updateStatusViews();

		// The scroll view is shown once content is filled.
		sv.setVisibility(View.VISIBLE);

		updateCouponViews();
	}

	/**
	 * A non-zero coupon saving appears in the instalment line for type 2 and in the full-payment
	 * row for any other type. A zero saving hides both.
	 */
	private void updateCouponViews() {
		long couponSavePrice = orderDetail.getCouponSavePrice();
		if (couponSavePrice != 0) {
			tv_coupon_money_stage.setText(String.format(getResources().getString(R.string.coupon_amount_text), MoneyUtils.formatMoney(couponSavePrice)));
			tv_coupon_full.setText("-" + MoneyUtils.formatMoney(couponSavePrice));
			if (orderType == TYPE_STAGES) {
				ll_full_coupon.setVisibility(View.GONE);
				tv_coupon_money_stage.setVisibility(View.VISIBLE);
			} else {
				ll_full_coupon.setVisibility(View.VISIBLE);
				tv_coupon_money_stage.setVisibility(View.GONE);
			}
		} else {
			tv_coupon_money_stage.setVisibility(View.GONE);
			ll_full_coupon.setVisibility(View.GONE);
		}
	}

	/**
	 * The status chooses the alert text, the trailing arrow and the logistics time. Statuses -4, 2
	 * and 3 also set the status icon again, overriding updateStatusIcon, which would give -4 the
	 * cancelled icon.
	 */
	private void updateStatusViews() {
		// setCompoundDrawables draws a drawable at its own bounds, so statuses 3 and 4 set the
		// arrow's bounds to its minimum size before attaching it.
		Drawable drawable = getResources().getDrawable(R.mipmap.icon_right_arrow_border);
		switch (orderStatus) {
		case -4:
		case 2:
			iv_order_status.setImageResource(R.mipmap.icon_status_daishenhe);
			tv_alert_msg.setText("请注意接听021开头客服电话");
			tv_alert_msg.setCompoundDrawables(null, null, null, null);
			break;

		case -3:
			tv_alert_msg.setText("您的订单已取消");
			tv_alert_msg.setCompoundDrawables(null, null, null, null);
			break;

		// Unpaid: the alert text is written by the countdown's Handler messages, not here.
		case 1:
			startCountDown();
			tv_alert_msg.setCompoundDrawables(null, null, null, null);
			break;

		case 3:
			iv_order_status.setImageResource(R.mipmap.icon_status_daishouhuo);

			tv_alert_msg.setText(orderDetail.getLogisticsDescribe());
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			tv_alert_msg.setCompoundDrawables(null, null, drawable, null);

			tv_wuliu_time.setVisibility(View.VISIBLE);
			tv_wuliu_time.setText(orderDetail.getLogisticsNewDate());

			break;

		case 4:
			tv_alert_msg.setText(orderDetail.getLogisticsDescribe());
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			tv_alert_msg.setCompoundDrawables(null, null, drawable, null);

			tv_wuliu_time.setVisibility(View.VISIBLE);
			tv_wuliu_time.setText(orderDetail.getLogisticsNewDate());
			break;

		default:
			// Only the default case hides the logistics time; -4, 2, -3 and 1 leave its visibility
			// as it was.
			tv_wuliu_time.setVisibility(View.GONE);
			tv_alert_msg.setText("");
			tv_alert_msg.setCompoundDrawables(null, null, null, null);
			break;
		}

		// Status 1 gets one pair of titles and every other status another. Any orderType other
		// than TYPE_FULL, including 0, takes the down-payment pair.
		if (orderType == TYPE_FULL) {
			switch (orderStatus) {

			case 1:
				tv_pay_title_bottom.setText("需付款");
				tv_pay_title.setText("需付款");
				break;

			default:
				tv_pay_title_bottom.setText("实付款");
				tv_pay_title.setText("实付款");
				break;
			}
		} else {
			switch (orderStatus) {

			case 1:
				tv_pay_title_bottom.setText("需付首付");
				tv_pay_title.setText("需付首付");
				break;

			default:
				tv_pay_title_bottom.setText("实付首付");
				tv_pay_title.setText("实付首付");
				break;
			}
		}
	}

	/**
	 * The parameter shadows the field. Any status not listed, -3 included, gets the cancelled
	 * icon.
	 */
	private void updateStatusIcon(int orderStatus) {
		switch (orderStatus) {
		case 1:
			iv_order_status.setImageResource(R.mipmap.icon_order_daizhifu);
			break;

		case 2:
			iv_order_status.setImageResource(R.mipmap.icon_status_daishenhe);
			break;

		case 3:
			iv_order_status.setImageResource(R.mipmap.icon_status_daishouhuo);
			break;

		case 4:
			iv_order_status.setImageResource(R.mipmap.icon_status_yiwancheng);
			break;

		case -3:
		default:
			iv_order_status.setImageResource(R.mipmap.icon_status_yiquxiao);
			break;
		}

	}

	/**
	 * The deadline is createTime + 7,200,000, and the remaining time is the deadline minus the
	 * server time newDate. An order created 1.5 hours before newDate therefore has 1,800,000 ms
	 * left.
	 */
	private void startCountDown() {
		orderDetail.setStartTime(orderDetail.getCreateTime());
		orderDetail.setNowTime(orderDetail.getNewDate());
		orderDetail.setEndTime(orderDetail.getStartTime() + cancelTimeoutMillis);
		orderDetail.setCountTime(orderDetail.getEndTime() - orderDetail.getNowTime());
		// Any earlier task and its pool are stopped before a new one starts, so a second bind does
		// not leave two threads decrementing the same bean.
		if (countDownTask != null) {
			countDownTask.setFinished(true);
		}
		executor.shutdownNow();
		countDownTask = new CountDownTask(orderDetail);
		// A new pool is created because a shut-down executor rejects new tasks.
		executor = Executors.newFixedThreadPool(1);
		executor.execute(countDownTask);
	}

	/**
	 * The title and tip depend on orderStatus at first creation. Statuses with no matching branch,
	 * such as 41, get no tip set here.
	 */
	public void showCancelDialog() {
		if (cancelDialog == null) {
			cancelDialog = new CommonNormalDialog(this);
			if (2 == orderStatus) {
				cancelDialog.setTv_title("申请退款");
			} else {
				cancelDialog.setTv_title("温馨提示");
			}
			if (orderStatus == -1) {
				cancelDialog.setTv_tip(getResources().getString(R.string.cancel_order_with_payback_alert));
			} else if (orderStatus == 1) {
				cancelDialog.setTv_tip(getResources().getString(R.string.cancel_order_alert));
			} else if ((2 == orderStatus) || orderStatus == -4) {
				cancelDialog.setTv_tip(getResources().getString(R.string.order_with_payback_alert));
			}
			cancelDialog.setBtn_ok("确定");
			cancelDialog.setBtn_Cancel("取消");

			// Cancelling the dialog only closes it.
			cancelDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					if (cancelDialog.isShowing()) {
						cancelDialog.cancel();
					}
				}
			});
			// Confirm sends the cancel request and closes the dialog. The screen changes only when
			// the request succeeds.
			cancelDialog.setOnChoiceListener(new CommonNormalDialog.onChoiceListener() {
				@Override
				public void onConfirm(View v) {
					cancelOrder();
					if (cancelDialog.isShowing()) {
						cancelDialog.cancel();
					}
				}
			});
		}
		cancelDialog.show();
	}

	/**
	 * Called from the dialog's confirm button and from the Handler on expiry. On success, the body
	 * is parsed but its content is not used. The method then stops the countdown executor, marks
	 * the bean cancelled and re-renders the screen.
	 */
	private void cancelOrder() {
		String url = RequestManager.buildUrl(this, ApiUrl.ORDER_CANCEL_PATH);
		Map<String, String> params = new HashMap<>();
		params.put("orderId", String.valueOf(orderId));
		RequestManager.getInstance(this).requestString(url, params, new ToastErrorCallback(this) {
			@Override
			public void onSuccess(String result) {

				if (!TextUtils.isEmpty(result)) {
					try {
						new JSONObject(result);

					} catch (JSONException e) {

					}
				}
				if (executor != null) {
					executor.shutdownNow();
					executor = null;
				}
				if (orderDetail != null) {
					orderDetail.setStatus(-3);
				}
				bindOrderDetail();
				// Sticky, so a subscriber that registers after this post still receives the
				// refresh event.
				EventBus.getDefault().postSticky("refresh_orderlist");
			}

			@Override
			public void onError(String msg) {
				super.onError(msg);
			}
		}, true);
	}

	/**
	 * Handles the six views the view binder wires to this method, telling them apart by id.
	 */
	@OnClick({ R.id.tv_cancel, R.id.tv_go_pay, R.id.tv_alert_msg, R.id.tv_supplement_fapiao, R.id.ll_payback_plan, R.id.ll_downpayment })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tv_cancel:
			// Status 3 does nothing here, and status 4 also opens nothing. Status 41 opens the
			// return-goods web page with the stored login token appended. Every other status opens
			// the cancel dialog.
			if (3 != orderStatus) {
				if (41 == orderStatus) {
					Intent intent = new Intent(this, ReturnGoodsWebViewActivity.class);
					intent.putExtra("TITLE", "退货返修");
					intent.putExtra("url", ApiUrl.QUIT_GOODS_URL + "?token=" + PreferenceCache.getInstance(this).getString("token", ""));
					startActivity(intent);
				} else if (2 == orderStatus) {
					showCancelDialog();
				} else if (4 != orderStatus) {
					showCancelDialog();
				}
			}
			break;
		case R.id.tv_go_pay:
			// Status -1 goes to the status router, 1 to the checkstand for the order type with the
			// pay price, and 100 to the signature screen. With orderType 0, status 1 does nothing.
			if (-1 == orderStatus) {
				StatusRouteActivity.routeByPage(this);
			} else if (1 == orderStatus) {
				if (TYPE_FULL == orderType) {
					Intent intent = new Intent(this, XiaMaiFullPayCheckstandActivity.class);
					intent.putExtra("ORDERID", String.valueOf(orderDetail.getOrderId()));
					intent.putExtra("TOTAL_MONEY", orderDetail.getPayPrice());
					startActivity(intent);
				} else if (TYPE_STAGES == orderType) {
					Intent intent = new Intent(this, XiaMaiStagesCheckstandActivity.class);
					intent.putExtra("ORDERID", String.valueOf(orderDetail.getOrderId()));
					intent.putExtra("TOTAL_MONEY", orderDetail.getPayPrice());
					startActivity(intent);
				}
			} else if (100 == orderStatus) {
				Intent intent = new Intent(this, HandWriteActivity.class);
				intent.putExtra("name", PreferenceCache.getInstance(this).getString(PreferenceCache.custName, ""));
				intent.putExtra("OPSTYPS", "4");
				startActivity(intent);
			}
			break;
		// Goods are fetched once; after that, the stored list opens the dialog directly.
		case R.id.tv_supplement_fapiao:
			if (!CommonUtils2.isEmpty(orderGoodsList)) {
				showFapiaoDialog();
			} else {
				loadOrderGoods();
			}
			break;

		// Only statuses 3 and 4 open the logistics screen, which receives the first product's id
		// when the order has products.
		case R.id.tv_alert_msg:
			if (3 == orderStatus || 4 == orderStatus) {
				Intent intent = new Intent(this, LogisticsDetailActivity.class);
				intent.putExtra("ORDER_ID", orderId);
				List<PaySuccessBean.Product> products = orderDetail.getProducts();
				if (!CommonUtils2.isEmpty(products)) {
					intent.putExtra("PRODUCT_ID", products.get(0).getProductId());
				}
				startActivity(intent);
			}
			break;
		// Toggles between GONE and VISIBLE; an INVISIBLE section is left unchanged.
		case R.id.ll_downpayment:
			if (ll_downpayment_detail.getVisibility() == View.GONE) {
				ll_downpayment_detail.setVisibility(View.VISIBLE);
			} else if (ll_downpayment_detail.getVisibility() == View.VISIBLE) {
				ll_downpayment_detail.setVisibility(View.GONE);
			}
			break;
		case R.id.ll_payback_plan:
			if (ll_payback_plan_detail.getVisibility() == View.GONE) {
				ll_payback_plan_detail.setVisibility(View.VISIBLE);
			} else if (ll_payback_plan_detail.getVisibility() == View.VISIBLE) {
				ll_payback_plan_detail.setVisibility(View.GONE);
			}

			break;
		default:
			break;
		}
	}

	/**
	 * The dialog is built once, and its goods list is refreshed on each show. Confirm opens the
	 * invoice form with the same ids, type and status, then finishes this screen.
	 */
	private void showFapiaoDialog() {
		if (fapiaoGoodsDialog == null) {
			fapiaoGoodsDialog = new FapiaoOrderGoodsDialog(this);
			fapiaoGoodsDialog.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					switch (v.getId()) {
					case R.id.tv_ok:
						Intent intent = new Intent(OrderDetailActivity.this, FapiaoAdditionalSaveActivity.class);
						intent.putExtra("ORDERID", String.valueOf(orderId));
						intent.putExtra("TYPECODE", orderType);
						intent.putExtra("ORDERPRODUCTID", orderProductId);
						intent.putExtra("ORDER_STATUS_CODE", orderStatus);
						startActivity(intent);
						finish();
						break;

					default:
						break;
					}
				}
			});
		}
		fapiaoGoodsDialog.setOrderListGoodsBeanList(orderGoodsList);
		fapiaoGoodsDialog.show();
	}

	private void loadOrderGoods() {
		String url = RequestManager.buildUrl(this, "/cust/order/productList.json");
		Map<String, String> params = new HashMap<>();
		params.put("orderId", String.valueOf(orderId));
		RequestManager.getInstance(this).requestString(url, params, new ToastErrorCallback(this) {
			@Override
			public void onSuccess(String result) {
				// The literal "[]" is treated like an empty response, so no dialog opens for an
				// order without goods.
				if (!TextUtils.isEmpty(result) && !"[]".equals(result)) {
					orderGoodsList = JsonUtils2.parseJsonArray(result, OrderListGoodsBean.class);
					if (!CommonUtils2.isEmpty(orderGoodsList)) {
						showFapiaoDialog();
					}
				}
			}

			@Override
			public void onError(String msg) {
				super.onError(msg);
			}
		}, true);
	}

	/**
	 * 对按钮的显示都进行处理
	 *
	 * @param orderStatus 订单状态
	 */

	public void updateButtonsByStatus(int orderStatus) {
		// Picks which bottom bar is shown. Statuses outside both lists leave both bars as they
		// were.
		switch (orderStatus) {
		case -4:
		case -1:
		case 1:
		case 2:
		case 41:
		case 100:
			rl_unpay.setVisibility(View.VISIBLE);
			rl_payment_inside.setVisibility(View.GONE);
			break;

		case -3:
		case -2:
		case 3:
		case 4:
			rl_unpay.setVisibility(View.GONE);
			rl_payment_inside.setVisibility(View.VISIBLE);
			break;

		default:
			break;
		}

		// Statuses -1 and 100 get their own pay-button label; every other status gets the pay
		// label.
		switch (orderStatus) {
		case -1:
			tv_go_pay.setText("去认证");
			break;
		case 100:
			tv_go_pay.setText("重新签名");
			break;
		default:
			tv_go_pay.setText("去支付");
			break;

		}

		// The pay button is visible only for -1, 1 and 100, the three statuses that onClick
		// handles for it.
		switch (orderStatus) {
		case -1:
		case 1:
		case 100:
			tv_go_pay.setVisibility(View.VISIBLE);
			break;

		default:
			tv_go_pay.setVisibility(View.GONE);
			break;
		}

		// Sets the cancel-button label per status. The default label covers 1, -1, 100, -2, -3 and
		// any unknown code.
		switch (orderStatus) {
		case -4:
		case 2:
			tv_cancel.setText("申请退款");
			break;

		case 3:
			tv_cancel.setText("查看物流");
			break;

		case 4:
			tv_cancel.setText("已完成");
			break;
		case 41:
			tv_cancel.setText("申请售后");
			break;

		default:
			tv_cancel.setText("取消订单");
			break;
		}

		// Status 3 is not in the visible list, so the label set for it above stays hidden.
		switch (orderStatus) {
		case -4:
		case -1:
		case 1:
		case 2:
		case 4:
		case 41:
			tv_cancel.setVisibility(View.VISIBLE);
			break;

		default:
			tv_cancel.setVisibility(View.GONE);
			break;
		}

	}

}
