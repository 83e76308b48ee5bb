/*
 * Binds the overdue-bill screen's views to OverDueBillActivity fields. bind looks up each required
 * view by id in the source and casts it into the matching field. It also gives the prepayment
 * button a debouncing click listener that forwards to the activity's onClick. unbind nulls the
 * same five fields.
 */
package com.altevia.mfshop.activity.credit;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.altevia.mfshop.R;

public class OverDueBillActivity$$ViewBinder<T extends OverDueBillActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_current_stagebill, "field 'tv_current_stagebill'");
    target.tv_current_stagebill = finder.castView(view, R.id.tv_current_stagebill, "field 'tv_current_stagebill'");
    view = finder.findRequiredView(source, R.id.tv_current_stagebilldate, "field 'tv_current_stagebilldate'");
    target.tv_current_stagebilldate = finder.castView(view, R.id.tv_current_stagebilldate, "field 'tv_current_stagebilldate'");
    view = finder.findRequiredView(source, R.id.tv_arrow, "field 'tv_arrow'");
    target.tv_arrow = finder.castView(view, R.id.tv_arrow, "field 'tv_arrow'");
    view = finder.findRequiredView(source, R.id.rv_stagebill, "field 'rv_stagebill'");
    target.rv_stagebill = finder.castView(view, R.id.rv_stagebill, "field 'rv_stagebill'");
    // The description text appears only in the error raised when the view is missing, and it names
    // both the field and the click method that depend on this id.
    view = finder.findRequiredView(source, R.id.btn_pre_payback, "field 'btn_pre_payback' and method 'onClick'");
    target.btn_pre_payback = finder.castView(view, R.id.btn_pre_payback, "field 'btn_pre_payback'");
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap runs onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears exactly the fields bind assigned; the click listener set on the button view is left in
   * place.
   */
  @Override public void unbind(T target) {
    target.tv_current_stagebill = null;
    target.tv_current_stagebilldate = null;
    target.tv_arrow = null;
    target.rv_stagebill = null;
    target.btn_pre_payback = null;
  }
}
