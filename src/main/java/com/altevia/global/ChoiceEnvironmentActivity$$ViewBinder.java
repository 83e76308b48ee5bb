/*
 * ButterKnife binder that wires six views of the environment picker to the activity's single
 * onClick handler. Each view is looked up by id through findRequiredView, which fails the bind if
 * the view is missing and uses the given text in its error message. Each gets a
 * DebouncingOnClickListener, which drops a click that comes too soon after another, then forwards
 * the clicked view so onClick can switch on its id.
 */
package com.altevia.global;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.altevia.mfshop.R;

/**
 * ButterKnife 选择环境绑定器 {@link ButterKnife}
 */
public class ChoiceEnvironmentActivity$$ViewBinder<T extends ChoiceEnvironmentActivity>
      implements ButterKnife.ViewBinder<T> {
   @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

      View btn4 = (View) finder.findRequiredView(source, R.id.ip, "method 'onClick'");
      btn4.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
        View p0) {
               target.onClick(p0);
            }
         });
      View btn1 = (View) finder.findRequiredView(source, R.id.btn_debug, "method 'onClick'");
      btn1.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
        View p0) {
               target.onClick(p0);
            }
         });
       View btn1_1 = (View) finder.findRequiredView(source, R.id.btn_debug1, "method 'onClick'");
       btn1_1.setOnClickListener(new DebouncingOnClickListener() {
           @Override public void doClick(
                   View p0) {
               target.onClick(p0);
           }
       });
       View btn1_2 = (View) finder.findRequiredView(source, R.id.btn_debug2, "method 'onClick'");
       btn1_2.setOnClickListener(new DebouncingOnClickListener() {
           @Override public void doClick(
                   View p0) {
               target.onClick(p0);
           }
       });

      View btn2 = (View) finder.findRequiredView(source, R.id.btn_prod, "method 'onClick'");
      btn2.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
        View p0) {
               target.onClick(p0);
            }
         });
      // The go button is bound like the others; onClick alone tells the six apart by id.
      View btn3 = (View) finder.findRequiredView(source, R.id.go, "method 'onClick'");
      btn3.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
        View p0) {
               target.onClick(p0);
            }
         });
   }

   /**
    * Nothing to release, since bind sets no fields on the target.
    */
   @Override public void unbind(T target) {
   }
}
