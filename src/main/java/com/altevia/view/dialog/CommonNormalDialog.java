/*
 * Builds a themed yes/no dialog from a fixed layout. The constructor looks up the title, tip, two
 * buttons and divider once and routes both button clicks to onClick. Callers fill in text through
 * the setters and register listeners through the chaining setters. onClick reads those listeners
 * at click time, so they can be set before or after show().
 */
package com.altevia.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.ColorInt;
import android.view.View;
import android.widget.TextView;

import com.altevia.mfshop.R;

/**
 * 弹出框
 */
public class CommonNormalDialog extends Dialog implements View.OnClickListener {
    TextView tv_title;
    TextView tv_tip;
    TextView btn_cancel;
    TextView btn_ok;
    View view_line;

    private Context context;

    /**
     * Uses the shared dialog style; the themed constructor does all of the view setup.
     */
    public CommonNormalDialog(Context context) {
        this(context, R.style.common_dialog_style);
    }

    public CommonNormalDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.common_normal_dialog);
        // Clears the decor view background so that only the layout's own drawing shows around the
        // content.
        getWindow().getDecorView().setBackgroundResource(R.color.transparent);
        this.context = context;
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_tip = (TextView) findViewById(R.id.tv_tip);
        btn_cancel = (TextView) findViewById(R.id.btn_cancel);
        btn_ok = (TextView) findViewById(R.id.btn_ok);
        view_line = findViewById(R.id.view_line);
        btn_ok.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
    }

    public void setTv_title(String tv_title) {
        this.tv_title.setText(tv_title);
    }

    public void setTv_tip(String tv_tip) {
        this.tv_tip.setText(tv_tip);
    }

    public void setBtn_ok(String btn_ok) {
        this.btn_ok.setText(btn_ok);
    }

    /**
     * Defaults the label colour to opaque gray 0xff999999 (alpha ff; red, green and blue all 99).
     */
    public void setBtn_Cancel(String btn_cancel) {
        this.setBtn_Cancel(btn_cancel, 0xff999999);
    }

    public void setBtn_Cancel(String btn_cancel, @ColorInt int color) {
        // Each call makes the cancel button and its divider line visible, whatever their state in
        // the layout.
        this.btn_cancel.setVisibility(View.VISIBLE);
        this.view_line.setVisibility(View.VISIBLE);
        this.btn_cancel.setText(btn_cancel);
        this.btn_cancel.setTextColor(color);
    }

    @Override
    public void onClick(View view) {
        // With no choice listener set, either button simply closes the dialog.
        if (ocl == null) {
            dismiss();
            return;
        }
        switch (view.getId()) {
            // Confirm does not dismiss here, so the onConfirm handler decides whether the dialog
            // closes.
            case R.id.btn_ok:
                ocl.onConfirm(view);
                break;
            case R.id.btn_cancel:
                // Cancel closes the dialog first and only then notifies the optional lose
                // listener.
                dismiss();
                if(oll != null){
                    oll.onLose(view);
                }
                break;
            default:
                break;
        }
    }

    private onChoiceListener ocl;
    private onLoseListener oll;

    public interface onChoiceListener {
        void onConfirm(View view);
    }
    public interface onLoseListener {
        void onLose(View view);
    }

    /**
     * Returns this so that listener setup can be chained right after construction.
     */
    public CommonNormalDialog setOnChoiceListener(onChoiceListener listener) {
        ocl = listener;
        return this;
    }
    public CommonNormalDialog setOnLoseListener(onLoseListener listener) {
        oll = listener;
        return this;
    }

}
