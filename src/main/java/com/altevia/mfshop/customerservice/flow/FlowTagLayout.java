/*
 * Subclasses the library FlowLayout without changing its layout, and provides only the constructor
 * used when the view is inflated from XML.
 */
package com.altevia.mfshop.customerservice.flow;

import android.content.Context;
import android.util.AttributeSet;

import com.zhy.view.flowlayout.FlowLayout;

/**
 * 自适应流式布局：子 View（标签）从左到右排，一行放不下时换行，如 FlowLayout。
 */
public class FlowTagLayout extends FlowLayout {

    public FlowTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
