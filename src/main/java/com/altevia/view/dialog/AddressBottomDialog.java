/*
 * Shows an AddressSelector in a full-width dialog anchored to the bottom of the screen with a
 * height of 440 dip. Each constructor calls init to size and place the window. The selector and
 * content view exist only after setOnAddressSelectedListener, or show(listener), runs. The
 * selector reports completion through the CloseListener callback close, which closes the dialog.
 */
package com.altevia.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.altevia.mfshop.R;
import com.altevia.utils.common.CommonUtils2;
import com.altevia.view.AddressSelector;
import com.altevia.view.OnAddressSelectedListener;

public class AddressBottomDialog extends Dialog implements AddressSelector.CloseListener{


    /**
     * Passed to AddressSelector; only the first constructor sets it, so the other two pass null.
     */
    private String title;
    private Context mContext;

    private AddressSelector selector;

    public AddressBottomDialog(Context context,String title) {
        super(context, R.style.bottom_dialog);
        this.title=title;
        init(context);
    }

    public AddressBottomDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    public AddressBottomDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    private void init(Context context){
        mContext=context;
        //宽度铺满，固定高度

        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = CommonUtils2.dip2px(context,440);
        window.setAttributes(attributes);
        //显示在底部
        window.setGravity(Gravity.BOTTOM);
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener){

        // Each call builds a new selector and replaces the content view, so calling twice drops
        // the earlier selector and its state.
        selector=new AddressSelector(mContext,this,title);
        selector.setOnAddressSelectedListener(listener);
        setContentView(selector.getView());
        //宽度铺满，固定高度

        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = CommonUtils2.dip2px(mContext,440);
        window.setAttributes(attributes);
        //显示在底部
        window.setGravity(Gravity.BOTTOM);
    }

    /**
     * Plain show() without this call displays a dialog with no content view.
     */
    public void show(OnAddressSelectedListener listener){
        setOnAddressSelectedListener(listener);
        show();
    }


    @Override
    public void close() {
        dismiss();
        cancel();
    }
}
