/*
 * Binds a product ranking list with the same picture, name, activity-tag and price handling as the
 * search results, and adds a rank badge to the first three positions. The badge is chosen from
 * helper.getPosition(), so it follows the row's place in the list rather than any field of the
 * item.
 */
package com.altevia.mfshop.adapter.kpl;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altevia.mfshop.R;
import com.altevia.mfshop.bean.kpl.KPLGoodsBean;
import com.altevia.utils.common.DecimalMath;
import com.altevia.utils.common.MoneyUtils;
import com.altevia.view.GoodsPriceView;

import java.util.List;

/**
 * 商品排行适配器
 */
public class GoodsTopsAdapter extends BaseQuickAdapter<KPLGoodsBean, BaseViewHolder> {
    public GoodsTopsAdapter(int layoutResId, List<KPLGoodsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, KPLGoodsBean item) {
        bindTop(helper, item);
    }

    /**
     * 绑定数据
     *
     * @param helper
     * @param item
     */
    protected void bindTop(BaseViewHolder helper, KPLGoodsBean item) {
        Glide.with(mContext.getApplicationContext()).load(item.getImagePath())
                .placeholder(R.mipmap.icon_no_pic_shopping)
                .error(R.mipmap.icon_no_pic_shopping)
                .into((ImageView) helper.getView(R.id.iv_goods));
        if (!TextUtils.isEmpty(item.getName())) {
            helper.setText(R.id.tv_des, item.getName());
        } else {
            helper.setText(R.id.tv_des, "");
        }
        //设置直降标签
        TextView productLable = (TextView) helper.getView(R.id.product_tag);
        if ("1".equals(item.getActivityType())) {
            // Type "1" divides the preferential price by 100 and shows the price-drop tag only
            // when the result is above 500. For example, 50100 gives 501 and shows the tag, while
            // 50000 gives 500 and hides it. The tag text itself uses the undivided price.
            double IntPrice = DecimalMath.divide2(item.getPreferentialPrice(), 100.0);
            if (IntPrice > 500) {
                //直降活动大于500时才显示
                productLable.setVisibility(View.VISIBLE);
                productLable.setText("直降"
                        + MoneyUtils.formatPrice(item.getPreferentialPrice()));
                productLable.setBackgroundResource(R.mipmap.down_price_bg);
            } else {
                productLable.setVisibility(View.GONE);
            }
        } else if ("11".equals(item.getActivityType())) { //新人专享
            productLable.setVisibility(View.VISIBLE);
            productLable.setText("新人专享");
            productLable.setBackgroundResource(R.mipmap.newpeople_bg);
        } else {
            // Any other activity type, including null, hides the tag.
            productLable.setVisibility(View.GONE);
        }
        GoodsPriceView priceView = (GoodsPriceView) helper.getView(R.id.gpv_goods_top);
        // Float.valueOf throws when either string is null or not numeric. In that case the catch
        // hides the price view with INVISIBLE, which keeps its space in the layout.
        try {
            String monthPaymentOnlyDisplay = item.getMonthPaymentOnlyDisplay();
            String realPrice = item.getSalePrice();
            priceView.setPrice(Float.valueOf(realPrice), Float.valueOf(monthPaymentOnlyDisplay));
            priceView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
            priceView.setVisibility(View.INVISIBLE);
        }

        //设置前三名排行标签
        ImageView imgTag = (ImageView) helper.getView(R.id.iv_top_tag);
        // Positions 0, 1 and 2 get the first, second and third badge images. Every later position
        // hides the badge, which also clears a badge left on a recycled row.
        if (helper.getPosition() == 0) {
            imgTag.setVisibility(View.VISIBLE);
            imgTag.setImageResource(R.mipmap.icon_top1);
        } else if (helper.getPosition() == 1) {
            imgTag.setVisibility(View.VISIBLE);
            imgTag.setImageResource(R.mipmap.icon_top2);
        } else if (helper.getPosition() == 2) {
            imgTag.setVisibility(View.VISIBLE);
            imgTag.setImageResource(R.mipmap.icon_top3);
        } else {
            imgTag.setVisibility(View.GONE);
        }
    }
}
