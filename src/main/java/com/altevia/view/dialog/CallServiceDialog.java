/*
 * Confirmation dialog for calling customer service. onCreate inflates the layout, builds the
 * message around the number stored in PreferenceCache under "service_tel" (empty string if absent)
 * and wires two buttons. Cancel only closes the dialog; commit first forwards the click to the
 * listener given to setOnClickListener, then closes.
 */
package com.altevia.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.altevia.mfshop.R;
import com.altevia.utils.common.PreferenceCache;

/**
 * 拨打客服电话弹窗
 *
 */
public class CallServiceDialog extends Dialog implements View.OnClickListener {
    public static final int CALL_PHONE = 1033;
    private TextView tvCancel, tvCommit;
    View.OnClickListener onClickListener;

    private Context context;

    public void setOnClickListener(View.OnClickListener onClickListener){
        this.onClickListener = onClickListener;
    }

    public CallServiceDialog(Context context) {
        super(context, R.style.common_dialog_style);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.call_service_dialog);
        TextView tv_service_tel = (TextView) findViewById(R.id.tv_service_tel);
        // Read once when the dialog is created, so a number cached later does not show in a dialog
        // that is already built.
        String phone = PreferenceCache.getInstance(context).getString("service_tel", "");
        tv_service_tel.setText(context.getResources().getString(R.string.call_customer_service_alert, phone));
        //隐藏弹出窗口背景
        getWindow().getDecorView().setBackgroundResource(R.color.transparent);
        initView();
    }

    private void initView() {
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tvCommit = (TextView) findViewById(R.id.tv_commit);
        tvCancel.setOnClickListener(this);
        tvCommit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_commit:
                // setOnClickListener must be called before commit is tapped, because the listener
                // is called here without a null check; it receives the commit view before the
                // dialog closes.
                onClickListener.onClick(v);
                dismiss();
                break;
        }
    }
}
