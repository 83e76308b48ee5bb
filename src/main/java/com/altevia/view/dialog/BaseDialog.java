/*
 * Base for dialogs whose subclasses supply the layout, the view setup and a dismiss hook. It keeps
 * at most one MyDialog at a time, plus a button listener set fluently through listener(). show
 * builds a fresh MyDialog, whose onCreate inflates getDialogLayout and then calls initView, so
 * subclass views exist only after show. dismiss runs onDismiss, clears the listener and closes the
 * dialog.
 */
package com.altevia.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;

import com.altevia.mfshop.R;

public abstract class BaseDialog {
    protected MyDialog mDialog;
    protected OnClickListener mListener;
    protected BaseDialog(){

    }

    public interface  OnClickListener {
        void onClick(int whichBtn);
    }

    /**
     * Returns this so calls chain, e.g. dialog.listener(l).show(context).
     */
    public BaseDialog listener(OnClickListener listener){
        this.mListener =listener;
        return this;
    }

    /**
     * Replacing an existing dialog goes through dismiss(), which runs onDismiss(); the current
     * mListener is kept for the new dialog.
     */
    public void show(@NonNull Context context){
        if (mDialog!=null){
            OnClickListener listener = mListener;
            try {
                dismiss();
            } catch (Exception e) {
                // If dismiss throws, mDialog is forced to null so a new dialog is still created,
                // and the saved listener is restored either way.
                e.printStackTrace();
                mDialog=null;
            }
            mListener=listener;
        }
        mDialog=new MyDialog(context, R.style.TipDialogTheme);
        mDialog.setCancelable(true);
        // The back key closes the dialog, but a touch outside it does not.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
    }

    public void dismiss(){
        // Runs even when no dialog exists, e.g. dismiss() on an instance that was never shown
        // still calls onDismiss.
        onDismiss();
        mListener =null;
        if (mDialog!=null){
            if (mDialog.isShowing())
                mDialog.dismiss();
            mDialog=null;
        }
    }

    protected abstract void onDismiss();
    @LayoutRes
    protected abstract int getDialogLayout();
    protected abstract void initView(Dialog dialog);

    protected class MyDialog extends Dialog{

        public MyDialog(@NonNull Context context) {
            super(context);
        }

        public MyDialog(Context context, int themeResId) {
            super(context, themeResId);
        }


        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // Runs when each new MyDialog is first shown, so layout inflation and initView repeat
            // for every show.
            super.onCreate(savedInstanceState);
            //初始化对话框
            setContentView(getDialogLayout());
            initView(this);
        }
    }}
