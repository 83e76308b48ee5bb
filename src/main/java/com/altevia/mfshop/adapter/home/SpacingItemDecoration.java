/*
 * Gives every RecyclerView item the same spacing: 10dp on the left, right and bottom and none on
 * top, converted to pixels with the decoration's context.
 */
package com.altevia.mfshop.adapter.home;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.altevia.utils.common.CommonUtils2;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private Context context;

    public SpacingItemDecoration(Context context) {
        this.context = context;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // The same offsets are applied at every position, so the first and last items are not
        // treated differently.
        outRect.set(CommonUtils2.dp2px(context, 10f), 0, CommonUtils2.dp2px(context, 10f), CommonUtils2.dp2px(context, 10f));
    }
}
