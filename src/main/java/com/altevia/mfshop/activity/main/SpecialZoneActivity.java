/*
 * Shows a vertical list of resources for one zone. initView sets the title, the layout manager, an
 * adapter over the two shared lists and a divider. initData reads the zone id and starts the
 * request. The success callback parses the reply and splits it by type into banner and special
 * lists. It then refills the shared lists, rebuilds the divider and refreshes the adapter, using
 * adapter and rvSpecialZone as set in initView.
 */
package com.altevia.mfshop.activity.main;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.Bind;

import com.altevia.base.AbsBaseActivity;
import com.altevia.mfshop.R;
import com.altevia.mfshop.adapter.home.DividerItemDecoration;
import com.altevia.mfshop.adapter.home.ResourceListAdapter;
import com.altevia.mfshop.bean.kpl.ModelResource;
import com.altevia.utils.common.CommonUtils2;
import com.altevia.utils.http.JsonUtils2;
import com.altevia.utils.common.ToastUtil;
import com.altevia.utils.http.RequestManager;
import com.altevia.utils.http.ToastErrorCallback;
import com.altevia.view.TitleBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description 特色专区
 */
public class SpecialZoneActivity extends AbsBaseActivity {

    @Bind(R.id.rv_special_zone) RecyclerView rvSpecialZone;
    /**
     * Zone id from the intent; 0 means none was given.
     */
    private int specialMoreId;
    /**
     * Both lists are the objects handed to the adapter in initView, so they are only ever cleared
     * and refilled, never reassigned.
     */
    List<ModelResource> specialModels = new ArrayList<>();
    List<ModelResource> bannerModels = new ArrayList<>();
    private ResourceListAdapter adapter;
    /**
     * The current decoration is kept so it can be removed before a new one is added; otherwise
     * dividers would stack.
     */
    private DividerItemDecoration dividerDecoration;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_special_zone;
    }

    @Override
    protected void initView() {
        String title = getIntent().getStringExtra("TITLE");
        // TextUtils.isEmpty covers both a missing and an empty TITLE extra, and either falls back
        // to the string resource.
        if(!TextUtils.isEmpty(title)){
            new TitleBuilder(this).withBackIcon().setMiddleTitleText(title);
        }else{
            new TitleBuilder(this).withBackIcon().setMiddleTitleText(getString(R.string.activity_label_special_zone));
        }
        rvSpecialZone.setLayoutManager(new LinearLayoutManager(this , LinearLayoutManager.VERTICAL , false));
        adapter = new ResourceListAdapter(this , specialModels , bannerModels);
        rvSpecialZone.setAdapter(adapter);
        resetDivider();
    }

    /**
     * The banner flag is read once, when the decoration is created, so the decoration is rebuilt
     * after banners are loaded.
     */
    private void resetDivider() {
        if (dividerDecoration != null) {
            rvSpecialZone.removeItemDecoration(dividerDecoration);
        }
        // 10 dp is converted to pixels for the divider size. The last argument is true once at
        // least one banner is loaded.
        dividerDecoration = new DividerItemDecoration(CommonUtils2.dip2px(this , 10.0F) , 0 , Color.parseColor("#FF4C53") , bannerModels.size() != 0);
        rvSpecialZone.addItemDecoration(dividerDecoration);
    }

    @Override
    protected void initData() {
        specialMoreId = getIntent().getIntExtra("SPECIAL_MORE_ID", 0);
        loadSpecialResources();
    }
    
    public void loadSpecialResources(){
        String url = RequestManager.buildUrl(this , "/home/rolling/second/resource.json");
        Map<String, Object> params = new HashMap<>();
        params.put("local" , "1");
        params.put("province" , "");
        params.put("city" , "");
        params.put("district" , "");
        params.put("street" , "");
        List<Integer> modelIds = new ArrayList<>();
        // With no zone id, modelIds is sent as an empty list.
        if(specialMoreId != 0){
            modelIds.add(specialMoreId);
        }
        params.put("modelIds" , modelIds);
        RequestManager.getInstance(this).requestString(url, params, new ToastErrorCallback(this) {
            @Override
            public void onSuccess(String result) {
                // An empty body or a literal empty array is skipped before any JSON object parsing
                // is tried.
                if(!TextUtils.isEmpty(result) && !"[]".equals(result)){
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        if(jsonObject != null){
                            // The reply is an object keyed by the zone id as text, and only the
                            // first inner array is read; for id 12 the resources come from key
                            // "12", element 0. A missing key or an empty array throws
                            // JSONException, which is caught below, so the lists keep their old
                            // contents.
                            JSONArray specialArray = jsonObject.getJSONArray(String.valueOf(specialMoreId));
                            if(specialArray != null){
                                JSONArray secondArray = (JSONArray) specialArray.get(0);
                                if(secondArray != null){
                                    List<ModelResource> list = JsonUtils2.parseJsonArray(secondArray.toString(), ModelResource.class);
                                    // An empty parsed list also leaves the current contents and
                                    // divider untouched.
                                    if(!CommonUtils2.isEmpty(list)){
                                        List<ModelResource> temBannerModels = new ArrayList<>();
                                        List<ModelResource> temSpecialModels = new ArrayList<>();
                                        // split resources by type
                                        for(ModelResource modelResource : list) {
                                            if(modelResource != null){
                                                int type = modelResource.getType();
                                                // Type 6 goes to the banner list and type 3 to the
                                                // special list; any other type and null entries are
                                                // dropped.
                                                if(type == 6){
                                                    temBannerModels.add(modelResource);
                                                }else if(type == 3){
                                                    temSpecialModels.add(modelResource);
                                                }
                                            }
                                        }
                                        // The new items are collected into temporary lists first,
                                        // so the shared lists change only after the whole loop has
                                        // finished.
                                        bannerModels.clear();
                                        bannerModels.addAll(temBannerModels);
                                        specialModels.clear();
                                        specialModels.addAll(temSpecialModels);
                                        // The divider is rebuilt before the refresh so the redraw
                                        // uses the new banner flag.
                                        resetDivider();
                                        adapter.notifyDataSetChanged();

                                    }
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(String errorMsg) {
                // On failure a fixed toast is shown and the lists stay as they were.
                ToastUtil.showShortToast(SpecialZoneActivity.this, "请求失败");
            }
        } , true);
    }
}
