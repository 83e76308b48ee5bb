/*
 * Offers two contact choices. Picking either one loads a fixed number into a single
 * CustomerCallDialog built at construction, shows that dialog and closes this one. The caller's
 * OnTelClickListener then receives the number once the user confirms in the second dialog.
 */
package com.altevia.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.altevia.mfshop.R;

public class CustomerServiceDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private LinearLayout ll_shangjia;
    private LinearLayout ll_miaofen;


    CustomerCallDialog customerCallDialog;
    CustomerCallDialog.OnTelClickListener onTelClickListener;

    /**
     * The themed constructor runs first and builds the call dialog while the listener field is
     * still null. This is why onClick hands the listener over again.
     */
    public CustomerServiceDialog(Context context, CustomerCallDialog.OnTelClickListener onTelClickListener) {
        this(context, R.style.common_dialog_style);
        this.onTelClickListener = onTelClickListener;
    }

    public CustomerServiceDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_customer_service);
        getWindow().getDecorView().setBackgroundResource(R.color.transparent);

        ll_shangjia = ((LinearLayout) findViewById(R.id.ll_shangjia));
        ll_miaofen = ((LinearLayout) findViewById(R.id.ll_miaofen));

        ll_shangjia.setOnClickListener(this);
        ll_miaofen.setOnClickListener(this);
        this.context = context;

        customerCallDialog = new CustomerCallDialog(context, onTelClickListener);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_shangjia:
                customerCallDialog.setData("4000000001");
                // Passes the listener at click time, after construction has assigned it.
                customerCallDialog.setOnTelClickListener(onTelClickListener);
                customerCallDialog.show();
                this.dismiss();
                break;
            case R.id.ll_miaofen:
                customerCallDialog.setData("4000000002");
                customerCallDialog.setOnTelClickListener(onTelClickListener);
                customerCallDialog.show();
                this.dismiss();
                break;
        }
    }
}
