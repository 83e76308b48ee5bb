package com.altevia.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.altevia.mfshop.bean.kpl.ChildCategory;

import java.util.List;

/**
 * Row of second-level category tiles (icon over name) on a category page. A tap opens the search
 * results for that type name.
 */
public class KPLShopCatogeryBrandView extends LinearLayout {

    public KPLShopCatogeryBrandView(Context context) {
        this(context, null);
    }

    public KPLShopCatogeryBrandView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Replaces the tiles with one per item, in list order, sharing the width equally.
     */
    public void setData(List<ChildCategory> data) {
        removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        int pad = (int) (10 * density);
        int iconSize = (int) (45 * density);
        for (final ChildCategory category : data) {
            LinearLayout tile = new LinearLayout(getContext());
            tile.setOrientation(VERTICAL);
            tile.setGravity(Gravity.CENTER_HORIZONTAL);
            tile.setPadding(0, pad, 0, pad);

            ImageView icon = new ImageView(getContext());
            icon.setImageResource(category.getIconResId());
            tile.addView(icon, new LayoutParams(iconSize, iconSize));

            TextView name = new TextView(getContext());
            name.setText(category.getTypeStr());
            name.setTextColor(Color.parseColor("#333333"));
            name.setTextSize(12);
            name.setPadding(0, pad / 2, 0, 0);
            tile.addView(name);

            tile.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // By name, so this view does not pull the search screen into its own build.
                    Intent intent = new Intent().setClassName(getContext(),
                            "com.altevia.mfshop.activity.kpl.GoodsSearchResultActivity");
                    intent.putExtra("typeName", category.getTypeStr());
                    getContext().startActivity(intent);
                }
            });
            addView(tile, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
