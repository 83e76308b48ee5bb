/*
 * Shows one order's details and lets the user cancel the order. The @Bind view fields are filled
 * by the matching binder. showCancelDialog builds a confirmation dialog once and reuses it, and
 * confirming sends a cancel request carrying orderId through RequestManager.
 */
package com.altevia.mfshop.activity.order;

import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.altevia.base.AbsBaseActivity;
import com.altevia.global.ApiUrl;
import com.altevia.mfshop.R;
import com.altevia.utils.http.RequestManager;
import com.altevia.utils.http.ToastErrorCallback;
import com.altevia.view.TitleBuilder;
import com.altevia.view.dialog.CommonNormalDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FullOrderDetailActivity extends AbsBaseActivity{

	@Bind(R.id.iv_order_status)
	ImageView iv_order_status;
	@Bind(R.id.tv_delivery_status)
	TextView tv_delivery_status;
	@Bind(R.id.tv_left_time)
	TextView tv_left_time;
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
	@Bind(R.id.tv_goods_totalmoney)
	TextView tv_goods_totalmoney;
	@Bind(R.id.tv_post_money)
	TextView tv_post_money;
	@Bind(R.id.tv_real_payment)
	TextView tv_real_payment;
	
	private CommonNormalDialog cancelDialog;
	private CountDownTimer countDownTimer;
    /**
     * 10*60*1000 evaluates to 600000 milliseconds.
     */
    private long countDownMillis =10*60*1000;//10分钟
    private int orderId;
    private int orderStatus;
    /**
     * paybackStatus picks the cancel dialog's tip: -1 or 2 select the payback alert, and 1 selects
     * the plain alert.
     */
    private int paybackStatus;
    
	@Override
	protected int getLayoutId() {
		return R.layout.activity_full_order_detail_info;
	}

	@Override
	protected void initViews() {
		
	}

	@Override
	protected void initData() {
		
	}

	@Override
	protected void initTitle() {
		// super.initTitle runs first, then the header gets a back icon and the middle title.
		super.initTitle();
		new TitleBuilder(this).withBackIcon()
		.setMiddleTitleText("订单详情");
	}	
	
	/**
	 * 弹出取消订单Dialog
	 */
	public void showCancelDialog()
	{
		// The dialog is built only on the first call and reused afterwards, so the tip chosen here
		// from paybackStatus is fixed from then on, even if the field changes. Any paybackStatus
		// other than -1, 1 or 2 leaves the tip unset.
		if (cancelDialog == null) {
			cancelDialog = new CommonNormalDialog(this);
			cancelDialog.setTv_title("温馨提示");
			if(paybackStatus == -1||paybackStatus == 2){
				cancelDialog.setTv_tip(getResources().getString(R.string.cancel_order_with_payback_alert));
			}else if (paybackStatus == 1) {
				cancelDialog.setTv_tip(getResources().getString(R.string.cancel_order_alert));
			}
			cancelDialog.setBtn_ok("确定");
			cancelDialog.setBtn_Cancel("取消");
			
			cancelDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				
				@Override
				public void onCancel(DialogInterface dialog) {
					if (cancelDialog.isShowing()) {
						cancelDialog.cancel();
					}
				}
			});
			
			cancelDialog.setOnChoiceListener(new CommonNormalDialog.onChoiceListener() {
				
				@Override
				public void onConfirm(View v) {
					// cancelOrder is issued before the dialog closes; its outcome is handled in
					// the request callback, not here.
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
	 * 取消订单网络请求
	 */
	private void cancelOrder() {
		String url=RequestManager.buildUrl(FullOrderDetailActivity.this, ApiUrl.ORDER_CANCEL_PATH);
		Map<String, String> params=new HashMap<String, String>();
		// orderId is sent as its decimal string, so 1234 becomes "1234".
		params.put("orderId", String.valueOf(orderId));
		RequestManager.getInstance(this).requestString(url, params, new ToastErrorCallback(FullOrderDetailActivity.this) {
			@Override
			public void onSuccess(String response) {
				// TextUtils.isEmpty treats null as empty too, so a null or zero-length reply skips
				// JSON parsing.
				if (!TextUtils.isEmpty(response)) {
					try {
						JSONObject jsonObject=new JSONObject(response);
					} catch (JSONException e) {
					}
				}
			}
			
			@Override
			public void onError(String error) {
				// Hands the error to ToastErrorCallback's own handling.
				super.onError(error);
			}
		}, true);
	}
	
}
