/*
 * ButterKnife binder for the main product-page fragment. bind finds every annotated view in the
 * source view and writes it into the matching field of the target. It attaches click listeners to
 * tv_choice, iv_choice and iv_address, and all three forward to the target's single onClick, which
 * must tell them apart by view id. Every lookup is required: if the layout lacks any one of these
 * ids, bind fails and names the field or method that needed it.
 */
package com.altevia.mfshop.fragment.kpl;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.altevia.mfshop.R;
import com.altevia.view.GoodsPriceView;
import com.altevia.view.SlideDetailsLayout;
import com.altevia.view.WrapPerContentHeightViewPager;
import com.altevia.view.tablayout.XTabLayout;

public class KPLGoodFragment$$ViewBinder<T extends com.altevia.mfshop.fragment.kpl.KPLGoodFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // castView checks that the view found is of the field's type and fails with the field name
        // if it is not. If a widget's class changes in the layout, the field's type must change
        // too.
        target.goodBanner = (ConvenientBanner) finder.castView((View) finder.findRequiredView(source, R.id.good_banner, "field 'goodBanner'"), R.id.good_banner, "field 'goodBanner'");
        // Each field is assigned directly from this class in the same package, so no target field
        // bound here may be private.
        target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.tvInventory = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_inventory, "field 'tvInventory'"), R.id.tv_inventory, "field 'tvInventory'");
        // view holds the looked-up view for each id that gets a click listener. It is reassigned
        // for tv_choice, iv_choice and iv_address in turn.
        View view;
        // tv_choice is the only id here that is both stored in a field and wired to onClick. It is
        // looked up once and the same view serves both purposes, and the description string names
        // both uses for the error message.
        view = (View) finder.findRequiredView(source, R.id.tv_choice, "field 'tvChoice' and method 'onClick'");
        target.tvChoice = (TextView) finder.castView(view, R.id.tv_choice, "field 'tvChoice'");
        // ButterKnife's debouncing listener ignores further clicks until the current one has been
        // handled, so a quick double tap runs onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvAddress = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'"), R.id.tv_address, "field 'tvAddress'");
        target.ivSoldOut = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_sold_out, "field 'ivSoldOut'"), R.id.iv_sold_out, "field 'ivSoldOut'");
        target.ivReturnEnable = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_return_enable, "field 'ivReturnEnable'"), R.id.iv_return_enable, "field 'ivReturnEnable'");
        target.tvReturnEnable = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_return_enable, "field 'tvReturnEnable'"), R.id.tv_return_enable, "field 'tvReturnEnable'");
        target.sv_container = (SlideDetailsLayout) finder.castView((View) finder.findRequiredView(source, R.id.sv_container, "field 'sv_container'"), R.id.sv_container, "field 'sv_container'");
        target.tv_good_detail_tuodong = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_good_detail_tuodong, "field 'tv_good_detail_tuodong'"), R.id.tv_good_detail_tuodong, "field 'tv_good_detail_tuodong'");
        target.iv_good_detail_tuodong = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_good_detail_tuodong, "field 'iv_good_detail_tuodong'"), R.id.iv_good_detail_tuodong, "field 'iv_good_detail_tuodong'");
        // slidedetails_behind is declared as a plain View, so no castView type check is needed and
        // the view found is stored as it is. view_limit_go below is handled the same way.
        target.slidedetails_behind = (View) finder.findRequiredView(source, R.id.slidedetails_behind, "field 'slidedetails_behind'");
        // tlGuide and vpDetail use the same tl_guide and vp_detail ids as the
        // KPLGoodDetailFragment binder. Each lookup searches only the source view passed to its
        // own binder.
        target.tlGuide = (XTabLayout) finder.castView((View) finder.findRequiredView(source, R.id.tl_guide, "field 'tlGuide'"), R.id.tl_guide, "field 'tlGuide'");
        target.vpDetail = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.vp_detail, "field 'vpDetail'"), R.id.vp_detail, "field 'vpDetail'");
        target.tv_indicator_index = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_indicator_index, "field 'tv_indicator_index'"), R.id.tv_indicator_index, "field 'tv_indicator_index'");
        target.tv_indicator_total = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_indicator_total, "field 'tv_indicator_total'"), R.id.tv_indicator_total, "field 'tv_indicator_total'");
        target.ll_indicator = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_indicator, "field 'll_indicator'"), R.id.ll_indicator, "field 'll_indicator'");
        target.iv_detail_type = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_detail_type, "field 'iv_detail_type'"), R.id.iv_detail_type, "field 'iv_detail_type'");
        // Here the field name differs from the id: mGoodsPriceView is read from gpv_goods_detail,
        // and vpRT on the line below from vp.
        target.mGoodsPriceView = (GoodsPriceView) finder.castView((View) finder.findRequiredView(source, R.id.gpv_goods_detail, "field 'mGoodsPriceView'"), R.id.gpv_goods_detail, "field 'mGoodsPriceView'");
        target.tl_rt = (XTabLayout) finder.castView((View) finder.findRequiredView(source, R.id.tl_rt, "field 'tl_rt'"), R.id.tl_rt, "field 'tl_rt'");
        // R.id.vp is also the id the KPLGoodRTFragment binder uses for its pager. Here the view is
        // cast to WrapPerContentHeightViewPager, so the view under that id in this layout must be
        // of that class or a subclass.
        target.vpRT = (WrapPerContentHeightViewPager) finder.castView((View) finder.findRequiredView(source, R.id.vp, "field 'vpRT'"), R.id.vp, "field 'vpRT'");
        target.ll_support7return = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_support7return, "field 'll_support7return'"), R.id.ll_support7return, "field 'll_support7return'");
        target.ll_nosupport7return = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_nosupport7return, "field 'll_nosupport7return'"), R.id.ll_nosupport7return, "field 'll_nosupport7return'");
        target.view_limit_go = (View) finder.findRequiredView(source, R.id.view_limit_go, "field 'view_limit_go'");
        target.tv_limit_go_time = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_limit_go_time, "field 'tv_limit_go_time'"), R.id.tv_limit_go_time, "field 'tv_limit_go_time'");
        target.ll_litmitsale_djs = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_litmitsale_djs, "field 'll_litmitsale_djs'"), R.id.ll_litmitsale_djs, "field 'll_litmitsale_djs'");
        target.tv_hour_djs = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_hour_djs, "field 'tv_hour_djs'"), R.id.tv_hour_djs, "field 'tv_hour_djs'");
        target.tv_minute_djs = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_minute_djs, "field 'tv_minute_djs'"), R.id.tv_minute_djs, "field 'tv_minute_djs'");
        target.tv_seconds_djs = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_seconds_djs, "field 'tv_seconds_djs'"), R.id.tv_seconds_djs, "field 'tv_seconds_djs'");
        target.tv_origin = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_origin, "field 'tv_origin'"), R.id.tv_origin, "field 'tv_origin'");
        target.tv_limitsale_tips = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_limitsale_tips, "field 'tv_limitsale_tips'"), R.id.tv_limitsale_tips, "field 'tv_limitsale_tips'");
        // iv_choice and iv_address get click listeners but no field. The fragment can reach them
        // only through the View passed to onClick.
        view = (View) finder.findRequiredView(source, R.id.iv_choice, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_address, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only the fields are cleared here. The click listeners stay on the views and still point at
     * target until those views are released.
     */
    @Override
    public void unbind(T target) {
        target.goodBanner = null;
        target.tvTitle = null;
        target.tvInventory = null;
        target.tvChoice = null;
        target.tvAddress = null;
        target.ivSoldOut = null;
        target.ivReturnEnable = null;
        target.tvReturnEnable = null;
        target.sv_container = null;
        target.tv_good_detail_tuodong = null;
        target.iv_good_detail_tuodong = null;
        target.slidedetails_behind = null;
        target.tlGuide = null;
        target.vpDetail = null;
        target.tv_indicator_index = null;
        target.tv_indicator_total = null;
        target.ll_indicator = null;
        target.iv_detail_type = null;
        target.mGoodsPriceView = null;
        target.tl_rt = null;
        target.vpRT = null;
        target.ll_support7return = null;
        target.ll_nosupport7return = null;
        target.view_limit_go = null;
        target.tv_limit_go_time = null;
        target.ll_litmitsale_djs = null;
        target.tv_hour_djs = null;
        target.tv_minute_djs = null;
        target.tv_seconds_djs = null;
        target.tv_origin = null;
        target.tv_limitsale_tips = null;
    }
}
