/*
 * Callback that receives a FlowTagLayout and its current selected list each time the selection
 * changes.
 */
package com.altevia.mfshop.customerservice.flow;

import java.util.List;

public interface FlowTagSelectListener {
    /**
     * 选中列表变化时的回调事件
     * @param parent 自适应流式布局
     */
    void onSelectionChanged(FlowTagLayout parent, List<Integer> selectedList);
}
