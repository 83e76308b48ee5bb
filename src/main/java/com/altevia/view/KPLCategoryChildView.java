/*
 * Shows one category's sub-categories as a titled three-column grid. setData passes the cats from
 * a CatNameBeans to a CatNameAdapter and sets the header title, which also becomes secondTagName.
 * Tapping a cell stores that cell's jdCategoryIds and name, opens GoodsSearchResultActivity, posts
 * the ids to /minutes/category.json, and then sends an analytics event. categoryId and
 * firstCategoryName come only from their setters. The request and the event both read fields that
 * the click handler has just overwritten.
 */
package com.altevia.view;

import android.content.Context;
import android.content.Intent;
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
import com.altevia.mfshop.adapter.kpl.CatNameAdapter;
import com.altevia.mfshop.bean.kpl.CatNameBeans;
import com.altevia.utils.analytics.SensorsTracker;
import com.altevia.utils.common.CommonUtils2;
import com.altevia.utils.http.RequestManager;
import com.altevia.utils.http.ToastErrorCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class KPLCategoryChildView extends LinearLayout {
    private String TYPE_TAG;
    private TextView tv_category;
    private LinearLayout ll_category;

    private Context context;
    /**
     * Read by position in the click handler, so it must be set by a non-null setData before any
     * tap.
     */
    CatNameBeans catNameBeans;
    private CatNameAdapter categoryAdapter;
    private ArrayList<CatNameBeans.CatBean> categoryList = new ArrayList<>();
    private String secondTagName;
    private String catName;
    private String jdCategoryIds;
    private String firstCategoryName;

    public KPLCategoryChildView(Context context) {
        super(context);
        init(context);
    }

    public KPLCategoryChildView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public KPLCategoryChildView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setSecondTagName(String secondTagName) {
        this.secondTagName = secondTagName;
    }

    /**
     * The first-level category id. It is sent as oneLevelCategoryId and as firstTypeNum, and stays
     * null unless setCategoryId is called.
     */
    private String categoryId;

    private void init(final Context context) {
        this.context = context;

        View localView = LayoutInflater.from(context).inflate(R.layout.layout_category_child_new, this);
        GridView categoryGridView = (GridView) localView.findViewById(R.id.lv_category);
        tv_category = (TextView) localView.findViewById(R.id.tv_category);
        ll_category = (LinearLayout) localView.findViewById(R.id.ll_category);

        categoryAdapter = new CatNameAdapter(getContext(), categoryList);
        categoryGridView.setNumColumns(3);
        categoryGridView.setAdapter(categoryAdapter);

        categoryGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                long categoryId1 = catNameBeans.getCats().get(position).getId();
                // These fields are overwritten on each tap, so the request and the event that
                // follow always describe the last tapped cell.
                jdCategoryIds = catNameBeans.getCats().get(position).getJdCategoryIds();
                catName = catNameBeans.getCats().get(position).getName();

                Intent intent = new Intent(getContext(), GoodsSearchResultActivity.class);
                intent.putExtra("jdCategoryIds", jdCategoryIds);
                intent.putExtra("categoryName", catName);
                intent.putExtra("isFromCategory", true);
                getContext().startActivity(intent);

                // Runs after startActivity, and the analytics event is sent after this request has
                // been queued.
                sendFilterData(jdCategoryIds);
                onCategoryEventTrack();
            }
        });

    }

    /**
     * Only non-empty values become event properties; for example, a missing title leaves out
     * secondType. A JSONException is printed and nothing is tracked.
     */
    private void onCategoryEventTrack() {
        JSONObject mJsonObject = new JSONObject();
        try {
            if (!TextUtils.isEmpty(firstCategoryName)) mJsonObject.put("firstType", firstCategoryName);
            if (!TextUtils.isEmpty(categoryId))  mJsonObject.put("firstTypeNum", categoryId);
            if (!TextUtils.isEmpty(secondTagName))  mJsonObject.put("secondType", secondTagName);
            if (!TextUtils.isEmpty(catName))  mJsonObject.put("thirdType", catName);
            if (!TextUtils.isEmpty(jdCategoryIds))  mJsonObject.put("thirdTypeNum", jdCategoryIds);
            SensorsTracker.trackTypeSelect(mJsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setData(CatNameBeans catNameBeans) {
        // The field is stored before the null check, so null clears the beans that taps read. An
        // empty cats list returns early and leaves the previous grid and visibility in place.
        this.catNameBeans = catNameBeans;
        if (catNameBeans == null) {
            return;
        }
        if (CommonUtils2.isEmpty(catNameBeans.getCats())) {
            return;
        }

        ll_category.setVisibility(VISIBLE);
        // An empty title hides the header but keeps its space. In that case secondTagName is not
        // reset and keeps any earlier value.
        if (TextUtils.isEmpty(catNameBeans.getCategoryName())) {
            tv_category.setVisibility(View.INVISIBLE);
        } else {
            tv_category.setVisibility(View.VISIBLE);
            tv_category.setText(catNameBeans.getCategoryName());
            setSecondTagName(catNameBeans.getCategoryName());
        }

        // The adapter gets the same list the click handler indexes, so cell positions match cats
        // entries.
        List<CatNameBeans.CatBean> cats = catNameBeans.getCats();
        categoryAdapter.setCats(cats);
        categoryAdapter.notifyDataSetChanged();
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setFirstCategoryName(String categoryName) {
        this.firstCategoryName=categoryName;
    }

    /**
     * Sends the first-level id and the tapped cell's jdCategoryIds as request parameters. Both
     * callbacks are empty, so the response is ignored.
     */
    private void sendFilterData(String jdCategoryIds){
        // 初始化请求URL
        String url = RequestManager.buildUrl(context, "/minutes/category.json");
        Map<String, String> map = new HashMap<>();
        map.put("oneLevelCategoryId", categoryId);
        map.put("twoLevelCategoryId", jdCategoryIds);
        RequestManager.getInstance(context).requestString(url, map, new ToastErrorCallback(context) {
            @Override
            public void onSuccess(String response) {
            }
            @Override
            public void onError(String rawJsonResponse) {

            }
        }, false);
    }


    private void sendCategoryData() {
        // 初始化请求URL
        String url = RequestManager.buildUrl(context, "/minutes/synthesize.json");
        Map<String, String> map = new HashMap<>();
        map.put("source", "2");
        map.put("module", "8");
        RequestManager.getInstance(context).requestString(url, map, new ToastErrorCallback(context) {
            @Override
            public void onSuccess(String response) {
            }
            @Override
            public void onError(String rawJsonResponse) {

            }
        }, false);
    }
}
