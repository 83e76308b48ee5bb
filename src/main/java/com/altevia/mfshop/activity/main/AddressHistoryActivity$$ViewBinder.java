/*
 * Connects the address history screen to its layout: the address list view is looked up by id and
 * stored in the activity, and taps on the add row are passed to the activity's onClick.
 */
package com.altevia.mfshop.activity.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.altevia.mfshop.R;

public class AddressHistoryActivity$$ViewBinder<T extends AddressHistoryActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.rvAddress = finder.castView((View) finder.findRequiredView(source, R.id.rv_address, "field 'rvAddress'"), R.id.rv_address, "field 'rvAddress'");
        ((View) finder.findRequiredView(source, R.id.ll_add, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the list reference is cleared; the click listener stays attached to the add row.
        target.rvAddress = null;
    }
}
