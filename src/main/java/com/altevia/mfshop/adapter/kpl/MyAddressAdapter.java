/*
 * Binds saved addresses inside swipe-to-reveal rows and tracks the row whose menu is open. Each
 * bound row registers the adapter as its sliding listener. onMenuIsOpen records the opened row,
 * touching a different row closes it, and tapping any row's content area closes it too. Delete
 * taps go to the adapter's child click listener, and hasOpenedMenu and closeOpenedMenu are public
 * so the hosting screen can also collapse an open menu.
 */
package com.altevia.mfshop.adapter.kpl;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altevia.mfshop.R;
import com.altevia.mfshop.bean.mine.MyAddressBean;
import com.altevia.utils.common.CommonUtils2;
import com.altevia.view.SlidingButtonView;

import java.util.List;

public class MyAddressAdapter extends BaseQuickAdapter implements SlidingButtonView.onSlidingButtonListener {

    /**
     * Null whenever no open menu is being tracked.
     */
    private SlidingButtonView openedMenu = null;

    public MyAddressAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object data) {
        bindAddress(helper, (MyAddressBean) data);
    }

    protected void bindAddress(BaseViewHolder helper, MyAddressBean bean) {
        SlidingButtonView item = helper.getView(R.id.slide_item);
        item.setSlidingButtonListener(this);
        // Forces the content area to the full screen width on every bind.
        helper.getView(R.id.layout_content).getLayoutParams().width = CommonUtils2.getScreenWidth(mContext);
        // 点击内容区域时收起已打开的菜单
        helper.getView(R.id.layout_content).setOnClickListener(v -> {
            if (hasOpenedMenu()) {
                closeOpenedMenu();
            }
        });
        String phone = bean.getMobileNo();
        helper.addOnClickListener(R.id.tv_delete)
                .setText(R.id.tv_name, bean.getRecipient())
                .setText(R.id.tv_district, bean.getLinkAddress().replaceAll("-", "") + bean.getDetailAddress())
                .setVisible(R.id.iv_is_default, bean.getIsDefault() == 1?true:false);
        if (!TextUtils.isEmpty(phone)) {
            // Shows the first three and last four characters with four stars between them, e.g.
            // "12345678901" becomes "123****8901"; this expects the number to have at least four
            // characters.
            helper.setText(R.id.tv_phone, phone.substring(0,3) + "****" +phone.substring(phone.length() - 4));
        } else {
            helper.setText(R.id.tv_phone, "");
        }
    }

    @Override
    public void onMenuIsOpen(View view) {
        openedMenu = (SlidingButtonView) view;
    }

    @Override
    public void onDownOrMove(SlidingButtonView slidingButtonView) {
        // Touching a row other than the open one closes it; touching the open row itself leaves it
        // open.
        if (hasOpenedMenu() && openedMenu != slidingButtonView) {
            closeOpenedMenu();
        }
    }
    /**
     * 关闭菜单
     */
    public void closeOpenedMenu() {
        if (openedMenu != null) {
            openedMenu.closeMenu();
            openedMenu = null;
        }
    }

    public Boolean hasOpenedMenu() {
        return openedMenu != null;
    }
}
