/*
 * Shows a confirmation dialog with the add_success_dialog layout on a transparent window
 * background, and closes it on its own about two seconds after it is created.
 */
package com.altevia.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.altevia.mfshop.R;

public class SuccessAddToCarDialog extends Dialog {


    private Context context;

    public SuccessAddToCarDialog(Context context) {
        // The one-argument form uses the shared common_dialog_style theme, so callers need not
        // pick one.
        super(context, R.style.common_dialog_style);
        this.context = context;
    }

    public SuccessAddToCarDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_success_dialog);
        getWindow().getDecorView().setBackgroundResource(R.color.transparent);

        // Dismiss automatically after two seconds
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isShowing()) dismiss();
            }
        }, 2000);

    }


}
