/*
 * Binds the six views of IdentifyActivity's layout to its fields and sends taps on the three image
 * views to its onViewClicked. bind looks up each view by id in the source, casts it into the
 * matching target field and, for the images, attaches a click listener. unbind nulls the same six
 * fields. The description strings name the field and method, and ButterKnife uses them in the
 * error raised when a required view is missing from the layout.
 */
package com.altevia.mfshop.activity.credit;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.altevia.mfshop.R;

public class IdentifyActivity$$ViewBinder<T extends IdentifyActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The view is looked up once and kept in a local, because it is needed both for the field
        // and for the click listener.
        view = finder.findRequiredView(source, R.id.iv_card, "field 'ivCard' and method 'onViewClicked'");
        target.ivCard = finder.castView(view, R.id.iv_card, "field 'ivCard'");
        // The debouncing listener drops repeated taps that arrive before the first one is handled,
        // so a double tap cannot start the capture flow twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvCardPositive = finder.castView(finder.findRequiredView(source, R.id.tv_card_positive, "field 'tvCardPositive'"), R.id.tv_card_positive, "field 'tvCardPositive'");
        target.tvCardPositiveDetail = finder.castView(finder.findRequiredView(source, R.id.tv_card_positive_detail, "field 'tvCardPositiveDetail'"), R.id.tv_card_positive_detail, "field 'tvCardPositiveDetail'");
        view = finder.findRequiredView(source, R.id.iv_card_back, "field 'ivCardBack' and method 'onViewClicked'");
        target.ivCardBack = finder.castView(view, R.id.iv_card_back, "field 'ivCardBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvCardBack = finder.castView(finder.findRequiredView(source, R.id.tv_card_back, "field 'tvCardBack'"), R.id.tv_card_back, "field 'tvCardBack'");
        view = finder.findRequiredView(source, R.id.iv_face, "field 'ivFace' and method 'onViewClicked'");
        target.ivFace = finder.castView(view, R.id.iv_face, "field 'ivFace'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared here; the click listeners stay attached to the views.
        target.ivCard = null;
        target.tvCardPositive = null;
        target.tvCardPositiveDetail = null;
        target.ivCardBack = null;
        target.tvCardBack = null;
        target.ivFace = null;
    }
}
