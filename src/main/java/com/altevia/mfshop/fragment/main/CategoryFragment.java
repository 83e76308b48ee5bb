/*
 * Two-pane category screen. initView checks the network; when it is available, it builds the list
 * adapter and requests the first-level categories from "/reveal/show/one.json". The response is
 * copied into parallel name, id and jd-id arrays, and the first entry is selected. Selecting an
 * entry shows a cached CategoryChildFrament in R.id.framelayout through child fragment
 * transactions that hide all other children. Each selection is reported to SensorsTracker, and
 * taps on the search box open GoodsSearchHistoryActivity.
 */
package com.altevia.mfshop.fragment.main;

import android.content.Intent;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnClick;

import com.altevia.base.AbsBaseFragment;
import com.altevia.mfshop.R;
import com.altevia.mfshop.activity.kpl.GoodsSearchHistoryActivity;
import com.altevia.mfshop.adapter.kpl.CategoryPairAdapter;
import com.altevia.mfshop.bean.kpl.CategoryPair;
import com.altevia.utils.analytics.SensorsTracker;
import com.altevia.utils.common.CommonUtils2;
import com.altevia.utils.common.NetworkUtils;
import com.altevia.utils.http.JsonUtils2;
import com.altevia.utils.http.RequestManager;
import com.altevia.utils.http.ToastErrorCallback;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品分类，父类别fragment
 */

public class CategoryFragment extends AbsBaseFragment {

