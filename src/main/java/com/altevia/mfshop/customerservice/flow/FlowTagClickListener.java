/*
 * Callback telling the listener which tag view, at which position, was clicked in a FlowTagLayout.
 */
package com.altevia.mfshop.customerservice.flow;

import android.view.View;

public interface FlowTagClickListener {
    /**
     * 点击Tag时的响应事件
     */
    void onTagClick(FlowTagLayout flowTagLayout, View view, int position);
}
