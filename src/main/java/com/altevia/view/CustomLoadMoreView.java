/*
 * Tells the list adapter library's load-more footer which layout to inflate and which child view
 * to show for the loading, failed and ended states.
 */
package com.altevia.view;

import com.altevia.mfshop.R;
import com.chad.library.adapter.base.loadmore.LoadMoreView;

/**
 * Load-more footer of the goods, coupon and order lists (layout view_load_more).
 */
public class CustomLoadMoreView extends LoadMoreView {

    /**
     * The three view ids below must exist in this layout.
     */
    @Override
    public int getLayoutId() {
        return R.layout.view_load_more;
    }

    @Override
    public int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    public int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    public int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
