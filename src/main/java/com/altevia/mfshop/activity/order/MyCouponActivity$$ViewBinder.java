/*
 * Binds MyCouponActivity's tab and vp fields to the views with ids tab and vp, failing if either
 * is missing. unbind() nulls both fields again.
 */
package com.altevia.mfshop.activity.order;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.altevia.mfshop.R;

public class MyCouponActivity$$ViewBinder<T extends com.altevia.mfshop.activity.order.MyCouponActivity>
        implements ButterKnife.ViewBinder<T>
{
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source)
    {
        target.tab = finder.castView((View) finder.findRequiredView(source, R.id.tab, "field 'tab'")
                , R.id.tab, "field 'tab'");
        target.vp = finder.castView((View) finder.findRequiredView(source, R.id.vp, "field 'vp'")
                , R.id.vp, "field 'vp'");
    }

    @Override public void unbind(T target)
    {
        target.tab = null;
        target.vp = null;
    }
}
