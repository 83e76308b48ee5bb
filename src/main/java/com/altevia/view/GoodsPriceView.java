/*
 * Shows a goods price in one of two layouts. Stage mode shows a total price, a per-stage price and
 * a stage count; single-price mode shows only the per-stage row, which then carries the total. The
 * constructor inflates the layout, reads the style attribute, builds the style table, then binds
 * the text views and applies the style, in that order, because updateStyle needs both the table
 * and the views. setPrice picks the mode from its arguments and formats amounts given in cents,
 * and getPrice and getMonthPrice parse the shown text back to cents.
 */
package com.altevia.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.altevia.mfshop.R;

import java.util.HashMap;
import java.util.Locale;

/**
 * 每期多少钱\u00a5
 * 总价多少钱\u00a5
 */
public class GoodsPriceView extends FrameLayout {
    /**
     * Maps each STYLE_ name to its colours and sp sizes. It is filled once in initData, and a name
     * missing from it makes updateStyle do nothing.
     */
    private HashMap<String, PriceStyle> mStyleMap;

    public static final String STYLE_COMMON = "common";
    public static final String STYLE_STAGE_MORE = "stageMore";
    public static final String STYLE_ACTIVITY = "activity";
    public static final String STYLE_DETAIL = "detail";
    public static final String STYLE_DETAIL_LIMIT = "detailLimit";
    public static final String STYLE_CHOICE = "choice";
    public static final String STYLE_SHOPPING_CART = "shoppingCart";
    public static final String STYLE_VIP = "vip";
    public static final String STYLE_RECOMMEND = "recommend";

    /**
     * When true, the total, its currency sign and the stage count are shown. It changes only
     * through setMode, which setPrice calls on every update.
     */
    private boolean mIsStageMode = true;
    /**
     * Key into mStyleMap, set first from the XML attribute and later by setStyle.
     */
    private String mPriceStyle = STYLE_COMMON;

    private TextView mTotalPriceTv;
    private TextView mStagePriceTv;
    private TextView mStageCountTv;
    private TextView mTotal￥tv;
    private TextView mStage￥tv;

    public GoodsPriceView(@NonNull Context context) {
        this(context, null);
    }

