/*
 * Binds coupons into a coupon-picker list in which one adapter-wide flag, selectable, switches
 * every row between the usable look and the unusable look. The flag is read inside bindCoupon, so
 * after setSelectable the list must be rebound before existing rows change. Each row shows the
 * amount, a threshold text, validity dates, the name and an HTML-rendered description. The
 * description card starts hidden, and clicks on the description text go to the adapter's
 * child-click listener.
 */
package com.altevia.mfshop.adapter.kpl;

import android.support.v7.widget.CardView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altevia.mfshop.R;
import com.altevia.mfshop.bean.order.CouponBean;
import com.altevia.utils.common.CommonUtils2;
import com.altevia.utils.common.MoneyUtils;

import java.util.List;

/**
 * 优惠券选择适配器
 */
public class ChooseCouponAdapter extends BaseQuickAdapter<CouponBean, BaseViewHolder> {
    //优惠券是否可选
    private boolean selectable;

    public ChooseCouponAdapter(int layoutResId, List<CouponBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponBean item) {
        bindCoupon(helper,item);
    }

    /**
     * 绑定数据
     * @param helper
     * @param item
     */
    protected void bindCoupon(BaseViewHolder helper, CouponBean item){
        helper.setText(R.id.tv_amount, MoneyUtils.formatMoney(item.getAmount()));
        // Only type 1 coupons get the threshold text; for other types the text is cleared.
        if(item.getCouponType() == 1){
            helper.setText(R.id.tv_coupon_condition_type,String.format(mContext.getResources().getString(R.string.str_arrive_to_minus_coupos),
                    MoneyUtils.formatMoney(item.getApplyPriceLimit())));
        }else{
            helper.setText(R.id.tv_coupon_condition_type,"");
        }
        // The start and end times are both formatted as yyyy.MM.dd and joined with a hyphen.
        helper.setText(R.id.tv_coupon_limit_time, CommonUtils2.formatDate(item.getStartTime(),"yyyy.MM.dd")
                + "-" + CommonUtils2.formatDate(item.getEndTime(),"yyyy.MM.dd"));
        String name = item.getCouponName();
        String desc = item.getDesc();
        if(!TextUtils.isEmpty(name)){
            helper.setText(R.id.tv_name,name);
        }else{
            helper.setText(R.id.tv_name,"");
        }
        if(TextUtils.isEmpty(desc)){
            helper.setText(R.id.tv_conditions_desc,"");
        }else{
            helper.setText(R.id.tv_conditions_desc, Html.fromHtml(desc));
        }
        // This makes cb visible and hides the button, but the selectable check further down may
        // hide cb again, so that later step decides its final visibility.
        helper.setVisible(R.id.cb,true);
        helper.setVisible(R.id.btn,false);
        RelativeLayout rlCoupon = (RelativeLayout) helper.getView(R.id.rl_coupon_value);
        // Selectable rows get the red background and unselectable rows the gray one. Rows are
        // recycled, so both branches must set the background.
        if(selectable){
            rlCoupon.setBackground(mContext.getResources().getDrawable(R.mipmap.bg_red_conor2_radius));
        }else{
            rlCoupon.setBackground(mContext.getResources().getDrawable(R.mipmap.icon_gray_radius_2));
        }

        CardView cv_desc = (CardView) helper.getView(R.id.cardview_coupon_desc);
        if(cv_desc != null){
            cv_desc.setVisibility(View.GONE);
        }
        TextView tvDescInfo = (TextView) helper.getView(R.id.tv_coupon_desc);
        if(tvDescInfo!=null){
            // Asks the description view's grandparent not to intercept touch events, so touches
            // that start on the description stay with that view.
            tvDescInfo.getParent().getParent().requestDisallowInterceptTouchEvent(true);
        }
        helper.addOnClickListener(R.id.tv_coupon_desc);

        //设置可用状态
        boolean isChoosed = item.isChoosed();
        TextView cb = (TextView) helper.getView(R.id.cb);
        // When selectable is on, cb is shown and enabled only for the chosen coupon, so its
        // enabled state marks the current choice. When selectable is off, cb is hidden.
        if(selectable){
            cb.setVisibility(View.VISIBLE);
            if(isChoosed){
                cb.setEnabled(true);
            }else{
                cb.setEnabled(false);
            }
        }else{
            cb.setVisibility(View.GONE);
        }
        //设置描述
        String disabledReason = item.getDisabledReason();
        // The disabled reason appears only when the list is not selectable and the coupon has a
        // non-empty reason; otherwise tv_useable is hidden.
        if(!selectable && !TextUtils.isEmpty(disabledReason)){
            helper.setVisible(R.id.tv_useable,true);
            helper.setText(R.id.tv_useable,disabledReason);
        }else {
            helper.setVisible(R.id.tv_useable,false);
        }
    }

    public boolean isSelectable() {
        return selectable;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }
}
