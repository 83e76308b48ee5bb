/*
 * Binds coupon cards: the amount, a minimum-spend line for type-1 coupons, the validity range, the
 * name and usage rules rendered from HTML. The adapter-wide couponStatus chooses the value area's
 * background and whether the action button shows. It must be set through setCouponStatus before
 * rows are bound, and changing it affects only rows bound afterwards. Tapping the rule link shows
 * or hides a description card inside the same row, and each bind collapses that card again.
 */
package com.altevia.mfshop.adapter.kpl;

import android.support.v7.widget.CardView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altevia.mfshop.R;
import com.altevia.mfshop.bean.order.CouponBean;
import com.altevia.utils.common.CommonUtils2;
import com.altevia.utils.common.MoneyUtils;

import java.util.List;

/**
 * 优惠券Adapter
 */
public class MyCouponAdapter extends BaseQuickAdapter {

    /**
     * Stays 0 until setCouponStatus is called. Only 1, 2 and 3 are handled below; other values
     * leave the background and button as the recycled row had them.
     */
    private int couponStatus;

    public MyCouponAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object data) {
        bindCoupon(helper, (CouponBean) data);
    }

    protected void bindCoupon(final BaseViewHolder helper, CouponBean bean) {

        helper.setText(R.id.tv_amount, MoneyUtils.formatAmount(bean.getAmount()));
        //优惠券类型 1 为满减券，显示最低消费金额
        if (bean.getCouponType() == 1) {
            // For type 1 the formatted price limit fills the str_arrive_to_minus_coupos format;
            // other types clear the line so a recycled row shows no leftover condition.
            helper.setText(R.id.tv_coupon_condition_type, String.format(mContext.getResources().getString(R.string.str_arrive_to_minus_coupos), MoneyUtils.formatAmount(bean.getApplyPriceLimit())));
        } else {
            helper.setText(R.id.tv_coupon_condition_type, "");
        }
        // Start and end times are each formatted as yyyy.MM.dd and joined with a hyphen.
        helper.setText(R.id.tv_coupon_limit_time, CommonUtils2.formatDate(bean.getStartTime(), "yyyy.MM.dd") + "-" + CommonUtils2.formatDate(bean.getEndTime(),"yyyy.MM.dd"));

        String couponName = bean.getCouponName(); //券名称
        String useRules = bean.getDesc(); //适用范围
        bean.getRemark();


        if (!TextUtils.isEmpty(couponName)) {
            helper.setText(R.id.tv_name, couponName);
        } else {
            helper.setText(R.id.tv_name, "");
        }
        // A null rules string becomes an empty one, so Html.fromHtml always receives a string.
        helper.setText(R.id.tv_conditions_desc, Html.fromHtml(useRules == null ? "" : useRules));

        helper.addOnClickListener(R.id.tv_coupon_desc); //券规则详情
        helper.addOnClickListener(R.id.btn);
        // The selection checkbox is always hidden in this list.
        helper.setVisible(R.id.cb, false);
        RelativeLayout rl = (RelativeLayout) helper.getView(R.id.rl_coupon_value);
        String targetIdList = bean.getTargetIdList();
        // Status 1 gets the red background and shows the button only when targetIdList is
        // non-empty; statuses 2 and 3 get the gray background and always hide it.
        if (couponStatus == 1) {
            rl.setBackground(mContext.getResources().getDrawable(R.mipmap.bg_red_conor2_radius));
            if (!TextUtils.isEmpty(targetIdList)) {
                helper.setVisible(R.id.btn, true);
            } else {
                helper.setVisible(R.id.btn, false);
            }
        } else if (couponStatus == 2) {
            rl.setBackground(mContext.getResources().getDrawable(R.mipmap.icon_gray_radius_2));
            helper.setVisible(R.id.btn, false);
        } else if (couponStatus == 3) {
            rl.setBackground(mContext.getResources().getDrawable(R.mipmap.icon_gray_radius_2));
            helper.setVisible(R.id.btn, false);
        }
        // Collapsed on every bind so a recycled row does not stay expanded; the null check lets
        // layouts without the card bind too.
        CardView mCV = (CardView) helper.getView(R.id.cardview_coupon_desc);
        if (mCV != null) {
            mCV.setVisibility(View.GONE);
        }
        // The card is looked up from the holder at tap time and switched between GONE and VISIBLE,
        // so each tap reverses the last.
        helper.getView(R.id.tv_coupon_desc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CardView mCV = (CardView) helper.getView(R.id.cardview_coupon_desc);
                if (mCV != null) {
                    if (mCV.getVisibility() == View.GONE) {
                        mCV.setVisibility(View.VISIBLE);
                    } else {
                        mCV.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    public int getCouponStatus() {
        return couponStatus;
    }

    public void setCouponStatus(int couponStatus) {
        this.couponStatus = couponStatus;
    }

    
}
