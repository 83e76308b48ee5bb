/*
 * Inflates a banner layout into this LinearLayout and fills its ConvenientBanner with the image
 * URLs of a list of KPLBanner items. Each tap on a page posts R.id.main_tabCategory on the default
 * EventBus. Every constructor routes through init, which must have run before setImages because
 * setImages uses the banner that init looks up.
 */
package com.altevia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.altevia.mfshop.R;
import com.altevia.mfshop.bean.kpl.KPLBanner;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 热卖
 */
public class HotSaleView extends LinearLayout {
    private ConvenientBanner convenientBanner;
    private RelativeLayout rl_banner;

    private Context context;
    /**
     * Reused across calls, so the banner always pages over the URLs from the latest setImages
     * call.
     */
    private List<String> imageUrls = new ArrayList<>();

    public HotSaleView(Context context) {
        super(context);
        init(context);
    }

    public HotSaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HotSaleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;

        View localView = LayoutInflater.from(context).inflate(R.layout.layout_sales, this);
        convenientBanner = (ConvenientBanner) localView.findViewById(R.id.convenientBanner);
    }

    public void setImages(List<KPLBanner> datas) {
        // Cleared first so that a second call replaces the previous pages instead of appending to
        // them; datas must be non-null, because its size is read directly.
        imageUrls.clear();
        for (int i = 0; i < datas.size(); i++) {
            imageUrls.add(datas.get(i).getBannerImgerUrl());
        }

        // Each page gets a KPLLocalImageHolderView, and the pages turn automatically every 3000 ms
        // with the indicator centred horizontally. The click listener ignores position, so every
        // page posts the same tab id.
        convenientBanner.setPages(new CBViewHolderCreator() {
            @Override
            public Object createHolder() {
                return new KPLLocalImageHolderView();
            }
        }, imageUrls)
                .startTurning(3000)
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL).setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                EventBus.getDefault().post(R.id.main_tabCategory);
            }
        });
        // Looping is switched off here, after the pages and turning have been configured.
        convenientBanner.setCanLoop(false);
    }
}
