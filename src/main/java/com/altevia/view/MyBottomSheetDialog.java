package com.altevia.view;

import android.content.Context;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;

/**
 * Bottom sheet that first opens to a given height in dp (its peek height); the sheet can then be
 * dragged up to its full content. A height of 0 or less (such as WRAP_CONTENT) keeps the default.
 */
public class MyBottomSheetDialog extends BottomSheetDialog {

    private final int peekHeightDp;
    private View contentView;

    public MyBottomSheetDialog(Context context, int peekHeightDp) {
        super(context);
        this.peekHeightDp = peekHeightDp;
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        contentView = view;
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (peekHeightDp > 0 && contentView != null && contentView.getParent() instanceof View) {
            float density = getContext().getResources().getDisplayMetrics().density;
            BottomSheetBehavior.from((View) contentView.getParent()).setPeekHeight((int) (peekHeightDp * density));
        }
    }
}
