/*
 * Renders one card per order in an order list. bindOrder writes the header fields and picks the
 * payment title and amount from the type and status codes. It then runs separate switches on the
 * status code to set the action bar, the pay button's label and visibility, and the cancel
 * button's label and visibility. Last, it rebuilds the nested product rows. Every branch sets each
 * of these views explicitly, which keeps recycled holders from showing a previous order's state.
 * Taps on the pay and cancel buttons are registered as child clicks, so the hosting screen handles
 * them through the adapter's child click listener.
 */
package com.altevia.mfshop.adapter.kpl;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altevia.mfshop.R;
import com.altevia.mfshop.bean.order.KPLOrderlistBean;
import com.altevia.utils.common.CommonUtils2;
import com.altevia.utils.common.MoneyUtils;

import java.util.List;

/**
 * 订单列表Adapter
 */

public class KPLOrderAdapter extends BaseQuickAdapter {

    /**
     * Set only by the three-argument constructor; the two-argument constructor leaves it null.
     */
    private String orderNo;

    public KPLOrderAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    public KPLOrderAdapter(int layoutResId, List<KPLOrderlistBean> data, String orderNo) {
        super(layoutResId, data);
        this.orderNo = orderNo;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object data) {
        bindOrder(helper, (KPLOrderlistBean) data);
    }

    protected void bindOrder(final BaseViewHolder helper, final KPLOrderlistBean bean) {

        helper.setText(R.id.tv_order_date, bean.getCreateTime());
        // Summed from the product rows before display and passed into the quantity_of_goods format
        // string, e.g. products with num "2" and "3" show 5.
        int total = totalQuantity(bean);
        helper.setText(R.id.tv_delivery_status, bean.getStatusValue());
        helper.setText(R.id.tv_good_quantity, mContext.getString(R.string.quantity_of_goods, total));
        // Child click registration hands these taps to the adapter's item child click listener
        // instead of handling them here.
        helper.addOnClickListener(R.id.tv_cancel);
        helper.addOnClickListener(R.id.tv_go_pay); //发起支付
        int typeCode = bean.getTypeCode(); // 2 为分期订单，按首付展示
        // Type 1 is a full-price order. Status 1 shows the amount as still due, any other status
        // as paid. A type code other than 1 or 2 clears both the title and the amount.
        if (typeCode == 1) {
            switch (bean.getStatusCode()) {
                case 1:
                    helper.setText(R.id.tv_pay_title, "需付款");
                    break;
                default:
                    helper.setText(R.id.tv_pay_title, "实付款");
                    break;
            }
            // Both order types show the same getPayPrice value after a full-width yen sign; only
            // the title above it differs.
            helper.setText(R.id.tv_total_money, "￥" + MoneyUtils.formatPrice(String.valueOf(bean.getPayPrice())));
        } else if (typeCode == 2) {
            switch (bean.getStatusCode()) {
                case 1:
                    helper.setText(R.id.tv_pay_title, "需付首付");
                    break;
                default:
                    helper.setText(R.id.tv_pay_title, "实付首付");
                    break;
            }
            helper.setText(R.id.tv_total_money, "￥" + MoneyUtils.formatPrice(String.valueOf(bean.getPayPrice())));
        } else {
            helper.setText(R.id.tv_pay_title, "");
            helper.setText(R.id.tv_total_money, "");
        }

        int orderStatus = bean.getStatusCode();

        // Controls the bottom action bar. It is visible for -4, -1, 1, 3, 4, 41 and 100; -3 and -2
        // are listed separately but end the same as every other code, hidden.
        switch (orderStatus) {
            case -4:
            case -1:
            case 1:
            case 3:
            case 4:
            case 41:
            case 100:
                helper.setVisible(R.id.rl_unpay, true);
                break;
            case -3:
            case -2:
                helper.setVisible(R.id.rl_unpay, false);
                break;
            default:
                helper.setVisible(R.id.rl_unpay, false);
                break;
        }

        // Pay button label: -4 puts "确认" before the time text and 1 puts "付款" before it, falling
        // back to plain "付款" when the time text is empty. -1 and 100 get fixed labels, and other
        // codes get "付款".
        switch (orderStatus) {
            case -4:
                if (!TextUtils.isEmpty(bean.getTimeText())) {
                    helper.setText(R.id.tv_go_pay, "确认" + bean.getTimeText());
                } else {
                    helper.setText(R.id.tv_go_pay, "付款");
                }
                break;
            case -1:
                helper.setText(R.id.tv_go_pay, "去认证");
                break;
            case 1:
                if (!TextUtils.isEmpty(bean.getTimeText())) {
                    helper.setText(R.id.tv_go_pay, "付款" + bean.getTimeText());
                } else {
                    helper.setText(R.id.tv_go_pay, "付款");
                }
                break;
            case 100:
                helper.setText(R.id.tv_go_pay, "重新签名");
                break;
            default:
                helper.setText(R.id.tv_go_pay, "付款");
                break;
        }

        // The pay button is shown only for -4, -1, 1 and 100, the same codes given their own
        // labels above; the default label is set on a button that stays hidden.
        switch (orderStatus) {

            case -4:
            case -1:
            case 1:
            case 100:
                helper.getView(R.id.tv_go_pay).setVisibility(View.VISIBLE);
                break;
            default:
                helper.getView(R.id.tv_go_pay).setVisibility(View.GONE);
        }

        // Cancel button label: 3 shows logistics, 4 completed, 41 after-sales, and every other
        // code the cancel-order text.
        switch (orderStatus) {
            case 3:
                helper.setText(R.id.tv_cancel, "查看物流");
                break;
            case 4:
                helper.setText(R.id.tv_cancel, "已完成");
                break;
            case 41:
                helper.setText(R.id.tv_cancel, "申请售后");
                break;
            default:
                helper.setText(R.id.tv_cancel, "取消订单");
                break;
        }

        // Shown for -4, -1, 1, 2, 3, 4 and 41. Status 100 therefore shows only the pay button, and
        // -2 or -3 show neither button.
        switch (orderStatus) {

            case -4:
            case -1:
            case 1:
            case 2:
            case 3:
            case 4:
            case 41:
                helper.getView(R.id.tv_cancel).setVisibility(View.VISIBLE);
                break;
            default:
                helper.getView(R.id.tv_cancel).setVisibility(View.GONE);
        }


        // Product rows are rebuilt after the header, inside the same holder's goods container.
        bindProducts(helper, bean);
    }


