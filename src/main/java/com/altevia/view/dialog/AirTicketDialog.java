/*
 * Builds a confirm dialog on the same ticket layout as the one-button dialog, with the title
 * hidden and a cancel and an OK button wired to this class. A caller registers an OK callback and
 * sets the tip and button labels. Each setter also makes its view visible, and the OK setter
 * reveals the divider line as well. Cancel cancels and closes the dialog, while OK runs the
 * callback and then closes it.
 */
package com.altevia.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.altevia.mfshop.R;

public class AirTicketDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private TextView tv_title, tv_tip, btn_cancel, btn_ok;
    private TextView view_line;

    public AirTicketDialog(Context context) {
        this(context, R.style.common_dialog_style);

    }

    public AirTicketDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.ticket_common_dialog);
        getWindow().getDecorView().setBackgroundResource(R.color.transparent);
        this.context = context;
        view_line= (TextView) findViewById(R.id.view_line);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setVisibility(View.GONE);
        tv_tip = (TextView) findViewById(R.id.tv_tip);
        btn_ok = (TextView) findViewById(R.id.btn_ok);
        btn_cancel = (TextView) findViewById(R.id.btn_cancel);
        btn_ok.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_cancel:
                this.cancel();
                this.dismiss();
                break;
            case R.id.btn_ok:
                // The callback is called without a null check, so setOnOkClickListener has to be
                // called before the user can tap OK.
                onOkClickListener.onOKClick();
                // This path dismisses without cancel, so cancel listeners fire only for the cancel
                // button.
                this.dismiss();
                break;
        }
    }

    public interface OnOkClickListener{
        void onOKClick();
    }
    OnOkClickListener onOkClickListener ;

    public void setOnOkClickListener(OnOkClickListener onOkClickListener) {
        this.onOkClickListener = onOkClickListener;
    }

    public void setTip(String text){
        tv_tip.setVisibility(View.VISIBLE);
        tv_tip.setText(text);
    }

    public void setBtnOkStr(String text){
        // The divider is shown together with the OK button, so a dialog whose OK label was never
        // set through this method has no divider made visible here.
        view_line.setVisibility(View.VISIBLE);
        btn_ok.setVisibility(View.VISIBLE);
        btn_ok.setText(text);
    }

    public void setBtnCancelStr(String text){
        btn_cancel.setVisibility(View.VISIBLE);
        btn_cancel.setText(text);
    }
}
