/*
 * Binds rvSpecialZone to the view with id rv_special_zone through ButterKnife's finder. Because
 * the view is required, a layout without that id fails at bind time. unbind clears the field.
 */
package com.altevia.mfshop.activity.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.altevia.mfshop.R;

public class SpecialZoneActivity$$ViewBinder<T extends SpecialZoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.rvSpecialZone = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_special_zone, "field 'rvSpecialZone'"), R.id.rv_special_zone, "field 'rvSpecialZone'");
  }

  @Override
  public void unbind(T target) {
    target.rvSpecialZone = null;
  }
}
