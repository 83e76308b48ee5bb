/*
 * Builds a prompt dialog with a title, a styled tip, an OK button and an optional cancel button.
 * The content view and all child views are set up in the constructor, so the text setters can be
 * called right after construction. Clicks go through onClick, which either dismisses the dialog or
 * hands OK to an onChoiceListener that the caller registers with setOnChoiceListener.
 */
package com.altevia.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.ColorInt;
import android.view.View;
import android.widget.TextView;

import com.altevia.mfshop.R;
import com.altevia.utils.common.SpannableBuilder;

public class TipPwdDialog extends Dialog implements View.OnClickListener{

    TextView tv_title,tv_tip,btn_cancel,btn_ok;
    View view_line;

    private Context context;
    private onChoiceListener listener;
    public TipPwdDialog(Context context) {
        // Falls back to the shared common_dialog_style theme.
        this(context, R.style.common_dialog_style);
    }

    public TipPwdDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.tip_pwd_dialog);
        // The decor view gets a transparent background so only the layout's own drawing shows.
        getWindow().getDecorView().setBackgroundResource(R.color.transparent);

        this.context = context;
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_tip = (TextView) findViewById(R.id.tv_tip);
        btn_cancel = (TextView) findViewById(R.id.btn_cancel);
        btn_ok = (TextView) findViewById(R.id.btn_ok);
        view_line = findViewById(R.id.view_line);
        btn_ok.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
        initText();
    }

    /**
     * Loads the reset_sp_pwd string and styles it with SpannableBuilder, using dark grey as the
     * primary colour and a lighter grey as the secondary one.
     */
    private void initText() {
        String text = context.getString(R.string.reset_sp_pwd);
        CharSequence cs = SpannableBuilder.from((CharSequence) text)
                .setPrimaryColor(0xff333333)
                .setSecondaryColor(0xff666666)
                .build();
        tv_tip.setText(cs);
    }

    public void setTv_title(String title) {
        this.tv_title.setText(title);
    }

    /**
     * Plain text set here replaces the styled text from initText, so the two colour spans are
     * lost.
     */
    public void setTv_tip(String tip) {
        this.tv_tip.setText(tip);
    }

    public void setBtn_ok(String btnOk) {
        this.btn_ok.setText(btnOk);
    }

    public void setBtn_Cancel(String btnCancel) {
        // Uses a light grey (0xff999999) as the default cancel text colour.
        setBtn_Cancel(btnCancel,0xff999999);
    }

    public void setBtn_Cancel(String btnCancel, @ColorInt int color) {
        // The cancel button and its divider line are made visible together so they always show as
        // a pair.
        this.btn_cancel.setVisibility(View.VISIBLE);
        this.view_line.setVisibility(View.VISIBLE);
        this.btn_cancel.setText(btnCancel);
        this.btn_cancel.setTextColor(color);
    }

    /**
     * With no listener, any button click just dismisses the dialog. With a listener, OK calls
     * onConfirm and does not dismiss, so the listener must close the dialog itself. Cancel always
     * dismisses.
     */
    @Override
    public void onClick(View v) {
        if(null==listener) {
            dismiss();
            return;
        }
        if(v.getId()==R.id.btn_ok) listener.onConfirm(v);
        if(v.getId()==R.id.btn_cancel) dismiss();
    }


    /**
     * Returns this so the call can be chained after construction.
     */
    public TipPwdDialog setOnChoiceListener(onChoiceListener listener) {
        this.listener = listener;
        return this;
    }

    public interface onChoiceListener {
        void onConfirm(View view);
    }

}