    /**
     * 获取订单购买总数量
     */
    private int totalQuantity(KPLOrderlistBean bean) {
        int total = 0;
        List<KPLOrderlistBean.ProductsBean> products = bean.getProductLites();
        for (int i = 0; products != null && i < products.size(); i++) {
            int quantity = Integer.parseInt(products.get(i).getNum());
            total = total + quantity;
        }
        return total;
    }


    /**
     * Empties the goods container first, because the holder is reused and would otherwise pile up
     * rows from earlier orders. It then inflates one item_ecom_order_detail view per product and
     * appends them in list order.
     */
    private void bindProducts(BaseViewHolder helper, KPLOrderlistBean bean) {
        LinearLayout mLinear = helper.getView(R.id.ll_goods);
        mLinear.removeAllViews();
        List<KPLOrderlistBean.ProductsBean> products = bean.getProductLites();
        if (!CommonUtils2.isEmpty(products)) {
            for (int i = 0; i <products.size(); i++) {
                // Inflating with a null parent drops the layout root's own layout params, so the
                // LinearLayout applies its defaults when the view is added.
                View convertView = LayoutInflater.from(mContext).inflate(R.layout.item_ecom_order_detail, null);
                KPLOrderlistBean.ProductsBean p = products.get(i);
                ImageView ivGood = (ImageView) convertView.findViewById(R.id.iv_good_pic);
                Glide.with(mContext.getApplicationContext())
                        .load(p.getImagePath())
                        .error(R.mipmap.error_no_pic_module_goods)
                        .placeholder(R.mipmap.error_no_pic_module_goods)
                        .into(ivGood);
                TextView title = (TextView) convertView.findViewById(R.id.tv_good_title);
                title.setText(p.getName());

                TextView quantity = (TextView) convertView.findViewById(R.id.tv_good_count);
                quantity.setText("数量 x" + p.getNum());

                TextView saleprice = (TextView) convertView.findViewById(R.id.tv_good_saleprice);
                // The instalment breakdown is shown only when the display style is 1 and the order
                // type is 2. For example, a down payment of 100, a monthly amount of 50 and a
                // period of 12 give "订单金额：￥" + formatted 100 + "+￥" + formatted 50 + "x12". Any
                // other case shows the plain product price.
                if (bean.getPriceDisplayStyle() == 1 && bean.getTypeCode() == 2) {
                    saleprice.setText("订单金额：￥" + MoneyUtils.formatAmount(p.getDownPaymentFee())
                            + "+￥" + MoneyUtils.formatAmount(p.getMonthAmt()) + "x" + String.valueOf(p.getPeriod()));
                } else {
                    saleprice.setText("￥" + MoneyUtils.formatPrice(String.valueOf(p.getPrice())));
                }
                mLinear.addView(convertView);
            }
        }
    }
}
