/*
 * Builds a one-button notice dialog from the shared ticket dialog layout. Callers set the title
 * and tip text through the setters after construction, and the OK button closes the dialog.
 */
package com.altevia.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.altevia.mfshop.R;

public class AirTicketCommonDialog extends Dialog implements View.OnClickListener{
    private Context context;
    private TextView tv_title,tv_tip,btn_ok;

    public AirTicketCommonDialog(Context context) {
        this(context, R.style.common_dialog_style);

    }

    public AirTicketCommonDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.ticket_common_dialog);
        // The window's decor background is set to the transparent colour resource, so only the
        // layout's own drawing shows around the content.
        getWindow().getDecorView().setBackgroundResource(R.color.transparent);
        this.context = context;
        tv_title = (TextView)findViewById(R.id.tv_title);
        tv_tip = (TextView)findViewById(R.id.tv_tip);
        btn_ok = (TextView)findViewById(R.id.btn_ok);
        // Only the OK button gets a click listener here; any other views in the shared layout stay
        // inert.
        btn_ok.setOnClickListener(this);
    }

    public void setTv_title(String string) {
        this.tv_title.setText(string);
    }

    public void setTv_tip(String tv_tip) {
        this.tv_tip.setText(tv_tip);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_ok:
                // Calling cancel before dismiss lets any cancel listener attached to the dialog
                // run when OK is tapped.
                this.cancel();
                this.dismiss();
                break;
        }
    }
}
