/*
 * Shows a fragment-hosted popup from a fixed layout whose only wired control is a close image.
 * Clicking that image forwards the event to the listener given through setOnClickListener. The
 * fragment never calls dismiss itself, so closing is left to that listener.
 */
package com.altevia.view.dialog;

import android.app.DialogFragment;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.altevia.mfshop.R;

/**
 * 新用户优惠券
 */

public class CouponAlertDialogFragment extends DialogFragment implements View.OnClickListener {
    /**
     * Receives the close-image click; it is read only when the click happens.
     */
    private View.OnClickListener onClickListener;
    private ImageView iv_close;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Makes the dialog window transparent so that the inflated layout's own shape is what
        // appears as the popup.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.fragment_dialog_newer_coupons, container);
        iv_close = (ImageView) view.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(this);
        return view;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                onClickListener.onClick(v);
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
