/*
 * Asks the user to confirm calling a phone number. setData stores the number and writes it into
 * the prompt. The OK button passes the stored number to the OnTelClickListener, and the dialog
 * then closes. The constructor fixes both button labels and shows both buttons and the divider, so
 * callers only supply the number and the listener.
 */
package com.altevia.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.altevia.mfshop.R;

public class CustomerCallDialog extends Dialog implements View.OnClickListener {
    TextView tv_title;
    TextView tv_tip;
    TextView btn_cancel;
    TextView btn_ok;
    TextView view_line;

    private Context context;
    private String tel;
    public static final int CALL_PHONE = 0x00000409;

    /**
     * Hands view setup to the themed constructor, then stores the listener that will receive the
     * number.
     */
    public CustomerCallDialog(Context context, OnTelClickListener onTelClickListener) {
        this(context, R.style.common_dialog_style);
        this.onTelClickListener = onTelClickListener;
    }

    OnTelClickListener onTelClickListener;

    public void setOnTelClickListener(OnTelClickListener onTelClickListener) {
        this.onTelClickListener = onTelClickListener;
    }

    public CustomerCallDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.ticket_common_dialog);
        getWindow().getDecorView().setBackgroundResource(R.color.transparent);
        this.context = context;
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_tip = (TextView) findViewById(R.id.tv_tip);
        btn_cancel = (TextView) findViewById(R.id.btn_cancel);
        btn_ok = (TextView) findViewById(R.id.btn_ok);
        view_line = (TextView) findViewById(R.id.view_line);

        btn_ok.setVisibility(View.VISIBLE);
        btn_cancel.setVisibility(View.VISIBLE);
        btn_ok.setText("确定");
        btn_cancel.setText("取消");
        view_line.setVisibility(View.VISIBLE);

        btn_ok.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
    }

    /**
     * Keeps the raw number for the listener, while the prompt shows it wrapped in a question; for
     * example, "123" is shown as 确定拨打电话：123吗？.
     */
    public void setData(String tv_tip) {
        this.tel = tv_tip;
        this.tv_tip.setText("确定拨打电话："+tv_tip+"吗？");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:
                // This case has no break, so control falls through to the cancel case and the
                // dialog closes after the listener runs.
                onTelClickListener.onClick(view, tel);
            case R.id.btn_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Receives the clicked view and the number most recently passed to setData.
     */
    public interface OnTelClickListener {
        void onClick(View view, String tel);
    }


}
