/*
 * Binds StageBillActivity's views: bind looks up three views by id, casts them into the activity's
 * package-visible fields, and puts a debounced click listener on the pay-back button that calls
 * onViewClicked. unbind clears the three fields again.
 */
package com.altevia.mfshop.activity.credit;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.altevia.mfshop.R;

public class StageBillActivity$$ViewBinder<T extends StageBillActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given description when the id is missing, so bind must
        // run after the layout containing all these ids is set.
        view = finder.findRequiredView(source, R.id.tv_current_period, "field 'tv_current_period'");
        target.tv_current_period = finder.castView(view, R.id.tv_current_period, "field 'tv_current_period'");
        view = finder.findRequiredView(source, R.id.tv_current_period_stage_summary, "field 'tv_current_period_stage_summary'");
        target.tv_current_period_stage_summary = finder.castView(view, R.id.tv_current_period_stage_summary, "field 'tv_current_period_stage_summary'");
        view = finder.findRequiredView(source, R.id.rv_stage, "field 'rv_stage'");
        target.rv_stage = finder.castView(view, R.id.rv_stage, "field 'rv_stage'");
        // The button is only located to attach the listener and is never stored in a field, so
        // unbind has nothing of its own to clear for it.
        view = finder.findRequiredView(source, R.id.tv_payback_at_once, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.tv_current_period = null;
        target.tv_current_period_stage_summary = null;
        target.rv_stage = null;
    }
}
