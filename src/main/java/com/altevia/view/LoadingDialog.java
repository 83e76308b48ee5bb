package com.altevia.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.widget.TextView;

import com.altevia.mfshop.R;

/**
 * The one loading dialog of the app: show(...) puts it up over a screen, dismiss() takes it down
 * wherever the request ended.
 */
public class LoadingDialog {

    private static final String DEFAULT_MESSAGE = "加载中…";

    private static ProgressDialog dialog;
    private static Context dialogContext;

    private LoadingDialog() {
    }

    public static ProgressDialog show(Context context, String message) {
        return show(context, message, true);
    }

    /**
     * A dialog already showing over the same context is reused, so overlapping requests share one
     * dialog; one over another context is closed first. A cancellable dialog closes on back, which
     * calls its cancel listener.
     */
    public static synchronized ProgressDialog show(Context context, String message, boolean cancelable) {
        if (dialog != null && dialog.isShowing() && dialogContext == context) {
            dialog.setCancelable(cancelable);
            setMessage(dialog, message);
            return dialog;
        }
        dismiss();
        dialog = createProgressDialogS(context, message);
        dialogContext = context;
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(false);
        if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
            dialog.show();
            ProgressDialogSetting(dialog);
            setMessage(dialog, message);
        }
        return dialog;
    }

    public static synchronized void dismiss() {
        if (dialog != null) {
            try {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (RuntimeException e) {
                // the window of a finished activity is already gone
            }
            dialog = null;
            dialogContext = null;
        }
    }

    /**
     * A new dialog that is not shown yet; a null message shows the default text.
     */
    public static ProgressDialog createProgressDialogS(Context context, String message) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(TextUtils.isEmpty(message) ? DEFAULT_MESSAGE : message);
        progressDialog.setIndeterminate(true);
        return progressDialog;
    }

    /**
     * Gives a shown dialog the app's look (layout view_loading_dialog on a clear window).
     */
    public static void ProgressDialogSetting(ProgressDialog progressDialog) {
        if (progressDialog.getWindow() != null) {
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        progressDialog.setContentView(R.layout.view_loading_dialog);
    }

    private static void setMessage(ProgressDialog progressDialog, String message) {
        TextView text = (TextView) progressDialog.findViewById(R.id.tv_loading_msg);
        if (text != null) {
            text.setText(TextUtils.isEmpty(message) ? DEFAULT_MESSAGE : message);
        }
    }
}
