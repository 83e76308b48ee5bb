/*
 * Lets the user pick a monthly repayment day from 1 to 24 with a seek bar, showing a detail line
 * about the chosen day. The start day is the parsed repayDate, or, if none is given, the day of
 * the month seven days from now, with values above 24 replaced by 1. The constructor and the seek
 * bar listener share one rule for the detail text: days 1 to 7 use the cross-month string with day
 * + 21, other days use day - 7. Confirming posts the string "paymentDay" plus the day to the
 * default EventBus and closes the dialog.
 */
package com.altevia.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.altevia.mfshop.R;
import com.altevia.utils.common.DialogUtil;

import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

/**
 * 账单还款日弹窗
 *
 */
public class BillDatePickDialog extends Dialog {

    TextView tvDate;
    TextView tvDateDetail;
    TextView tvDateFaqDetail;
    SeekBar seekBar;
    private Context mContext;

    private int paymentDay;

    public BillDatePickDialog(Context context) {
        this(context, R.style.common_dialog_style, null);
    }

    public BillDatePickDialog(Context context, @Nullable String repayDate) {
        this(context, R.style.common_dialog_style, repayDate);
    }

    public BillDatePickDialog(Context context, int themeResId, String repayDate) {
        super(context, themeResId);
        mContext = context;
        setContentView(R.layout.date_pick_dialog);
        tvDate = (TextView) findViewById(R.id.tv_date);
        tvDateDetail = (TextView) findViewById(R.id.tv_date_detail);
        tvDateFaqDetail = (TextView) findViewById(R.id.tv_date_faq_detail);
        seekBar = (SeekBar) findViewById(R.id.seekBar);
        //隐藏弹出窗口背景
        getWindow().getDecorView().setBackgroundResource(R.color.transparent);
        addListener();


        Calendar calendar = Calendar.getInstance();
        Date date = new Date();
        calendar.setTime(date);
        // Calendar rolls into the next month, e.g. from the 28th of January this gives the 4th; on
        // the 20th of a 31-day month it gives 27, which becomes 1 below.
        calendar.add(Calendar.DATE, 7);
        int currentDay = calendar.get(Calendar.DATE);
        //未传入还款日时按未设置(-1)处理
        int repaymentDayFromServer = repayDate == null ? -1 : Integer.parseInt(repayDate);
        if (repaymentDayFromServer == -1) {
            if (currentDay > 24) {
                paymentDay = 1;
            } else {
                paymentDay = currentDay;
            }
        } else {
            paymentDay = repaymentDayFromServer;
        }
        // Format arguments, e.g. day 5 gives (5, 26) with the cross-month string and day 15 gives
        // (15, 8).
        if (paymentDay >= 1 && paymentDay <= 7) {
            tvDateDetail.setText(mContext.getString(R.string.tip_payment_date_title_have_cross, paymentDay, paymentDay + 21));
        } else {
            tvDateDetail.setText(mContext.getString(R.string.tip_payment_date_title, paymentDay, paymentDay - 7));
        }
        // The listener is attached first, so when this changes the bar's value onProgressChanged
        // runs and fills tvDate; SeekBar clamps a server value above 24 to 24, and the listener
        // then sets paymentDay to 24.
        seekBar.setProgress(paymentDay);
    }

    private void addListener() {
        findViewById(R.id.btn_ok).setOnClickListener(v -> {
            setBillDate();
        });
        findViewById(R.id.tv_date_faq).setOnClickListener(v -> {
            // INVISIBLE counts as not visible here, so from that state a tap makes the text
            // VISIBLE.
            tvDateFaqDetail.setVisibility(tvDateFaqDetail.getVisibility() != View.VISIBLE ? View.VISIBLE : View.GONE);
        });

        //设置最大
        seekBar.setMax(24);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (progress != 0)
                    paymentDay = progress;
                else {
                    paymentDay = 1;
                }
                tvDate.setText(String.valueOf(paymentDay));
                if (paymentDay >= 1 && paymentDay <= 7) {
                    tvDateDetail.setText(mContext.getString(R.string.tip_payment_date_title_have_cross, paymentDay, paymentDay + 21));
                } else {
                    tvDateDetail.setText(mContext.getString(R.string.tip_payment_date_title, paymentDay, paymentDay - 7));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }


    private void setBillDate() {
        if (paymentDay != -1) {
            dismiss();
            // Subscribers receive a plain String such as "paymentDay12" and must take the day from
            // its suffix.
            EventBus.getDefault().post("paymentDay" + paymentDay);
        } else {
            DialogUtil.showLongMessage(mContext, "请先设置还款日");
        }
    }
}
