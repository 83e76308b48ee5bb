/*
 * Compound view that inflates a grid of eight category cells and registers itself as the click
 * listener of each cell. onClick ignores which view was clicked, so no cell starts an action. The
 * cell references and the context stay in fields after initView.
 */
package com.altevia.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.altevia.mfshop.R;

public class HomeCategoryView extends LinearLayout implements View.OnClickListener {

    private RelativeLayout rlCategorySj, rlCategorySm, rlCategoryJd, rlCategoryPs, rlCategoryDn, rlCategoryXb, rlCategoryMz, rlCategoryMb;
    public final static String CATEGORY_NAME = "category_name";
    public final static String CATEGORY_TYPE = "category_TYPE";
    private String type;
    private Context context;

    @Override
    public boolean performAccessibilityAction(int action, Bundle arguments) {
        return super.performAccessibilityAction(action, arguments);
    }

    public HomeCategoryView(Context context) {
        this(context, null);
    }

    public HomeCategoryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeCategoryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // Inflated with this view as root and attached, so the returned view is this layout and
        // the lookups below search its children.
        View v = LayoutInflater.from(context).inflate(R.layout.home_caegory_view, this);

        rlCategorySj = v.findViewById(R.id.rl_home_category_sj);
        rlCategorySm = v.findViewById(R.id.rl_home_category_sm);
        rlCategoryJd = v.findViewById(R.id.rl_home_category_jd);
        rlCategoryPs = v.findViewById(R.id.rl_home_category_ps);
        rlCategoryDn = v.findViewById(R.id.rl_home_category_dn);
        rlCategoryXb = v.findViewById(R.id.rl_home_category_xb);
        // Mb and Mz are looked up and registered in the reverse of their field order. The order
        // has no effect, since every cell gets the same listener.
        rlCategoryMb = v.findViewById(R.id.rl_home_category_mb);
        rlCategoryMz = v.findViewById(R.id.rl_home_category_mz);

        rlCategorySj.setOnClickListener(this);
        rlCategorySm.setOnClickListener(this);
        rlCategoryJd.setOnClickListener(this);
        rlCategoryPs.setOnClickListener(this);
        rlCategoryDn.setOnClickListener(this);
        rlCategoryXb.setOnClickListener(this);
        rlCategoryMb.setOnClickListener(this);
        rlCategoryMz.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // no action; clicks are only tracked
    }

}
