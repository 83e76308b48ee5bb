/*
 * Collects the invoice details for an existing order and submits them to the server.
 * readIntentExtras reads the order identifiers and status from the intent and attaches listeners
 * that show or hide the title and taxpayer rows. These listeners use the bound views, so binding
 * must happen before it runs. onClick records the chosen invoice type in isCompanyInvoice and, on
 * commit, validates the input into a parameter map. submitAdditionalInvoice adds the order id and
 * posts the map; on success it shows a dialog whose button opens the order detail screen and
 * closes this one.
 */
package com.altevia.mfshop.activity.order;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.altevia.base.AbsBaseActivity;
import com.altevia.mfshop.R;
import com.altevia.utils.common.ToastUtil;
import com.altevia.utils.common.ValidateUtil;
import com.altevia.utils.http.RequestManager;
import com.altevia.utils.http.ToastErrorCallback;
import com.altevia.view.TitleBuilder;
import com.altevia.view.dialog.CommonNormalDialog;

import java.util.HashMap;
import java.util.Map;

/*
 * 发票信息
 */
public class FapiaoAdditionalSaveActivity extends AbsBaseActivity {

	@Bind(R.id.et_dw)
	EditText etDw;
	@Bind(R.id.cb_gr)
	CheckBox cbGr;
	@Bind(R.id.cb_dw)
	CheckBox cbDw;
	@Bind(R.id.et_mail)
	EditText etMail;
	@Bind(R.id.ll_title)
	LinearLayout llTitle;
	@Bind(R.id.et_tax)
	EditText etTax;
	@Bind(R.id.ll_taxpayer)
	LinearLayout llTaxpayer;

	/**
	 * Starts false, so a commit before either checkbox is tapped goes down the personal path.
	 */
	private boolean isCompanyInvoice;
	private TitleBuilder titleBuilder;
	private String orderId;
	private String orderProductId;
	private int typeCode;
	/**
	 * Only 3 and 4 pick a tip in the success dialog. Any other value, including the default 0 when
	 * the extra is absent, leaves the tip unset.
	 */
	private int orderStatusCode;

	@Override
	protected int getLayoutId() {
		return R.layout.invoice_activity;
	}

	@Override
	protected void readIntentExtras() {
		orderStatusCode = getIntent().getIntExtra("ORDER_STATUS_CODE", 0);
		orderId = getIntent().getStringExtra("ORDERID");
		orderProductId = getIntent().getStringExtra("ORDERPRODUCTID");
		typeCode = getIntent().getIntExtra("TYPECODE", 0);

		//个人发票点击事件
		CompoundButton.OnCheckedChangeListener checkedChangeListener = (buttonView, isChecked) -> {
			// Personal checked hides both the title row and the taxpayer row; unchecked shows
			// them.
			llTitle.setVisibility(!isChecked ? View.VISIBLE : View.GONE);
			llTaxpayer.setVisibility(isChecked ? View.GONE : View.VISIBLE);
		};
		//单位发票点击事件
		CompoundButton.OnCheckedChangeListener changeListener = (buttonView, isChecked) -> {
			// The mirror of the personal listener: company checked shows both rows. Because
			// onClick checks one box and unchecks the other, both listeners agree on the final
			// visibility.
			llTitle.setVisibility(isChecked ? View.VISIBLE : View.GONE);
			llTaxpayer.setVisibility(!isChecked ? View.GONE : View.VISIBLE);
		};
		cbGr.setOnCheckedChangeListener(checkedChangeListener);
		cbDw.setOnCheckedChangeListener(changeListener);
	}

