/*
 * Shows a "hot brands" header over a three-column grid of brands for one category. setData passes
 * the brands from a CatNameBeans to a BrandNameAdapter. Tapping a cell opens
 * GoodsSearchResultActivity with the brand and category extras, then records an analytics event.
 * categoryId, categoryName and jdCategoryIds come only from their setters, so they must be set
 * before a tap if the intent and the event are to carry them. A "more" label switches the adapter
 * between brandsList and brandsList666.
 */
package com.altevia.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.altevia.mfshop.R;
import com.altevia.mfshop.activity.kpl.GoodsSearchResultActivity;
import com.altevia.mfshop.adapter.kpl.BrandNameAdapter;
import com.altevia.mfshop.bean.kpl.CatNameBeans;
import com.altevia.utils.analytics.SensorsTracker;
import com.altevia.utils.common.CommonUtils2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class KPLCategoryChildBrandView extends LinearLayout {
    private String TYPE_TAG;
    private TextView tv_brand;
    private TextView tv_more;
    private LinearLayout ll_brand;

    private Context context;
    /**
     * Held so that the grid click handler can look up the tapped brand by position; a tap before
     * setData has stored a non-null value would dereference null.
     */
    CatNameBeans catNameBeans;
    private BrandNameAdapter brandAdapter;
    /**
     * Only the adapter's starting list; setData later gives the adapter brandsList instead.
     */
    private ArrayList<CatNameBeans.BrandBean> brandList = new ArrayList<>();
    private List<CatNameBeans.BrandBean> brandsList;
    private List<CatNameBeans.BrandBean> brandsList666 = new ArrayList<>();

    /**
     * brandId and brandName keep the most recently tapped brand, and onCategoryEventTrack reads
     * them after the activity has been started.
     */
    private long brandId;
    private String brandName;

    private String jdCategoryIds;
    private String categoryId;
    private String categoryName;

    public KPLCategoryChildBrandView(Context context) {
        super(context);
        init(context);
    }

    public KPLCategoryChildBrandView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public KPLCategoryChildBrandView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    private void init(Context context) {
        this.context = context;

        View localView = LayoutInflater.from(context).inflate(R.layout.layout_category_child_new, this);
        GridView categoryGridView = (GridView) localView.findViewById(R.id.lv_category);
        tv_brand = (TextView) localView.findViewById(R.id.tv_category);
        tv_more = (TextView) localView.findViewById(R.id.tv_more);
        ll_brand = (LinearLayout) localView.findViewById(R.id.ll_category);

        brandAdapter = new BrandNameAdapter(getContext(), brandList);
        categoryGridView.setNumColumns(3);
        categoryGridView.setAdapter(brandAdapter);

        categoryGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes catNameBeans.getBrands(), the same list that setData gives to
                // the adapter, so grid cells and brands line up.
                brandId = catNameBeans.getBrands().get(position).getId();
                brandName = catNameBeans.getBrands().get(position).getBrandName();

                Intent intent = new Intent(getContext(), GoodsSearchResultActivity.class);
                intent.putExtra("brandId", brandId);
                intent.putExtra("jdCategoryIds", jdCategoryIds);
                intent.putExtra("categoryName", categoryName);
                intent.putExtra("brandName", brandName);
                intent.putExtra("isFromCategory", true);
                getContext().startActivity(intent);

                onCategoryEventTrack();
            }
        });

        tv_more.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The branch depends only on the adapter's current count. If it is not exactly 6
                // (for example 9 brands shown), the adapter switches to brandsList666 and the
                // label reads "查看更多". If the count is exactly 6, the adapter switches back to
                // brandsList and the label reads "收起更多".
                if (brandAdapter.getCount() != 6) {
                    brandAdapter.setBrands(brandsList666);
                    brandAdapter.notifyDataSetChanged();
                    Drawable img = getResources().getDrawable(
                            R.mipmap.icon_more_car);
                    // 必须设置图片大小，否则不显示
                    img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
                    // The arrow icon sits to the right of the text; the left, top and bottom slots
                    // are cleared.
                    tv_more.setCompoundDrawables(null, null, img, null);
                    tv_more.setText("查看更多");
                } else {
                    brandAdapter.setBrands(brandsList);
                    brandAdapter.notifyDataSetChanged();
                    Drawable img = getResources().getDrawable(
                            R.mipmap.icon_more_close);
                    // 必须设置图片大小，否则不显示
                    img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
                    tv_more.setCompoundDrawables(null, null, img, null);
                    tv_more.setText("收起更多");
                }
            }
        });
    }

    public void setData(CatNameBeans catNameBeans) {
        // The field is stored before the null check, so passing null clears the held beans. The
        // early return leaves the grid contents and the header visibility as they were.
        this.catNameBeans = catNameBeans;
        if (catNameBeans == null) {
            return;
        }
        if (CommonUtils2.isEmpty(catNameBeans.getBrands())) {
            return;
        }

        // The brand section is made visible only once there is at least one brand to show.
        ll_brand.setVisibility(VISIBLE);
        tv_brand.setText("热门品牌");


        brandsList = catNameBeans.getBrands();
        // When brands are shown, the "more" label is hidden with INVISIBLE, so it still keeps its
        // space in the layout.
        if (!CommonUtils2.isEmpty(brandsList)) {
            brandAdapter.setBrands(brandsList);
            brandAdapter.notifyDataSetChanged();
            tv_more.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Builds the event from whatever the last tap and the setters left. Empty strings and a
     * brandId of 0 are left out, and secondType is always "热门品牌". A JSONException is printed and
     * the event is dropped.
     */
    private void onCategoryEventTrack() {
        JSONObject mJsonObject = new JSONObject();
        try {
            if (!TextUtils.isEmpty(categoryName)) mJsonObject.put("firstType", categoryName);
            if (!TextUtils.isEmpty(categoryId)) mJsonObject.put("firstTypeNum", categoryId);
            mJsonObject.put("secondType", "热门品牌");
            if (!TextUtils.isEmpty(brandName)) mJsonObject.put("thirdType", brandName);
            if (brandId != 0) mJsonObject.put("thirdTypeNum", String.valueOf(brandId));
            SensorsTracker.trackTypeSelect(mJsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getJdCategoryIds() {
        return jdCategoryIds;
    }

    public void setJdCategoryIds(String jdCategoryIds) {
        this.jdCategoryIds = jdCategoryIds;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }
}
