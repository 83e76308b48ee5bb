/*
 * Renders shopping-cart rows through BaseQuickAdapter, with convert delegating to bindItem for
 * each CartBean. A row is checked when its cart id is in selectedIds. The row shows price, name,
 * quantity, type and image. Taps on the add, minus, checkbox and name views are registered as
 * child clicks. bindItem normalises each bean's purchase limit, writing the result back into the
 * bean. In edit mode that limit also decides whether the add button is enabled and whether a
 * per-person limit tip is shown. selectedIds and manageMode are shared by all rows and can be
 * replaced through the setters.
 */
package com.altevia.mfshop.adapter.shoppingcart;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altevia.global.AppConstants;
import com.altevia.mfshop.R;
import com.altevia.mfshop.bean.kpl.CartBean;
import com.altevia.utils.common.CommonUtils2;
import com.altevia.view.GoodsPriceView;

import java.util.List;

public class CarListAdapter extends BaseQuickAdapter<CartBean, BaseViewHolder> {
    private int manageMode;//0编辑模式；1完成状态
    /**
     * Cart ids of the checked rows; bindItem scans it on every bind.
     */
    private List<Integer> selectedIds;//选择集合

    @Override
    protected void convert(BaseViewHolder helper, CartBean bean) {
        // All binding lives in bindItem so a subclass can override it.
        bindItem(helper,bean);
    }

    public CarListAdapter(int layoutResId, List<CartBean> data,List<Integer> selectedIds,int manageMode) {
        super(layoutResId, data);
        this.selectedIds = selectedIds;
        this.manageMode = manageMode;
    }

