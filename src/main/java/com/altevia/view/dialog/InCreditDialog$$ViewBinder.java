/*
 * Binds the credit dialog's title, tip and two buttons, and routes clicks on both buttons and on
 * the close icon to the dialog's onClick. Each listener is a DebouncingOnClickListener, so a burst
 * of taps fires onClick once rather than once per tap. When a view is missing or of the wrong
 * type, the lookup fails at bind time and names the field or method.
 */
package com.altevia.view.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.altevia.mfshop.R;

public class InCreditDialog$$ViewBinder<T extends com.altevia.view.dialog.InCreditDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_tip, "field 'tvTip'");
        target.tvTip = finder.castView(view, R.id.tv_tip, "field 'tvTip'");
        view = finder.findRequiredView(source, R.id.btn_after, "field 'btnAfter' and method 'onClick'");
        target.btnAfter = finder.castView(view, R.id.btn_after, "field 'btnAfter'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View clickedView
            ) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.go_credit, "field 'goCredit' and method 'onClick'");
        target.goCredit = finder.castView(view, R.id.go_credit, "field 'goCredit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View clickedView
            ) {
                target.onClick(clickedView);
            }
        });
        // The close icon has no field and is looked up only to attach the listener, so its
        // description mentions just the method.
        view = finder.findRequiredView(source, R.id.iv_cancel, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View clickedView
            ) {
                target.onClick(clickedView);
            }
        });
    }

    /**
     * Clears the four fields; the click listeners stay on the views, and each one holds the
     * target.
     */
    @Override
    public void unbind(T target) {
        target.tvTitle = null;
        target.tvTip = null;
        target.btnAfter = null;
        target.goCredit = null;
    }
}
