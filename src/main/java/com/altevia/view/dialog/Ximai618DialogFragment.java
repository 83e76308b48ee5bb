/*
 * Shows a promotional dialog as a DialogFragment, with a transparent window and a custom window
 * animation. It has two image buttons, close and go, and both forward their clicks to one external
 * View.OnClickListener. The caller tells them apart by view id. That listener must be set with
 * setOnClickListener before the user can tap either image.
 */
package com.altevia.view.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.altevia.mfshop.R;

public class Ximai618DialogFragment extends DialogFragment implements View.OnClickListener {

    private ImageView iv_close, iv_618_go;
    private View.OnClickListener onClickListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Clearing the window background lets the inflated image layout set the whole visible
        // shape.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.fragment_xm_dialog_618, container);
        iv_close= (ImageView) view.findViewById(R.id.iv_close);
        iv_618_go= (ImageView) view.findViewById(R.id.iv_618_go);
        iv_close.setOnClickListener(this);
        iv_618_go.setOnClickListener(this);
        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams mNewParams = window.getAttributes();
        // Assigns the dialogAnim style to the window attributes of the dialog that the superclass
        // built.
        mNewParams.windowAnimations = R.style.dialogAnim;
        return dialog;
    }

    @Override
    public void onClick(View view) {
        // Both ids fall through to the same call. The receiving listener gets the tapped view, so
        // it must check getId to choose between closing and going on.
        switch (view.getId()) {
            case R.id.iv_close:
            case R.id.iv_618_go:
                onClickListener.onClick(view);
                break;
        }
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
