/*
 * Shows the second-level categories of one first-level category. newInstance stores the category
 * id, the jd category ids and the display name in the arguments, and onCreate reads them back.
 * initData starts loadCategoryData, which posts the id to "/reveal/show/two.json" and fills
 * ll_container with one view per returned CatNameBeans, plus a brand view for the first one. A
 * failed load leaves hasLoaded false, and onHiddenChanged retries when the fragment is shown again
 * while the network is available.
 */
package com.altevia.mfshop.fragment.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.altevia.base.AbsBaseFragment;
import com.altevia.mfshop.R;
import com.altevia.mfshop.bean.kpl.CatNameBeans;
import com.altevia.utils.common.CommonUtils2;
import com.altevia.utils.common.NetworkUtils;
import com.altevia.utils.http.JsonUtils2;
import com.altevia.utils.http.RequestManager;
import com.altevia.utils.http.ToastErrorCallback;
import com.altevia.view.KPLCategoryChildBrandView;
import com.altevia.view.KPLCategoryChildView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品分类子类别fragment
 */

public class CategoryChildFrament extends AbsBaseFragment {

  /**
   * CATEGORY_NAME_KEY holds the int category id in the arguments; the other two keys hold the jd
   * category ids string and the display name.
   */
  private static final String CATEGORY_NAME_KEY = "category_name";
  private static final String JD_CATEGORY_IDS_KEY = "jdcategoryids";
  private static final String CATEGORY_NAME_STRING_KEY = "categoryname_string";
  @Bind(R.id.ll_container)
  LinearLayout ll_container;
  /**
   * Set to the first element of the latest non-empty response, the one whose brands decide whether
   * a brand view is added.
   */
  CatNameBeans catNameBeans;
  private int categoryId;
  private String jdCategoryIds;
  private String categoryName;

  /**
   * Set on any successful response, even an empty one, and never reset, so once it is true
   * onHiddenChanged stops reloading.
   */
  private boolean hasLoaded;//数据是否加载完成

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_category_child;
  }

  @Override
  protected void initView() {

  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Needs the arguments set by newInstance; without them getArguments returns null and this
    // throws, and a missing int key reads as 0.
    categoryId = getArguments().getInt(CATEGORY_NAME_KEY);
    jdCategoryIds = getArguments().getString(JD_CATEGORY_IDS_KEY);
    categoryName = getArguments().getString(CATEGORY_NAME_STRING_KEY);

  }

  /**
   * The int parameter named categoryName is the category id; it comes back as categoryId in
   * onCreate.
   */
  public static CategoryChildFrament newInstance(int categoryName, String jdCategoryIds, String categoryNameString) {
    CategoryChildFrament categoryChildFrament = new CategoryChildFrament();
    Bundle bundle = new Bundle();

    bundle.putInt(CATEGORY_NAME_KEY, categoryName);
    bundle.putString(JD_CATEGORY_IDS_KEY, jdCategoryIds);
    bundle.putString(CATEGORY_NAME_STRING_KEY, categoryNameString);

    categoryChildFrament.setArguments(bundle);

    return categoryChildFrament;
  }

  @Override
  protected void initData() {
    loadCategoryData();

  }

  /**
   * 加载数据
   */
  private void loadCategoryData() {
    // Each successful, non-empty response clears ll_container and then adds its views.
    String url = RequestManager.buildUrl(getActivity(), "/reveal/show/two.json");

    // Only categoryId goes to the server; jdCategoryIds and categoryName are only passed on to the
    // created views.
    Map<String, String> map = new HashMap<>();
    map.put("categoryId", String.valueOf(categoryId));
    requestManager.requestString(url, map, new ToastErrorCallback(activity) {

      @Override
      public void onSuccess(String jsonData) {
        // Set before the content checks, so an empty or "[]" response also counts as loaded and
        // stops later retries.
        hasLoaded = true;
        if (!TextUtils.isEmpty(jsonData) && !"[]".equals(jsonData)) {
          List<CatNameBeans> catNameBeans = JsonUtils2.fromJsonArray(jsonData, CatNameBeans[].class);
          // A parse that yields null or an empty list returns here, leaving the views already in
          // ll_container in place.
          if (catNameBeans == null || catNameBeans.size() == 0) return;
          ll_container.removeAllViews();

          for (int i = 0; i < catNameBeans.size(); i++) {
            // The first element may add two views. Example: three beans where the first has brands
            // gives four views: a brand view, then child views 0, 1 and 2.
            if (i == 0) {
              CatNameBeans catNameBeans1 = catNameBeans.get(i);
              CategoryChildFrament.this.catNameBeans = catNameBeans1;
              if (!CommonUtils2.isEmpty(CategoryChildFrament.this.catNameBeans.getBrands())) {
                KPLCategoryChildBrandView kplCategoryChildBrandView = new KPLCategoryChildBrandView(getActivity());
                kplCategoryChildBrandView.setData(CategoryChildFrament.this.catNameBeans);
                kplCategoryChildBrandView.setCategoryId(String.valueOf(categoryId));
                kplCategoryChildBrandView.setJdCategoryIds(jdCategoryIds);
                kplCategoryChildBrandView.setCategoryName(categoryName);
                ll_container.addView(kplCategoryChildBrandView);
              }
              KPLCategoryChildView kplCategoryChildView = new KPLCategoryChildView(getActivity());
              kplCategoryChildView.setData(catNameBeans1);
              kplCategoryChildView.setCategoryId(String.valueOf(categoryId));
              kplCategoryChildView.setFirstCategoryName(categoryName);
              ll_container.addView(kplCategoryChildView);
            } else {
              CatNameBeans catNameBeans1 = catNameBeans.get(i);
              KPLCategoryChildView kplCategoryChildView = new KPLCategoryChildView(getActivity());
              kplCategoryChildView.setCategoryId(String.valueOf(categoryId));
              kplCategoryChildView.setFirstCategoryName(categoryName);
              kplCategoryChildView.setData(catNameBeans1);
              ll_container.addView(kplCategoryChildView);
            }
          }

        }

      }

      @Override
      public void onError(String errMsg) {

      }
    }, true);

  }


  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    if (!hidden) {
      if (!hasLoaded && NetworkUtils.isNetworkAvailable(getActivity())) {
        //数据没有加载完成，自动重新加载
        loadCategoryData();
      }
    }

  }
}
