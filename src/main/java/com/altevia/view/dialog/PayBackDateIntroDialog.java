/*
 * A dialog that explains a repayment date. It has OK and cancel buttons and a FAQ line that
 * toggles its detail text. setTv_date_detail works out a payment day from a string and fills one
 * of two formatted string resources. Clicks go to optional listeners. Without a choice listener,
 * any click just dismisses. OK calls onConfirm and stays open. Cancel dismisses and then calls
 * onLose. The listener setters return this so calls can be chained.
 */
package com.altevia.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.ColorInt;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.altevia.mfshop.R;

import java.util.Calendar;
import java.util.Date;

public class PayBackDateIntroDialog extends Dialog implements OnClickListener{
	TextView tv_title;
	private Context context;
	private TextView tv_date_detail;
	TextView tv_date_faq;
	TextView tv_date_faq_detail;

	TextView btn_cancel;
	TextView btn_ok;
	View view_line;
	private int paymentDay;

	public PayBackDateIntroDialog(Context context) {
		this(context, R.style.common_dialog_style);
	}
	
	public PayBackDateIntroDialog(Context context, int theme) {
		super(context, theme);
		setContentView(R.layout.dialog_paybackdate_introduction);
		getWindow().getDecorView().setBackgroundResource(R.color.transparent);
		this.context=context;

		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_date_detail = (TextView) findViewById(R.id.tv_date_detail);
		tv_date_faq = (TextView) findViewById(R.id.tv_date_faq);
		tv_date_faq_detail = (TextView) findViewById(R.id.tv_date_faq_detail);
		btn_cancel = (TextView) findViewById(R.id.btn_cancel);
		btn_ok = (TextView) findViewById(R.id.btn_ok);
		view_line = findViewById(R.id.view_line);
		btn_ok.setOnClickListener(this);
		btn_cancel.setOnClickListener(this);
		tv_date_faq.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only the VISIBLE and GONE states are toggled. If the view is INVISIBLE, a tap
				// leaves it unchanged.
				if(tv_date_faq_detail.getVisibility()==View.VISIBLE){
					tv_date_faq_detail.setVisibility(View.GONE);
				}else if (tv_date_faq_detail.getVisibility()==View.GONE){
					tv_date_faq_detail.setVisibility(View.VISIBLE);
				}
			}
		});
	}
	
	/**
	 * 标题
	 */
	public void setTv_title(String tv) {
		tv_title.setText(tv);
	}

	public void setBtn_ok(String btn_ok) {
		this.btn_ok.setText(btn_ok);
	}

	/**
	 * 取消按钮文字
	 * @param but
	 */
	public void setBtn_Cancel(String but){
		// The default text color is opaque grey.
		setBtn_Cancel(but, 0xff999999);
	}
	
	/**
	 * 取消按钮
	 * @param but
	 */
	public void setBtn_Cancel(String but,@ColorInt int color){
		// Both overloads make the cancel button and its divider line visible, whatever their state
		// was in the layout.
		btn_cancel.setVisibility(View.VISIBLE);
		view_line.setVisibility(View.VISIBLE);
		btn_cancel.setText(but);
		btn_cancel.setTextColor(color);
	}

	public void setTv_date_detail(String days) {
		// This takes the day of month seven days from now. For example, on the 20th of a 30-day
		// month it yields 27, and on the 10th it yields 17.
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date());
		calendar.add(Calendar.DATE, 7);
		int tomorrow = calendar.get(Calendar.DATE);
		// parseInt throws NumberFormatException on non-numeric input. A value of -1 means "derive
		// from the date"; any other number is used as the payment day as it stands.
		int preDay = Integer.parseInt(days);
		if (preDay == -1) {

			// Days above 24 wrap to 1. For example, 27 becomes 1 and 17 stays 17.
			if (tomorrow >24){
				paymentDay = 1;
			} else {
				paymentDay = tomorrow;
			}

		} else {
			paymentDay = preDay;
		}



		String time = "";
		//月底至7号  8号至月底
		if (paymentDay >= 1 && paymentDay <= 7) {
			time =  getContext().getResources().getString(R.string.tip_payment_date_title_have_seted_cross, paymentDay ,paymentDay + 21);
		}else {
			time = getContext().getResources().getString(R.string.tip_payment_date_title_have_seted, paymentDay ,paymentDay - 7);
		}
		tv_date_detail.setText(time);
	}

	@Override
	public void onClick(View view) {
		// With no choice listener, every click only dismisses, and the lose listener is not called
		// even for cancel.
		if (choiceListener==null) {
			dismiss();
			return;
		}
		// OK does not dismiss; the confirm listener has to close the dialog itself.
		if (view.getId()==R.id.btn_ok) {
			choiceListener.onConfirm(view);
		}
		if (view.getId()==R.id.btn_cancel) {
			dismiss();
			if (loseListener!=null) {
				loseListener.onLose(view);
			}
		}
	}
	public interface onChoiceListener{
		void onConfirm(View view);
	}
	public interface onLoseListener{
		void onLose(View view);
	}
	private onChoiceListener choiceListener;
	private onLoseListener loseListener;

	public PayBackDateIntroDialog setOnChoiceListener(onChoiceListener choiceListener) {
		this.choiceListener = choiceListener;
		return this;
	}
	public PayBackDateIntroDialog setOnLoseListener(onLoseListener loseListener) {
		this.loseListener = loseListener;
		return this;
	}
}
