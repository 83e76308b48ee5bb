/*
 * ButterKnife binder for GoodTopsFragment. bind finds the rv RecyclerView in the source view and
 * sends clicks on tv_tops_more to the fragment's onClick. unbind drops the rv reference.
 */
package com.altevia.mfshop.fragment.kpl;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.altevia.mfshop.R;

public class GoodTopsFragment$$ViewBinder<T extends com.altevia.mfshop.fragment.kpl.GoodTopsFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.rv = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv, "field 'rv'"), R.id.rv, "field 'rv'");
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_tops_more, "method 'onClick'");
        // ButterKnife's debouncing listener ignores further clicks until the current one has been
        // handled, so a quick double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.rv = null;
    }
}