    @Bind(R.id.et_search)
    EditText et_search;
    @Bind(R.id.ll_container_category)
    LinearLayout ll_container_category;
    /**
     * Parallel arrays indexed like categoryPairs, rebuilt on each non-empty list load;
     * showCategory reads them by list position.
     */
    public String[] categoryNames;
    public long[] categoryIds;
    public String[] jdCategoryIds;
    @Bind(R.id.lv_category)
    ListView lv_category;
    @Bind(R.id.fragment_loading_view)
    View fragment_loading_view;
    AbsBaseFragment childFragment;
    private int currentIndex;
    private List<String> tags = new ArrayList<>();
    private TagAdapter<String> tagAdapter;
    private FragmentManager childFragmentManager;
    /**
     * Keyed by first-level category id, so selecting the same category again reuses its child
     * fragment and the views it already loaded.
     */
    private Map<Long, AbsBaseFragment> fragmentCache = new HashMap<>();
    private CategoryPairAdapter categoryAdapter;
    List<CategoryPair> categoryPairs = new ArrayList<>();
    private boolean needsReload;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_category;
    }

    @Override
    protected void initView() {
        // Without a network an error view appears; a click on it reloads only if the network is
        // back and no categories are loaded yet, and otherwise does nothing.
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            showErrorView(true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NetworkUtils.isNetworkAvailable(getActivity())) {
                        if (CommonUtils2.isEmpty(categoryPairs)) {
                            hideErrorView();
                            setupListView();
                            loadCategoryList();
                        }
                    }
                }
            });
        } else {
            setupListView();
            loadCategoryList();
        }
    }

    @Override
    protected View getLoadingView() {
        return fragment_loading_view;
    }

    private void setupListView() {
        // The adapter receives the list object current at setup time; loadCategoryList later
        // replaces the field, which is why selectFirstCategory calls setPairs.
        categoryAdapter = new CategoryPairAdapter(getActivity(), categoryPairs);
        lv_category.setAdapter(categoryAdapter);
        lv_category.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Single selection: every pair is cleared and then the tapped position is marked,
                // and that position also indexes the parallel arrays in showCategory.
                if (!CommonUtils2.isEmpty(categoryPairs)) {
                    for (int j = 0; j < categoryPairs.size(); j++) {
                        categoryPairs.get(j).setSelected(false);
                    }
                    categoryPairs.get(i).setSelected(true);
                }
                categoryAdapter.setPairs(categoryPairs);
                categoryAdapter.notifyDataSetChanged();

                showCategory(i);
            }
        });
    }

    private void loadSecondLevel(long firstLevelId) {
        String url = RequestManager.buildUrl(getActivity(), "/minutes/category.json");
        Map<String, String> map = new HashMap<>();
        map.put("oneLevelCategoryId", String.valueOf(firstLevelId));

        RequestManager.getInstance(getActivity()).requestString(url, map, new ToastErrorCallback(getActivity()) {
            @Override
            public void onSuccess(String jsonData) {
            }

            @Override
            public void onError(String errMsg) {

            }
        }, false);


    }

    private void loadCategoryList() {

        String requestUrl = RequestManager.buildUrl(getActivity(), "/reveal/show/one.json");
        HashMap<String, String> params = new HashMap<>();

        RequestManager.getInstance(getActivity()).requestString(requestUrl, params, new ToastErrorCallback(getActivity()) {
            @Override
            public void onSuccess(String jsonData) {
                if (!TextUtils.isEmpty(jsonData) && !"[]".equals(jsonData)) {
                    // The field is replaced by the parsed list, which may be null; the arrays and
                    // the first selection are only set up for a non-empty list. Example: three
                    // pairs give arrays of length 3, and entry 0 is shown.
                    categoryPairs = JsonUtils2.fromJsonArray(jsonData, CategoryPair[].class);
                    if (categoryPairs != null && categoryPairs.size() != 0) {
                        categoryNames = new String[categoryPairs.size()];
                        categoryIds = new long[categoryPairs.size()];
                        jdCategoryIds = new String[categoryPairs.size()];
                        for (int i = 0; i < categoryPairs.size(); i++) {
                            categoryNames[i] = categoryPairs.get(i).getCategoryName();
                            categoryIds[i] = categoryPairs.get(i).getCategoryId();
                            jdCategoryIds[i] = categoryPairs.get(i).getJdCategoryIds();
                        }
                        selectFirstCategory();
                    }
                    // Shown for any non-empty, non-"[]" body, even if parsing produced nothing;
                    // onError uses INVISIBLE, which keeps the layout space.
                    ll_container_category.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(String errMsg) {
                ll_container_category.setVisibility(View.INVISIBLE);

            }
        }, true);
    }

    /**
     * Needs setupListView to have run and at least one loaded pair. The selection flag is set
     * after showCategory(0), so a second notify redraws the highlight.
     */
    public void selectFirstCategory() {
        categoryAdapter.setPairs(categoryPairs);
        categoryAdapter.notifyDataSetChanged();
        showCategory(0);
        categoryAdapter.getPairs().get(0).setSelected(true);
        categoryAdapter.notifyDataSetChanged();

    }

    /**
     * index must lie within the arrays. Example: tapping position 2 uses categoryIds[2] and the
     * tag "catogery2".
     */
    private void showCategory(int index) {
        long categoryId = categoryIds[index];
        String jdCategoryId = jdCategoryIds[index];
        loadSecondLevel(categoryId);
        String catogeryname = categoryNames[index];

        if (fragmentCache.get(categoryId) != null) {
            childFragment = fragmentCache.get(categoryId);
        } else {
            // The long id is narrowed to int for the arguments bundle, keeping only its low 32
            // bits.
            childFragment = CategoryChildFrament.newInstance((int) categoryId, jdCategoryId, catogeryname);
            fragmentCache.put(categoryId, childFragment);
        }
        if (childFragment != null)
            showFragment(R.id.framelayout, childFragment, "catogery" + String.valueOf(index));

        trackCategory(catogeryname, String.valueOf(categoryId));

    }

    /**
     * Keys with empty values are left out. Only put can throw JSONException, which is printed, and
     * the event is then not sent.
     */
    private void trackCategory(String typeName, String typeNameNum) {
        try {
            JSONObject properties = new JSONObject();
            if (!TextUtils.isEmpty(typeName)) {
                properties.put("firstType", typeName);
            }
            if (!TextUtils.isEmpty(typeNameNum)) {
                properties.put("firstTypeNum", typeNameNum);
            }
            SensorsTracker.trackTypeSelect(properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.rl_search, R.id.et_search})
    @Override
    public void onClick(View v) {
        // Both views open the search history screen with TAB_INDEX 1.
        switch (v.getId()) {
            case R.id.rl_search:
            case R.id.et_search:
                Intent intent = new Intent(activity, GoodsSearchHistoryActivity.class);
                intent.putExtra("TAB_INDEX", 1);
                startActivity(intent);
                break;
        }
    }

    /**
     * Returns false only when the child manager is destroyed, or on API 17 and later when the
     * activity is destroyed. Activity.isDestroyed exists only from API 17, so older devices skip
     * that check.
     */
    protected boolean showFragment(int container, Fragment fragment, String tag) {

        boolean result = false;
        childFragmentManager = getChildFragmentManager();
        if (childFragmentManager.isDestroyed()) {
            return result;
        }


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (activity.isDestroyed() || childFragmentManager.isDestroyed()) return result;

            FragmentTransaction transaction = childFragmentManager.beginTransaction();

            if (childFragmentManager.findFragmentByTag(tag) == null) {
                // The fragment is added only when no fragment has this tag yet; otherwise the
                // existing one is only shown.
                transaction.add(container, fragment, tag);
            }

            // Every child is hidden, including the target, and show is called after that in the
            // same transaction, so only the target ends up visible.
            hideOtherFragments(transaction);
            transaction.show(fragment).commitAllowingStateLoss();
            result = true;
        } else {
            FragmentTransaction transaction = childFragmentManager.beginTransaction();

            if (childFragmentManager.findFragmentByTag(tag) == null) {
                transaction.add(container, fragment, tag);
            }

            hideOtherFragments(transaction);
            transaction.show(fragment).commitAllowingStateLoss();
            result = true;

        }
        return result;
    }

    private void hideOtherFragments(FragmentTransaction transaction) {
        List<Fragment> fragments = childFragmentManager.getFragments();
        // getFragments can return null or hold null entries, so both are skipped.
        if (fragments != null && fragments.size() > 0) {
            for (Fragment fragment : fragments) {
                if (fragment != null) {
                    transaction.hide(fragment);
                }
            }
        }
    }

    /**
     * Runs initView again, which builds a new adapter and requests the category list again.
     */
    public void reload() {
        needsReload = false;
        initView();
    }
}
