package com.altevia.mfshop.customerservice.flow;

/**
 * Tip: 过滤某个位置的Tag是否可被选中
 */
public interface FlowTagSelectFilter {
    /**
     * @param position 位置
     * @return true可以被选中 ，false否则不能
     */
    boolean isPositionSelectable(int position);
}
