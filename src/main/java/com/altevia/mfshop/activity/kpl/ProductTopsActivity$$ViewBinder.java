/*
 * ButterKnife binder for ProductTopsActivity: bind looks up the list and the swipe layout by id,
 * fails with the quoted field name if either is missing, and casts each into the target's field.
 */
package com.altevia.mfshop.activity.kpl;

import android.view.View;

import butterknife.ButterKnife;

import com.altevia.mfshop.R;

public class ProductTopsActivity$$ViewBinder<T extends ProductTopsActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
        target.rv = finder.castView(view, R.id.rv, "field 'rv'");
        view = finder.findRequiredView(source, R.id.swipeLayout, "field 'swipeLayout'");
        target.swipeLayout = finder.castView(view, R.id.swipeLayout, "field 'swipeLayout'");
    }

    /**
     * Clears both fields so the activity no longer holds the views.
     */
    @Override public void unbind(T target) {
        target.rv = null;
        target.swipeLayout = null;
    }
}