    protected void bindItem(BaseViewHolder helper, final CartBean bean) {
        //商品选中状态
        CheckBox cb_good = helper.getView(R.id.cb_good);
        // Reset first because the view may be recycled from a checked row.
        cb_good.setChecked(false);
        for(Integer id:selectedIds){
            if(bean.getCartId()==id){
                cb_good.setChecked(true);
                break;
            }
        }
        //商品信息
        helper.getView(R.id.qtwly_layout).setVisibility(1 == bean.getIs7ToReturn() ? View.VISIBLE : View.GONE);
        GoodsPriceView gpv_shopping_cart=(GoodsPriceView)helper.getView(R.id.gpv_shopping_cart);
        gpv_shopping_cart.setPrice(bean.getSalePrice(),bean.getMonthPaymentOnlyDisplay());
        helper.setText(R.id.tv_name, bean.getName());//商品名称
        // The same number fills both the "x" count and the plain quantity field.
        helper.setText(R.id.tv_num, "x" + bean.getNumber());
        helper.setText(R.id.tv_sl, "" + bean.getNumber());//商品数量
        helper.setText(R.id.tv_type, bean.getDescribe());//商品类别
        //商品图片显示
        ImageView iv_good = (ImageView) helper.getView(R.id.iv_good);
        Glide.with(mContext.getApplicationContext())
                .load(bean.getImagePath())
                .error(R.mipmap.icon_no_pic_shopping)
                .placeholder(R.mipmap.icon_no_pic_shopping)
                .into(iv_good);
        //添加点击事件
        helper.addOnClickListener(R.id.iv_add);
        helper.addOnClickListener(R.id.iv_minus);
        helper.addOnClickListener(R.id.cb_good);
        helper.addOnClickListener(R.id.tv_name);
        //改变加减的图标
        int maxQuantity = bean.getLimitQuantity();//商品限购数量
        int isNewPerson = bean.getIsNewPerson();//是否是新人专享
        // New-person items use their limit as given, except that 0 becomes MAX_ITEMS. For other items, a
        // limit up to SHOWN_LIMIT_MAX shows the per-person tip and a limit up to MAX_ITEMS hides it. A
        // limit above MAX_ITEMS, or of 0, becomes MAX_ITEMS and is written back to the bean.
        if(isNewPerson==1){
            if (maxQuantity == 0) {
                maxQuantity = AppConstants.MAX_ITEMS;
                bean.setLimitQuantity(maxQuantity);
            }
            helper.getView(R.id.new_people_limit_tips).setVisibility(1 == bean.getIsNewPerson() ? View.VISIBLE : View.GONE);
            helper.setText(R.id.new_people_limit_tips, "每人限购" + maxQuantity + "件");
        }else {
            if (maxQuantity != 0) {
                if (maxQuantity <= AppConstants.SHOWN_LIMIT_MAX) {
                    helper.getView(R.id.new_people_limit_tips).setVisibility(View.VISIBLE);
                    helper.setText(R.id.new_people_limit_tips, "每人限购" + maxQuantity + "件");
                } else if (maxQuantity <= AppConstants.MAX_ITEMS) {
                    helper.getView(R.id.new_people_limit_tips).setVisibility(View.GONE);
                } else {
                    maxQuantity = AppConstants.MAX_ITEMS;
                    helper.getView(R.id.new_people_limit_tips).setVisibility(View.GONE);
                    bean.setLimitQuantity(maxQuantity);
                }
            } else {
                maxQuantity = AppConstants.MAX_ITEMS;
                helper.getView(R.id.new_people_limit_tips).setVisibility(View.GONE);
                bean.setLimitQuantity(maxQuantity);
            }
        }
        // Any manageMode other than 1 takes the edit branch.
        if(manageMode==1){
            //完成模式
            helper.getView(R.id.ll_num).setVisibility(View.GONE);
        }else {
            //编辑模式
            helper.getView(R.id.ll_num).setVisibility(View.VISIBLE);
            //去减图标显示
            if (bean.getNumber() > 1) {
                Glide.with(mContext.getApplicationContext())
                        .load(R.mipmap.icon_mfdd_minus)
                        .into((ImageView) helper.getView(R.id.iv_minus));
            } else {
                Glide.with(mContext.getApplicationContext())
                        .load(R.mipmap.icon_mfdd_minus_disable)
                        .into((ImageView) helper.getView(R.id.iv_minus));
            }
            // The add icon is disabled once the quantity reaches the normalised limit; a regular
            // item whose limit was 0 is treated as MAX_ITEMS here.
            if (bean.getNumber() >= maxQuantity) {
                Glide.with(mContext.getApplicationContext())
                        .load(R.mipmap.icon_mfdd_add_disable)
                        .into((ImageView) helper.getView(R.id.iv_add));
            } else {
                Glide.with(mContext.getApplicationContext())
                        .load(R.mipmap.icon_mfdd_add)
                        .into((ImageView) helper.getView(R.id.iv_add));
            }
            //加减件数的提示信息
            if(maxQuantity <= AppConstants.SHOWN_LIMIT_MAX){
                // In edit mode this block sets the tip's visibility last, overriding the value set
                // above. It also shows the tip when the quantity equals a limit above SHOWN_LIMIT_MAX.
                helper.getView(R.id.new_people_limit_tips).setVisibility(View.VISIBLE);
                helper.setText(R.id.new_people_limit_tips, "每人限购" + maxQuantity + "件");
            }else if(bean.getNumber() == maxQuantity){
                helper.getView(R.id.new_people_limit_tips).setVisibility(View.VISIBLE);
                helper.setText(R.id.new_people_limit_tips, "每人限购" + maxQuantity + "件");
            } else {
                helper.getView(R.id.new_people_limit_tips).setVisibility(View.GONE);
            }
        }
        //设置checkbox为圆角
        CommonUtils2.setCheckBoxCorners((CheckBox) helper.getView(R.id.cb_good),CommonUtils2.dpToPx(mContext,200), CommonUtils2.dpToPx(mContext,200),CommonUtils2.dpToPx(mContext,200),CommonUtils2.dpToPx(mContext,200));
    }

    /**
     * Only swaps the reference; checked states change when rows are bound again.
     */
    public void setSelectedIds(List<Integer> selectedIds){
        this.selectedIds=selectedIds;
    }

    /**
     * Takes effect on the next bind, so a refresh is needed after switching modes.
     */
    public void setManageMode(int manageMode){
        this.manageMode=manageMode;
    }



}