    public GoodsPriceView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoodsPriceView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_goods_price, this, true);
        // Must run before initView so that the style chosen by the attribute is in place when
        // initView calls updateStyle.
        getAttr(context, attrs, defStyleAttr);
        initData();
        initView();
    }

    private void initData() {
        mStyleMap = new HashMap<>();
        // Arguments are stage price colour, stage count colour, then total size, stage price size
        // and stage count size, all sizes in sp.
        mStyleMap.put(STYLE_COMMON,
                new PriceStyle(R.color.textColorPrimary,
                        R.color.textColor666, 11, 14, 10));
        mStyleMap.put(STYLE_STAGE_MORE,
                new PriceStyle(R.color.textColorPrimary,
                        R.color.textColor666, 13, 16, 12));
        mStyleMap.put(STYLE_ACTIVITY,
                new PriceStyle(R.color.textColorPrimary,
                        R.color.textColor666, 10, 12, 9));
        mStyleMap.put(STYLE_DETAIL,
                new PriceStyle(R.color.textColorPrimary,
                        R.color.textColor666, 14, 24, 14));
        // The only style whose price and count colours differ from the shared pair. No attribute
        // number maps to it, so it is reached only through setStyle.
        mStyleMap.put(STYLE_DETAIL_LIMIT,
                new PriceStyle(R.color.goodsDetailLimitPrice,
                        R.color.goodsDetailLimitPrice, 14, 24, 14));
        mStyleMap.put(STYLE_CHOICE,
                new PriceStyle(R.color.textColorPrimary,
                        R.color.textColor666, 14, 20, 14));
        mStyleMap.put(STYLE_SHOPPING_CART,
                new PriceStyle(R.color.textColorPrimary,
                        R.color.textColor666, 13, 16, 12));
        mStyleMap.put(STYLE_VIP,
                new PriceStyle(R.color.textColorPrimary,
                        R.color.textColor666, 10, 16, 10));
        mStyleMap.put(STYLE_RECOMMEND,
                new PriceStyle(R.color.textColor666,
                        R.color.textColor666, 13, 16, 12));
    }

    private void initView() {
        mTotalPriceTv = (TextView) findViewById(R.id.tv_goods_price_total_price);
        mStagePriceTv = (TextView) findViewById(R.id.tv_goods_price_stage_price);
        mStageCountTv = (TextView) findViewById(R.id.tv_goods_price_stage_count);
        mTotal￥tv = (TextView) findViewById(R.id.tv_goods_price_total_yuan);
        mStage￥tv = (TextView) findViewById(R.id.tv_goods_price_stage_yuan);

        updateStyle();
    }

    private void getAttr(@NonNull Context context,
                         @Nullable AttributeSet attrs, int defStyleAttr) {
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.GoodsPriceView, defStyleAttr, 0);
        // Walks only the attributes actually set. Index 0 is the first attribute of the
        // GoodsPriceView styleable, and its integer is passed on as a style number.
        for (int i = 0, LEN = ta.getIndexCount(); i < LEN; i++) {
            int index = ta.getIndex(i);
            switch (index) {
                case 0:
                    onGetAttr(ta.getInt(index, 0));
                    break;
                default:
                    break;
            }
        }
        ta.recycle();
    }

    private void updateMode() {
        // Clears both prices so that a change of mode never leaves a stale amount in a field the
        // new mode uses differently.
        mTotalPriceTv.setText("");
        mStagePriceTv.setText("");
        mTotalPriceTv.setVisibility(mIsStageMode ? VISIBLE : GONE);
        mTotal￥tv.setVisibility(mIsStageMode ? VISIBLE : GONE);
        mStageCountTv.setVisibility(mIsStageMode ? VISIBLE : GONE);
    }

    private void updateStyle() {
        // The total price keeps its layout colour; only its size and the size of its currency sign
        // follow the style.
        PriceStyle style = mStyleMap.get(mPriceStyle);
        if (style != null) {
            mTotal￥tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, style.getTotalPriceSize());
            mTotalPriceTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, style.getTotalPriceSize());

            mStage￥tv.setTextColor(ContextCompat.getColor(getContext(), style.getStagePriceColor()));
            mStagePriceTv.setTextColor(ContextCompat.getColor(getContext(), style.getStagePriceColor()));
            mStage￥tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, style.getStagePriceSize());
            mStagePriceTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, style.getStagePriceSize());

            mStageCountTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, style.getStageCountSize());
            mStageCountTv.setTextColor(ContextCompat.getColor(getContext(), style.getStageCountColor()));
        }
    }

    private void onGetAttr(int styleIndex) {
        // Numbers 1 to 8 pick a style, while 0 and any other value fall back to common. An
        // attribute left unset also ends as common, because mPriceStyle starts there.
        switch (styleIndex) {
            case 1:
                mPriceStyle = GoodsPriceView.STYLE_COMMON;
                break;
            case 2:
                mPriceStyle = GoodsPriceView.STYLE_STAGE_MORE;
                break;
            case 3:
                mPriceStyle = GoodsPriceView.STYLE_ACTIVITY;
                break;
            case 4:
                mPriceStyle = GoodsPriceView.STYLE_DETAIL;
                break;
            case 5:
                mPriceStyle = GoodsPriceView.STYLE_CHOICE;
                break;
            case 6:
                mPriceStyle = GoodsPriceView.STYLE_SHOPPING_CART;
                break;
            case 7:
                mPriceStyle = GoodsPriceView.STYLE_VIP;
                break;
            case 8:
                mPriceStyle = GoodsPriceView.STYLE_RECOMMEND;
                break;
            default:
                mPriceStyle = GoodsPriceView.STYLE_COMMON;
                break;
        }
    }

    public void setMode(boolean isStageMode) {
        mIsStageMode = isStageMode;
        updateMode();
    }

    /**
     * An unknown name is stored but leaves the current look unchanged, since updateStyle finds no
     * entry for it.
     */
    public void setStyle(String style) {
        mPriceStyle = style;
        updateStyle();
    }

    public void setPrice(float totalPrice, float stagePrice) {
        // Single-price mode is chosen only when there is a total and the stage price is zero; both
        // zero, or any nonzero stage price, gives stage mode. Example: 129900 and 0 shows 1299.00
        // alone, while 129900 and 10825 shows 1299.00, 108.25 and the count.
        if (totalPrice != 0 && stagePrice == 0) {
            setMode(false);
        } else {
            setMode(true);
        }
        mTotal￥tv.setText("\u00a5");
        mStage￥tv.setText("\u00a5");

        if (mIsStageMode) {
            // Amounts arrive in cents and are divided by 100 and shown with two decimals.
            // Locale.US keeps a dot as the separator, so getPrice can parse the text back.
            mTotalPriceTv.setText(String.format(Locale.US, "%.2f",
                    totalPrice / 100));
            mStagePriceTv.setText(String.format(Locale.US, "%.2f",
                    stagePrice / 100));
            // The stage count text always shows 12, whatever the prices are.
            mStageCountTv.setText(String.format(Locale.getDefault(), "x%d期",
                    12));
        } else {
            // In single-price mode the total goes into the stage price field, which stays visible
            // while the total field is hidden and empty.
            mStagePriceTv.setText(String.format(Locale.US, "%.2f",
                    totalPrice / 100));
        }
    }

    /**
     * 获取金额
     *
     * @return price 始终是分
     */
    public String getPrice() {
        String price = "";
        try {
            // Reverses setPrice, so "1299.00" becomes the string 129900. Empty or unparsable text
            // is caught and an empty string is returned, which is what happens in single-price
            // mode because the total field is cleared there.
            price += (int) (Float.valueOf(mTotalPriceTv.getText().toString().trim()) * 100);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return price;
    }

    /**
     * 获取金额
     *
     * @return price 始终是分
     */
    public String getMonthPrice() {
        String price = "";
        try {
            // Same conversion for the per-stage field, which holds the total instead when the view
            // is in single-price mode.
            price += (int) (Float.valueOf(mStagePriceTv.getText().toString().trim()) * 100);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return price;
    }

    /**
     * Holder for one style's values. The colours are resource ids, resolved through ContextCompat
     * only when updateStyle applies them.
     */
    private class PriceStyle {
        @ColorRes
        int stagePriceColor;
        @ColorRes
        int stageCountColor;
        int totalPriceSize;
        int stagePriceSize;
        int stageCountSize;

        private PriceStyle(@ColorRes int stagePriceColor, @ColorRes int stageCountColor,
                           int totalPriceSize, int stagePriceSize, int stageCountSize) {
            this.stagePriceColor = stagePriceColor;
            this.stageCountColor = stageCountColor;
            this.totalPriceSize = totalPriceSize;
            this.stagePriceSize = stagePriceSize;
            this.stageCountSize = stageCountSize;
        }

        private int getStagePriceColor() {
            return stagePriceColor;
        }

        private void setStagePriceColor(int stagePriceColor) {
            this.stagePriceColor = stagePriceColor;
        }

        private int getTotalPriceSize() {
            return totalPriceSize;
        }

        private void setTotalPriceSize(int totalPriceSize) {
            this.totalPriceSize = totalPriceSize;
        }

        private int getStagePriceSize() {
            return stagePriceSize;
        }

        private void setStagePriceSize(int stagePriceSize) {
            this.stagePriceSize = stagePriceSize;
        }

        private int getStageCountSize() {
            return stageCountSize;
        }

        private void setStageCountSize(int stageCountSize) {
            this.stageCountSize = stageCountSize;
        }

        public int getStageCountColor() {
            return stageCountColor;
        }

        public void setStageCountColor(int stageCountColor) {
            this.stageCountColor = stageCountColor;
        }
    }
}
