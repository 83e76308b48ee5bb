/*
 * Connects MainActivity's view fields and its tab click handler to an inflated layout. bind looks
 * up each required view by id in source, casts it to the field's type and assigns it to target. It
 * then puts a debouncing click listener on each of the four tab containers, and each listener
 * forwards to target.onClick. unbind sets the same view fields back to null.
 */
package com.altevia.mfshop.activity.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.altevia.mfshop.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is not in the layout, and the quoted description names
    // the field in that error. castView then converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.main_picHome, "field 'mainPicHome'");
    target.mainPicHome = finder.castView(view, R.id.main_picHome, "field 'mainPicHome'");
    view = finder.findRequiredView(source, R.id.main_textHome, "field 'mainTextHome'");
    target.mainTextHome = finder.castView(view, R.id.main_textHome, "field 'mainTextHome'");
    view = finder.findRequiredView(source, R.id.main_picETakeOut, "field 'mainPicETakeOut'");
    target.mainPicETakeOut = finder.castView(view, R.id.main_picETakeOut, "field 'mainPicETakeOut'");
    view = finder.findRequiredView(source, R.id.main_textETakeOut, "field 'mainTextETakeOut'");
    target.mainTextETakeOut = finder.castView(view, R.id.main_textETakeOut, "field 'mainTextETakeOut'");
    view = finder.findRequiredView(source, R.id.main_picMine, "field 'mainPicMine'");
    target.mainPicMine = finder.castView(view, R.id.main_picMine, "field 'mainPicMine'");
    view = finder.findRequiredView(source, R.id.main_textMine, "field 'mainTextMine'");
    target.mainTextMine = finder.castView(view, R.id.main_textMine, "field 'mainTextMine'");
    view = finder.findRequiredView(source, R.id.main_picCategory, "field 'mainPicCategory'");
    target.mainPicCategory = finder.castView(view, R.id.main_picCategory, "field 'mainPicCategory'");
    view = finder.findRequiredView(source, R.id.main_textCategory, "field 'mainTextCategory'");
    target.mainTextCategory = finder.castView(view, R.id.main_textCategory, "field 'mainTextCategory'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tv_count'");
    target.tv_count = finder.castView(view, R.id.tv_count, "field 'tv_count'");
    view = finder.findRequiredView(source, R.id.iv_coupon_alert, "field 'iv_coupon_alert'");
    target.iv_coupon_alert = finder.castView(view, R.id.iv_coupon_alert, "field 'iv_coupon_alert'");
    // The tab containers are not stored in fields; they only get listeners.
    // DebouncingOnClickListener ignores repeated clicks in quick succession, so a fast double tap
    // reaches onClick once.
    view = finder.findRequiredView(source, R.id.main_tabHome, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.main_tabETakeOut, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.main_tabMine, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.main_tabCategory, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    // Only the ten view fields are cleared here; the click listeners set in bind stay on their
    // views.
    target.mainPicHome = null;
    target.mainTextHome = null;
    target.mainPicETakeOut = null;
    target.mainTextETakeOut = null;
    target.mainPicMine = null;
    target.mainTextMine = null;
    target.mainPicCategory = null;
    target.mainTextCategory = null;
    target.tv_count = null;
    target.iv_coupon_alert = null;
  }
}
