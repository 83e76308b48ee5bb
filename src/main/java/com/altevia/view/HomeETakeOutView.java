/*
 * Home card that shows a credit status with one action button. setData picks one of three looks by
 * type: not logged in, no credit yet, or an amount available to borrow. For each it changes the
 * message text, its colour and size, the flag label's visibility and the button text. The button's
 * clicks go to onClick, which does nothing.
 */
package com.altevia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.altevia.mfshop.R;

/**
 * 首页我的额度View
 */
public class HomeETakeOutView extends LinearLayout implements View.OnClickListener {
    private Context context;
    private TextView tvMoney;
    private TextView tvFlag;
    private Button btnCommit;
    /**
     * Holds the last value passed to setData, even one outside 1 to 3.
     */
    private int type = 1;//1 还没登录   2  没有额度  3 可以借款的金额


    public HomeETakeOutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init(context);
    }

    public HomeETakeOutView(Context context) {
        this(context, null);
    }

    public HomeETakeOutView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    private void init(Context context) {
        this.context = context;
        View v = LayoutInflater.from(context).inflate(R.layout.item_home_etakeout_view, this);
        tvMoney = v.findViewById(R.id.tv_money);
        tvFlag = v.findViewById(R.id.tv_flag);
        this.btnCommit = v.findViewById(R.id.btn_commit);
        btnCommit.setOnClickListener(this);

    }


    /**
     * 设置数据
     *
     * @param type 1  登录   2 获取额度   3 可以借款
     */
    public void setData(int type, String money) {
        this.type = type;
        // Any other type is stored but leaves every view as it was. The one-argument setTextSize
        // uses sp units.
        if (type == 1) {
            tvFlag.setVisibility(View.GONE);
            tvMoney.setText("还没有登录哦");
            tvMoney.setTextColor(context.getResources().getColor(R.color.char_title));
            tvMoney.setTextSize(16);
            btnCommit.setText("立即登录");
        } else if (type == 2) {
            tvFlag.setVisibility(View.GONE);
            tvMoney.setText("还没有额度哦");
            tvMoney.setTextColor(context.getResources().getColor(R.color.char_title));
            tvMoney.setTextSize(14);
            btnCommit.setText("获取额度");
        } else if (type == 3) {
            tvFlag.setVisibility(View.VISIBLE);
            btnCommit.setText("立即借款");
            tvMoney.setTextColor(context.getResources().getColor(R.color.btn_main_red));
            tvMoney.setTextSize(30);
            // money is shown only for type 3 and is displayed exactly as given, with no
            // formatting.
            tvMoney.setText(money);
        }
    }


    @Override
    public void onClick(View v) {
        // no action; clicks are only tracked
    }


}