	@Override
	protected void initViews() {

	}

	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		titleBuilder = new TitleBuilder(this);
		titleBuilder.withBackIcon().setMiddleTitleText(getString(R.string.activity_fapiao_xinxi));
	}

	@OnClick({ R.id.btn_commit, R.id.cb_gr, R.id.cb_dw })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_commit:// 点击提交按钮
			// 税务号
			String number = etTax.getText().toString();

			Map<String, String> map = new HashMap<>();
			//发票类型：1-电子发票
			map.put("invoiceType", "1");
			//发票内容类型
			map.put("contentType", "1");
			String dwTitle = etDw.getText().toString();		//电子发票接受邮箱
			String mail = etMail.getText().toString();

			// A company invoice needs the title, the email and the tax number all filled in. break
			// leaves the switch, so nothing is sent.
			if (isCompanyInvoice) {	//单位发票
				if (TextUtils.isEmpty(dwTitle) || TextUtils.isEmpty(mail) || TextUtils.isEmpty(number)) {
					ToastUtil.showShortToast(context, "请输入完整信息");
					break;
				}
				map.put("title", dwTitle);
				//纳税人识别号
				int len = !TextUtils.isEmpty(number) ? number.length() : 0;
				if (len != 15 && len != 17 && len != 18 && len != 20) {
					ToastUtil.showShortToast(this, "识别码有误，合法长度为15位、17位、18位、20位");
					break;
				}

				map.put("ghfnsrsbh", number);
				//抬头类型(1-个人；2-单位)
				map.put("titleType", "2");
				// The email is checked last. If it fails, the map that already holds the title and
				// tax number is dropped and nothing is sent.
				if (ValidateUtil.isEmail(mail)) {
					map.put("email", mail);
					submitAdditionalInvoice(map);
				} else {
					ToastUtil.showShortToast(context, "请输入正确邮箱地址");
				}
			} else {
				// A personal invoice needs only the email. Anything typed into the title or tax
				// fields is ignored.
				if (TextUtils.isEmpty(mail)) {
					ToastUtil.showShortToast(context, "请输入完整信息");
					break;
				}
				if (ValidateUtil.isEmail(mail)) {
					map.put("email", mail);
					//抬头类型(1-个人；2-单位)
					map.put("titleType", "1");
					submitAdditionalInvoice(map);
				} else {
					ToastUtil.showShortToast(context, "请输入正确邮箱地址");
				}
			}
			break;
		case R.id.cb_gr: // 点击个人电子发票
			// The box has already toggled itself on the click; forcing it checked means a second
			// tap cannot clear the selection.
			cbGr.setChecked(true);
			cbDw.setChecked(false);
			isCompanyInvoice = false;
			break;

		case R.id.cb_dw: // 点击单位电子发票
			cbDw.setChecked(true);
			cbGr.setChecked(false);
			isCompanyInvoice = true;
			break;
		}
	}

	/**
	 * 提交发票信息
	 */
	private void submitAdditionalInvoice(Map<String, String> map) {
		// Added here, so both paths send the order id taken from the intent.
		map.put("orderId", orderId);
		httpClient.sendRequest(RequestManager.buildUrl(context, "/invoice/additionalSave.json"), map, new ToastErrorCallback(context) {

			@Override
			public void onSuccess(String t) {
				CommonNormalDialog dialog = new CommonNormalDialog(FapiaoAdditionalSaveActivity.this);
				dialog.setTv_title(FapiaoAdditionalSaveActivity.this.getString(R.string.str_fapiao_apply_success));
				dialog.setBtn_ok(FapiaoAdditionalSaveActivity.this.getString(R.string.str_check_order_detail));
				if (3 == orderStatusCode) {
					dialog.setTv_tip("订单成交后电子发票会发送到您所留邮箱中，请注意查收。");
				} else if (4 == orderStatusCode) {
					dialog.setTv_tip("发票会在一个工作日内发送到您所留邮箱中，请注意查收。");
				}
				// The dialog cannot be dismissed with back, so leaving it goes through the confirm
				// button.
				dialog.setCancelable(false);
				dialog.setOnChoiceListener(new CommonNormalDialog.onChoiceListener() {
					@Override
					public void onConfirm(View view) {
						switch (view.getId()) {
						case R.id.btn_ok:
							Intent intent = new Intent();
							intent.setClass(FapiaoAdditionalSaveActivity.this, OrderDetailActivity.class);
							intent.putExtra("ORDERID", orderId);
							intent.putExtra("TYPECODE", typeCode);
							intent.putExtra("ORDERPRODUCTID", orderProductId);
							FapiaoAdditionalSaveActivity.this.startActivity(intent);
							// Finishing means back from the order detail screen does not return to
							// this form.
							FapiaoAdditionalSaveActivity.this.finish();
							break;
						}
					}
				});
				dialog.show();
			}
		});
	}

}
