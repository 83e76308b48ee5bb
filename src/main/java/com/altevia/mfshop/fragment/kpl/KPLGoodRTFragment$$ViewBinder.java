/*
 * ButterKnife binder for KPLGoodRTFragment. It stores the tl_guide tab layout and the vp pager of
 * the source into tlGuide and vp, and fails with an error naming the field if either id is
 * missing.
 */
package com.altevia.mfshop.fragment.kpl;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.altevia.mfshop.R;
import com.altevia.view.tablayout.XTabLayout;

public class KPLGoodRTFragment$$ViewBinder<T extends com.altevia.mfshop.fragment.kpl.KPLGoodRTFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.tlGuide = (XTabLayout) finder.castView((View) finder.findRequiredView(source, R.id.tl_guide, "field 'tlGuide'"), R.id.tl_guide, "field 'tlGuide'");
        target.vp = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.vp, "field 'vp'"), R.id.vp, "field 'vp'");
    }

    @Override
    public void unbind(T target) {
        // Nulling both fields means the fragment holds no reference to a destroyed view.
        target.tlGuide = null;
        target.vp = null;
    }
}
