/*
 * Binds the views of IdentifyActivityNew for ButterKnife. Each of the five annotated fields is
 * looked up in the source by its layout id, cast to the field's type and assigned, and unbind
 * clears them again.
 */
package com.altevia.mfshop.activity.credit;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.altevia.mfshop.R;

public class IdentifyActivityNew$$ViewBinder<T extends IdentifyActivityNew> implements ButterKnife.ViewBinder<T> {
    /**
     * Runs once the layout is set. The description string names the field in the error ButterKnife
     * raises when a required view is absent from the layout.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.vpCardLayout = finder.castView((View) finder.findRequiredView(source, R.id.vp_card_layout, "field 'vpCardLayout'"), R.id.vp_card_layout, "field 'vpCardLayout'");
        target.realNameTv = finder.castView((View) finder.findRequiredView(source, R.id.real_name_tv, "field 'realNameTv'"), R.id.real_name_tv, "field 'realNameTv'");
        target.cardIdTv = finder.castView((View) finder.findRequiredView(source, R.id.card_id_tv, "field 'cardIdTv'"), R.id.card_id_tv, "field 'cardIdTv'");
        target.addressDetail = finder.castView((View) finder.findRequiredView(source, R.id.address_detail, "field 'addressDetail'"), R.id.address_detail, "field 'addressDetail'");
        target.nextButton = finder.castView((View) finder.findRequiredView(source, R.id.next_button, "field 'nextButton'"), R.id.next_button, "field 'nextButton'");
    }

    /**
     * Nulls every bound field so the target stops holding views after unbinding.
     */
    @Override
    public void unbind(T target) {
        target.vpCardLayout = null;
        target.realNameTv = null;
        target.cardIdTv = null;
        target.addressDetail = null;
        target.nextButton = null;
    }
}
