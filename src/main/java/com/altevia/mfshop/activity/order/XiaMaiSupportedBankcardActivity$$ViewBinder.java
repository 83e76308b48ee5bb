/*
 * Binds and releases the card-list RecyclerView of XiaMaiSupportedBankcardActivity: bind looks it
 * up in the source view tree and stores it in the field, and unbind clears that field.
 */
package com.altevia.mfshop.activity.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.altevia.mfshop.R;

public class XiaMaiSupportedBankcardActivity$$ViewBinder<T extends XiaMaiSupportedBankcardActivity> implements ButterKnife.ViewBinder<T> {
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails if the id is absent from the layout, and the string names the
        // field in that error.
        target.rvSupportedCardList = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_supported_card_list, "field 'rvSupportedCardList'"), R.id.rv_supported_card_list, "field 'rvSupportedCardList'");
    }

    public void unbind(T target) {
        target.rvSupportedCardList = null;
    }
}
