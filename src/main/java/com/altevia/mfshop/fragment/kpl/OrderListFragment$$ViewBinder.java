/*
 * Generated ButterKnife binder for OrderListFragment: bind looks up the list, empty-state and
 * swipe views by id in source, fails with the quoted field description if one is absent, and casts
 * each into its field.
 */
package com.altevia.mfshop.fragment.kpl;

import android.view.View;

import butterknife.ButterKnife;

import com.altevia.mfshop.R;

public class OrderListFragment$$ViewBinder<T extends OrderListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.rv_order_list = finder.castView((View) finder.findRequiredView(source, R.id.rv_order_list, "field 'rv_order_list'"), R.id.rv_order_list, "field 'rv_order_list'");
        target.ll_no_order = finder.castView((View) finder.findRequiredView(source, R.id.ll_no_order, "field 'll_no_order'"), R.id.ll_no_order, "field 'll_no_order'");
        target.swipeLayout = finder.castView((View) finder.findRequiredView(source, R.id.swipeLayout, "field 'swipeLayout'"), R.id.swipeLayout, "field 'swipeLayout'");
    }

    /**
     * Nulls the same three fields bind set, so the fragment holds no view references after
     * unbinding.
     */
    @Override
    public void unbind(T target) {
        target.rv_order_list = null;
        target.ll_no_order = null;
        target.swipeLayout = null;
    }
}
