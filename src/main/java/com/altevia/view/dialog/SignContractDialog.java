/*
 * A single shared dialog, built on BaseDialog, that asks for an SMS code to confirm a repayment
 * card. get returns the shared instance, creating it once under a class lock. setCardInfo chooses
 * the card named in the tip. initView finds the views, maps the send, cancel and ensure buttons to
 * CON_SEND, CON_CANCEL and CON_ENSURE on mListener, fills the card tip and starts the send-code
 * countdown. onDismiss stops the timer and drops the view references, so the next initView binds
 * them again.
 */
package com.altevia.view.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.altevia.mfshop.R;
import com.altevia.mfshop.bean.order.BankBean;
import com.altevia.utils.common.BankCardUtil;

@SuppressWarnings("WeakerAccess")
public class SignContractDialog extends BaseDialog {
    @SuppressLint("StaticFieldLeak")
    private static SignContractDialog instance;

    /* package */ static final int CON_SEND = 257;
    /**
     * These three codes are the only values this class passes to mListener.onClick, one for each
     * button.
     */
    public static final int CON_CANCEL = 258;
    /* package */ static final int CON_ENSURE = 259;

    private TextView mSendTv;
    private EditText mSmsCodeEt;
    private CountDownTimer timer = null;
    private BankBean mCardInfo;

    public static SignContractDialog get() {
        if (instance == null) {
            synchronized (SignContractDialog.class) {
                if (instance == null) {
                    instance = new SignContractDialog();
                }
            }
        }
        return instance;
    }

    @Override
    protected int getDialogLayout() {
        return R.layout.dialog_sign_contract;
    }

    @Override
    protected void initView(Dialog dialog) {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_sign_contract_send_code:
                        if (mListener != null) {
                            mListener.onClick(CON_SEND);
                        }
                        break;
                    // Cancel notifies the listener and then dismisses. Send and ensure leave the
                    // dialog open for the listener to handle.
                    case R.id.tv_sign_contract_cancel:
                        if (mListener != null) {
                            mListener.onClick(CON_CANCEL);
                        }
                        dismiss();
                        break;
                    case R.id.tv_sign_contract_ensure:
                        if (mListener != null) {
                            mListener.onClick(CON_ENSURE);
                        }
                        break;
                    default:
                        break;
                }
            }
        };
        mSendTv = (TextView) dialog.findViewById(R.id.tv_sign_contract_send_code);
        mSendTv.setOnClickListener(listener);
        mSmsCodeEt = (EditText) dialog.findViewById(R.id.et_sign_contract_sms_code);
        dialog.findViewById(R.id.tv_sign_contract_cancel).setOnClickListener(listener);
        dialog.findViewById(R.id.tv_sign_contract_ensure).setOnClickListener(listener);

        TextView tv_sign_contract_card_tip = (TextView) dialog.findViewById(R.id.tv_sign_contract_card_tip);
        // With no card info set, a fixed bank name and tail digits are shown. Otherwise the tip
        // shows the card's display name and the last 4 digits of its number.
        tv_sign_contract_card_tip.setText(String.format("正在设置%s（尾号%s）为还款卡",
                mCardInfo == null ? ("中国建设银行") : mCardInfo.getBankDisplayName(),
                mCardInfo == null ? ("3333") : BankCardUtil.lastDigits(mCardInfo.getBankNo(), 4)));

        // The countdown starts as soon as the view is built, so opening the dialog disables
        // resending for 60 seconds.
        onCodeSend();
    }

    public void onCodeSend() {
        // This guard prevents a second timer while one is running. It also does nothing before
        // initView sets mSendTv or after onDismiss clears it.
        if (timer == null && mSendTv != null) {
            mSendTv.setTextColor(ContextCompat.getColor(mDialog.getContext() , R.color.textColor999));
            mSendTv.setEnabled(false);
            timer = new CountDownTimer(60000, 1000) {
                @SuppressLint("DefaultLocale")
                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division truncates, so 42999 ms remaining shows 42.
                    mSendTv.setText(String.format("%dS后重新获取", millisUntilFinished / 1000));
                }

                @Override
                public void onFinish() {
                    mSendTv.setTextColor(ContextCompat.getColor(mDialog.getContext() , R.color.textColorPrimary));
                    mSendTv.setText("获取验证码");
                    mSendTv.setEnabled(true);
                    // Clearing the timer lets the next onCodeSend start a new countdown.
                    timer = null;
                }
            }.start();
        }
    }

    public String getInputSmsCode() {
        // Before initView or after dismiss, this returns an empty string.
        return mSmsCodeEt == null ? "" : mSmsCodeEt.getText().toString().trim();
    }

    @Override
    protected void onDismiss() {
        // Cancelling here stops ticks from writing to a button whose reference is about to be
        // dropped.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        mSendTv = null;
        mSmsCodeEt = null;
    }

    public SignContractDialog setCardInfo(BankBean bankBean) {
        mCardInfo = bankBean;
        // This returns the static instance, which is the same object as this when the dialog was
        // obtained through get().
        return instance;
    }
}
