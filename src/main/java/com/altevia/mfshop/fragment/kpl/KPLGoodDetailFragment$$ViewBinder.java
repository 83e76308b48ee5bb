/*
 * ButterKnife binder for KPLGoodDetailFragment. It fills tlGuide and vpDetail from the tl_guide
 * and vp_detail views of the source, and fails with an error naming the field if either id is
 * missing.
 */
package com.altevia.mfshop.fragment.kpl;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.altevia.mfshop.R;
import com.altevia.view.tablayout.XTabLayout;

public class KPLGoodDetailFragment$$ViewBinder<T extends com.altevia.mfshop.fragment.kpl.KPLGoodDetailFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.tlGuide = (XTabLayout) finder.castView((View) finder.findRequiredView(source, R.id.tl_guide, "field 'tlGuide'"), R.id.tl_guide, "field 'tlGuide'");
        target.vpDetail = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.vp_detail, "field 'vpDetail'"), R.id.vp_detail, "field 'vpDetail'");
    }
    @Override
    public void unbind(T target) {
        // Clearing both fields means the fragment holds no views after they are gone.
        target.tlGuide = null;
        target.vpDetail = null;
    }
}
