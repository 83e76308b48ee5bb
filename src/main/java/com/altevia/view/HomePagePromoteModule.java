/*
 * Single-image promotion banner for the home page. setBottomBanner stores the list and loads the
 * first item's image with Glide. A click on the image opens the first item's link in
 * WebViewActivity through jump.
 */
package com.altevia.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.altevia.mfshop.R;
import com.altevia.mfshop.bean.kpl.KPLModuleBrandCat;
import com.altevia.mfshop.webview.WebViewActivity;

import java.util.List;

public class HomePagePromoteModule extends LinearLayout implements View.OnClickListener {



    private ImageView iv_pro_1;
    /**
     * Null until setBottomBanner is called. onClick checks for that, so a click before the data
     * arrives does nothing.
     */
    List<KPLModuleBrandCat> kplModuleBrandCatList;

    public HomePagePromoteModule(Context context) {
        super(context);
        init();
    }

    public HomePagePromoteModule(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HomePagePromoteModule(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public void init() {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.layout_homepage_promote_module, this);

        iv_pro_1 = v.findViewById(R.id.iv_pro_1);

        iv_pro_1.setOnClickListener(this);


    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_pro_1:

                // Uses the first entry whenever the list is non-empty, even when setBottomBanner
                // loaded no image because the list had more than one entry.
                if (null != kplModuleBrandCatList && kplModuleBrandCatList.size() > 0) {
                    jump(kplModuleBrandCatList.get(0));
                }

                break;
            default:
                break;


        }
    }

    public void jump(KPLModuleBrandCat bean) {
        String url = bean.getJumpAddress();
        // Only links starting with http are opened, and every https link also passes the first
        // test. The link and the item name are passed as the url and title extras.
        if (!TextUtils.isEmpty(url) && (url.startsWith("http") || url.startsWith("https"))) {
            Intent i = new Intent(this.getContext(), WebViewActivity.class);
            i.putExtra("url", url);
            i.putExtra("title", bean.getName());
            this.getContext().startActivity(i);
        }
    }

    public void setBottomBanner(List<KPLModuleBrandCat> kplModuleBrandCatList) {
        this.kplModuleBrandCatList = kplModuleBrandCatList;
        // The image is loaded only when there is exactly one entry. The list must not be null,
        // since its size is read first.
        if( kplModuleBrandCatList.size()==1 ){
            Glide.with(this.getContext().getApplicationContext())
                    .load(kplModuleBrandCatList.get(0).getImgerUrl())
                    .into(iv_pro_1);
        }


    }


}
