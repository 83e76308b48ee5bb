/*
 * Shows product search results for a keyword, category, brand or product-id list passed in an
 * Intent, with sort buttons, a right-side filter drawer of brand and category tags plus a price
 * range, and an optional strip of promoted brands or categories. Startup reads the extras and then
 * fetches filter options; that reply builds the tag lists, registers the drawer listener and
 * issues the first goods request with the default sort. Every goods request goes through
 * requestGoodsList, which refreshes the shared searchParams map from the current ids, prices, page
 * and cached location. The fields refreshMode, pageIndex, loadedPages and totalPages decide
 * whether a reply replaces or extends goodsList. Filter taps only change the selected position
 * sets; closing the drawer compares them with the applied sets and, when they differ, turns
 * positions into id lists and reloads from page one.
 */
package com.altevia.mfshop.activity.kpl;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.altevia.global.ApiUrl;
import com.altevia.mfshop.R;
import com.altevia.mfshop.activity.order.ProductDetailActivity;
import com.altevia.mfshop.adapter.kpl.GoodsResultsAdapter;
import com.altevia.mfshop.adapter.kpl.HomeNavBrandAdapter;
import com.altevia.mfshop.adapter.kpl.HomeNavCatsAdapter;
import com.altevia.mfshop.bean.kpl.CatNameBeans;
import com.altevia.mfshop.bean.kpl.FilterBean;
import com.altevia.mfshop.bean.kpl.HomeNavBrandBean;
import com.altevia.mfshop.bean.kpl.HomeNavCatsBean;
import com.altevia.mfshop.bean.kpl.HomeNavResultBean;
import com.altevia.mfshop.bean.kpl.KPLGoodsBean;
import com.altevia.mfshop.bean.kpl.ProductStatisticsBean;
import com.altevia.mfshop.bean.kpl.SearchResultBean;
import com.altevia.utils.analytics.SensorsTracker;
import com.altevia.utils.common.CommonUtils2;
import com.altevia.utils.common.DateUtils;
import com.altevia.utils.common.PreferenceCache;
import com.altevia.utils.common.StatusBarUtils;
import com.altevia.utils.http.JsonUtils2;
import com.altevia.utils.http.RequestManager;
import com.altevia.utils.http.ToastErrorCallback;
import com.altevia.view.AutoSwipeRefreshLayout;
import com.altevia.view.CustomLoadMoreView;
import com.altevia.view.RecycleViewDivider;
import com.altevia.view.SortConditionView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/***
 * @title 商品搜索结果页面
 */
public class GoodsSearchResultActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnFocusChangeListener, BaseQuickAdapter.RequestLoadMoreListener {
    /***搜索内容*/
    private String keyword, typeName;
    //分类id
    private long categoryId;

    //分类名
    private String categoryName;
    //品牌id
    private long brandId;
    //品牌名
    private String brandName;
    /*判断是否从分类界面进来的*/
    private boolean isFromCategory;
    /*判断是否是搜索历史进来的*/
    private boolean isHistory;
    /**
     * 判断是否是猜你喜欢进来的
     **/
    private boolean isRecommend;

    @Bind(R.id.et_search)
    EditText et_search;
    @Bind(R.id.iv_search)
    ImageView iv_search;
    @Bind(R.id.rv_goods_result)
    RecyclerView rv_goods_result;
    @Bind(R.id.sort_by_nomal)
    SortConditionView sortByNomal;
    @Bind(R.id.ll_sort_by_nomal)
    LinearLayout llSortByNomal;
    @Bind(R.id.sort_by_saleQ)
    SortConditionView sortBySaleQ;
    @Bind(R.id.ll_sort_by_saleQ)
    LinearLayout llSortBySaleQ;
    @Bind(R.id.sort_by_price)
    SortConditionView sortByPrice;
    @Bind(R.id.ll_sort_by_price)
    LinearLayout llSortByPrice;
    @Bind(R.id.appbar_layout)
    AppBarLayout mAppBarLayout;
    @Bind(R.id.swipeLayout)
    AutoSwipeRefreshLayout swipeLayout;
    @Bind(R.id.tv_cancel)
    TextView tv_cancel;
    @Bind(R.id.ll_top_iv)
    LinearLayout ll_top_iv;

    /**
     * The list instance handed to goodsAdapter. A refresh reply clears and refills it, and a
     * load-more reply appends to it, so positions from item clicks index straight into it.
     */
    private List<KPLGoodsBean> goodsList = new ArrayList<>();
    /***页码*/
    private int pageIndex = 1;

    /**
     * 每一页条数
     **/
    private String pageSize = "10";
    /**
     * 总页数
     **/
    public int totalPages;
    /**
     * Set to 0 by resetPageState and onRefresh, and raised by one for each successful reply,
     * including empty ones.
     */
    private int loadedPages;
    /**
     * When true, the next successful reply replaces goodsList; when false, it is appended.
     * onLoadMoreRequested sets it false, and any page-one reset sets it true.
     */
    private boolean refreshMode = true;
    /**
     * 是否上报搜索统计数据标志位
     */
    private boolean statsReported;

    //请求品牌们和分类们
    private List<CatNameBeans.BrandBean> brandDtos = new ArrayList<>();
    private List<CatNameBeans.CatBean> categoryDtos = new ArrayList<>();
    //搜索请求参数
    Map searchParams = new HashMap<>();
    //品牌id
    List<Long> brandIds = new ArrayList<>();
    //分类id
    List<Long> categoryIds = new ArrayList<>();
    /**
     * A comma-separated id string from the intent. It is parsed separately in requestGoodsList,
     * loadFilterOptions and reportProductView, and it is only used when categoryId is 0.
     */
    private String jdCategoryIds;
    private String moduleOrigin;
    /**
     * Copied from the filter-options reply and added to searchParams once it is non-empty. It is
     * never removed from the map afterwards.
     */
    private String algorithmType;
    /**
     * A comma-separated product id string from the intent. When it is set, both the filter request
     * and the goods request send it as a parsed list.
     */
    private String productIds;
    //商品搜索adapter
    private GoodsResultsAdapter goodsAdapter;

    //流式布局--分类、品牌
    @Bind(R.id.flowlayout_brand)
    TagFlowLayout flowlayout_brand;
    @Bind(R.id.flowlayout_category)
    TagFlowLayout flowlayout_category;

    /**
     * Both adapters are replaced outright whenever the tag list expands or collapses. Tag position
     * i always shows entry i of the matching Dtos list, so positions can be mapped back to beans
     * by index.
     */
    private TagAdapter<String> categoryTagAdapter, brandTagAdapter;
    /**
     * The number of tags shown while a list is collapsed. The more buttons, the collapse logic and
     * mergeHiddenPicks all compare positions and counts against it.
     */
    private static int maxTagCount = 10;
    //显示全部品牌
    @Bind(R.id.tv_brand_more)
    TextView tv_brand_more;
    //显示全部分类
    @Bind(R.id.tv_category_more)
    TextView tv_category_more;
    //品牌名称集合
    private List<String> brandNames = new ArrayList<>();
    //分类名称集合
    private List<String> categoryNames = new ArrayList<>();
    //定位信息
    private BDLocation location;
    /***
     * 分隔线
     */
    private RecycleViewDivider divider;
    /***
     * 空view
     */
    View emptyView;
    /**
     * After filter options load, this holds every returned brand; after an apply, it holds only
     * the picked ones. clearBrandNavSelection tests it for emptiness, and recordFilterState
     * reports it.
     */
    List<CatNameBeans.BrandBean> selectedBrands = new ArrayList<>();
    List<CatNameBeans.CatBean> selectedCategories = new ArrayList<>();
    //选择的分类位置集合
    private Set<Integer> selectedCategoryPositions = new HashSet<>();
    //已应用的分类位置（当前生效的筛选条件）
    private Set<Integer> appliedCategoryPositions = new HashSet<>();
    //选择的品牌位置集合
    private Set<Integer> selectedBrandPositions = new HashSet<>();
    //已应用的品牌位置（当前生效的筛选条件）
    private Set<Integer> appliedBrandPositions = new HashSet<>();

    //暂存用户输入的最低价最高价
    private String inputMinPrice = "";
    private String inputMaxPrice = "";
    //价格范围
    private String minPrice, maxPrice;
    //已应用的价格筛选条件（用于追踪是否有变化）
    private String appliedMinPrice = "";
    /**
     * The price strings that were last applied. onDrawerClosed compares them with the current
     * inputs to decide whether a reload is needed.
     */
    private String appliedMaxPrice = "";

    //主界面广告位id
    private int homeNavId;
    //广告位适配器
    private HomeNavBrandAdapter brandNavAdapter;
    private HomeNavCatsAdapter categoryNavAdapter;
    /**
     * Filled from the nav reply. A nav click's position indexes this list, so it must match the
     * adapter's data order.
     */
    private List<HomeNavBrandBean> navBrands;
    private List<HomeNavCatsBean> navCategories;

    @Bind(R.id.ll_nav_brands_cats)
    LinearLayout ll_nav_brands_cats;
    @Bind(R.id.rv_nav_brands_cats)
    RecyclerView rv_nav_brands_cats;
    private boolean pendingFlag;
    /**
     * Kept so that a repeated setupNavListener call, for example from onNewIntent, can remove the
     * previous touch listener before adding a new one.
     */
    private SimpleClickListener navClickListener;
    private String pendingKeyword;
    private String extraText;
    private int genre;
    @Bind(R.id.iv_brand_arrow)
    ImageView ivBrandArrow;
    @Bind(R.id.iv_category_arrow)
    ImageView ivCategoryArrow;
    @Bind(R.id.iv_price_arrow)
    ImageView ivPriceArrow;
    @Bind(R.id.pop_anchor)
    View pop_anchor;
    //滑动距离超过此值时显示回到顶部按钮
    private int scrollThreshold;


    /**
     * The order of calls matters. Views must be bound before initViews reads the extras and
     * configures the list, and setupNavListener needs the homeNavId read inside initViews. The
     * first goods request is not sent here; it comes from the loadFilterOptions reply.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_search_result);

        initStatusBar();
        ButterKnife.bind(this);
        initViews();
        setupNavListener();
        setupListeners();
        emptyHook();
        loadFilterOptions();
    }

    /**
     * Does nothing unless the intent carried a non-zero HOME_NAV_ID. Removing the old listener
     * first keeps a reused activity from handling each nav tap twice. The listener is added before
     * the nav data arrives, and loadNavBrandsCats fills the strip later.
     */
    private void setupNavListener() {
        if (homeNavId != 0) {
            if (navClickListener != null) {
                rv_nav_brands_cats.removeOnItemTouchListener(navClickListener);
            }
            /***点击广告融进搜索页之后的点击事件*/
            navClickListener = new SimpleClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // genre picks which list the strip shows (1 for brands, 2 for categories), so
                    // only one of these two branches can match a given tap.
                    if (!CommonUtils2.isEmpty(navBrands) && genre == 1) {
                        // ----- 处理品牌 -----
                        int newBrandId = navBrands.get(position).getId();
                        // Tapping the brand that is already active changes nothing and sends no
                        // request.
                        if (newBrandId != brandId) {
                            // 清除旧选中，设置新选中
                            for (HomeNavBrandBean b : navBrands) {
                                b.setSelected(false);
                            }
                            navBrands.get(position).setSelected(true);

                            // 清空筛选器中的品牌选中
                            selectedBrandPositions.clear();
                            // A nav brand replaces any brand picked in the drawer. The selected
                            // and applied sets are cleared together, so closing the drawer later
                            // does not see a difference and reload again.
                            appliedBrandPositions.clear();
                            if (brandTagAdapter != null) {
                                brandTagAdapter.setSelectedList(selectedBrandPositions);
                                brandTagAdapter.notifyDataChanged();
                            }

                            // A non-zero brandId makes requestGoodsList send only this id and
                            // ignore the drawer's brandIds.
                            brandId = newBrandId;
                            resetPageState();
                            requestGoodsList();
                            // Redraws the strip so the new setSelected flags show as highlights.
                            adapter.notifyDataSetChanged();
                        }
                    }

                    // Works like the brand branch above; a non-zero categoryId takes priority over
                    // jdCategoryIds and the drawer's categoryIds.
                    if (!CommonUtils2.isEmpty(navCategories) && genre == 2) {
                        // ----- 处理分类 -----
                        int newCategoryId = navCategories.get(position).getId();
                        if (newCategoryId != categoryId) {
                            for (HomeNavCatsBean c : navCategories) {
                                c.setSelected(false);
                            }
                            navCategories.get(position).setSelected(true);

                            // 清空筛选器中的分类选中
                            selectedCategoryPositions.clear();
                            appliedCategoryPositions.clear();
                            if (categoryTagAdapter != null) {
                                categoryTagAdapter.setSelectedList(selectedCategoryPositions);
                                categoryTagAdapter.notifyDataChanged();
                            }

                            categoryId = newCategoryId;
                            resetPageState();
                            requestGoodsList();
                            adapter.notifyDataSetChanged();
                        }
                    }
                }

                @Override
                public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                    // 不处理长按，留空
                }

                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                }

                @Override
                public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

                }
            };
            rv_nav_brands_cats.addOnItemTouchListener(navClickListener);

            /***获取广告列表*/
            loadNavBrandsCats();
        }
    }

    //筛选数据加载完成后注册抽屉监听
    private void setupDrawerListener() {
        // Registered only after filter options load successfully, so the closing logic below can
        // rely on the tag adapters and Dtos lists being set up.
        mDrawerLayout.setDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                // Any way of closing the drawer runs this, including filter_sure, a back press and
                // the ll_filter toggle. Closing is therefore the single point where pending filter
                // edits take effect.
                super.onDrawerClosed(drawerView);
                // 1. 暂存输入的价格，并把暂存的选中状态同步回 TagAdapter
                inputMinPrice = et_minprice.getText().toString();
                inputMaxPrice = et_maxprice.getText().toString();

                // Pushes the pending position sets back into the tag views, so the tags show the
                // same pending state the next time the drawer opens.
                if (brandTagAdapter != null) {
                    if (!CommonUtils2.isEmpty(selectedBrandPositions)) {
                        brandTagAdapter.setSelectedList(selectedBrandPositions);

                    } else {
                        brandTagAdapter.setSelectedList(new HashSet<Integer>());

                    }
                }

                if (categoryTagAdapter != null) {
                    if (!CommonUtils2.isEmpty(selectedCategoryPositions)) {
                        if (categoryTagAdapter != null) {
                            categoryTagAdapter.setSelectedList(selectedCategoryPositions);
                        }
                    } else {
                        if (categoryTagAdapter != null) {
                            categoryTagAdapter.setSelectedList(new HashSet<Integer>());
                        }
                    }
                }
                if (!TextUtils.isEmpty(inputMinPrice)) {
                    et_minprice.setText(inputMinPrice);

                } else {
                    et_minprice.setText("");
                }
                if (!TextUtils.isEmpty(inputMaxPrice)) {
                    et_maxprice.setText(inputMaxPrice);
                } else {
                    et_maxprice.setText("");
                }

                // 2. 再检测筛选条件是否有变化，有变化才请求刷新
                boolean hasFilterChange = !selectedBrandPositions.equals(appliedBrandPositions)
                        || !selectedCategoryPositions.equals(appliedCategoryPositions)
                        || !appliedMaxPrice.equals(inputMaxPrice) || !appliedMinPrice.equals(inputMinPrice);
                // Example: applied brands {2} and selected brands {2,5} differ, so the filters are
                // applied and the applied sets and prices are copied from the current ones.
                // Closing again with no edits then sends no request.
                if (hasFilterChange) {
                    applyFilters();
                    appliedBrandPositions.clear();
                    appliedCategoryPositions.clear();
                    appliedBrandPositions.addAll(selectedBrandPositions);
                    appliedCategoryPositions.addAll(selectedCategoryPositions);
                    appliedMaxPrice = inputMaxPrice;
                    appliedMinPrice = inputMinPrice;
                }

                //筛选记录
                recordFilterState();
            }
        });
    }

    /**
     * 清除品牌导航栏高亮和 brandId
     */
    private void clearBrandNavSelection() {
        // Clearing brandId is what lets the drawer's brandIds reach the request, because a
        // non-zero brandId overrides them. It only runs while selectedBrands is non-empty.
        if (!CommonUtils2.isEmpty(selectedBrands)) {
            brandId = 0;
            // 同步清除品牌广告融的选中高亮
            if (brandNavAdapter != null) {
                List<HomeNavBrandBean> navList = brandNavAdapter.getData();
                if (!CommonUtils2.isEmpty(navList)) {
                    for (HomeNavBrandBean b : navList) {
                        b.setSelected(false);
                    }
                }
                brandNavAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 清除分类导航栏高亮和 categoryId
     */
    private void clearCategoryNavSelection() {
        // Same rule as for brands: categoryId must be 0 for the drawer's categoryIds to be sent.
        if (!CommonUtils2.isEmpty(selectedCategories)) {
            categoryId = 0;
            // 同步清除分类广告融的选中高亮
            if (categoryNavAdapter != null) {
                List<HomeNavCatsBean> navList = categoryNavAdapter.getData();
                if (!CommonUtils2.isEmpty(navList)) {
                    for (HomeNavCatsBean c : navList) {
                        c.setSelected(false);
                    }
                }
                categoryNavAdapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * 初始化分类数据
     */
    private void initCategoryTags() {
        // With more than maxTagCount names, only the first ten become tags and the more button is
        // shown; otherwise all names are shown and the button is hidden. An empty list leaves the
        // container as it was.
        if (!CommonUtils2.isEmpty(categoryNames)) {
            if (categoryNames.size() > maxTagCount) {
                List<String> categoryDataSet = new ArrayList<>();
                for (int i = 0; i < maxTagCount; i++) {
                    categoryDataSet.add(categoryNames.get(i));
                }
                categoryTagAdapter = new TagAdapter<String>(categoryDataSet) {
                    @Override
                    public View getView(FlowLayout parent, int position, String s) {
                        return createTagView(parent, position, s);
                    }

                    public View createTagView(FlowLayout parent, int position, String s) {
                        // The inflate call gets the parent with attachToRoot false, so layout
                        // params apply while the tag layout still adds the view itself.
                        TextView tv = (TextView) LayoutInflater.from(GoodsSearchResultActivity.this).inflate(R.layout.tv_flowlayout_filter, flowlayout_category, false);
                        tv.setText(s);
                        return tv;
                    }
                };
                flowlayout_category.setAdapter(categoryTagAdapter);
                ll_category_container.setVisibility(View.VISIBLE);
                tv_category_more.setVisibility(View.VISIBLE);
                setCategorySelectListener();
            } else {
                categoryTagAdapter = new TagAdapter<String>(categoryNames) {
                    @Override
                    public View getView(FlowLayout parent, int position, String s) {
                        return createTagView(parent, position, s);
                    }

                    public View createTagView(FlowLayout parent, int position, String s) {
                        TextView tv = (TextView) LayoutInflater.from(GoodsSearchResultActivity.this).inflate(R.layout.tv_flowlayout_filter, flowlayout_category, false);
                        tv.setText(s);
                        return tv;
                    }
                };
                flowlayout_category.setAdapter(categoryTagAdapter);
                ll_category_container.setVisibility(View.VISIBLE);
                tv_category_more.setVisibility(View.GONE);
                setCategorySelectListener();
            }
        }
    }

    /**
     * Must be called again after every adapter swap, because each new adapter starts with its own
     * selection.
     */
    private void setCategorySelectListener() {
        flowlayout_category.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // 只暂存选中集合，抽屉关闭时才应用
                selectedCategoryPositions = mergeHiddenPicks(selectPosSet, selectedCategoryPositions, categoryTagAdapter, categoryDtos);
            }
        });

    }


    /**
     * 初始化品牌信息
     */
    private void initBrandTags() {
        // Mirrors initCategoryTags for brands, using the same cutoff of ten.
        if (!CommonUtils2.isEmpty(brandNames)) {
            if (brandNames.size() > maxTagCount) {
                List<String> brandDataSet = new ArrayList<>();
                for (int i = 0; i < maxTagCount; i++) {
                    brandDataSet.add(brandNames.get(i));
                }
                brandTagAdapter = new TagAdapter<String>(brandDataSet) {
                    @Override
                    public View getView(FlowLayout parent, int position, String s) {
                        return createTagView(parent, position, s);
                    }

                    public View createTagView(FlowLayout parent, int position, String s) {
                        TextView tv = (TextView) LayoutInflater.from(GoodsSearchResultActivity.this).inflate(R.layout.tv_flowlayout_filter, flowlayout_brand, false);
                        tv.setText(s);
                        return tv;
                    }
                };
                flowlayout_brand.setAdapter(brandTagAdapter);
                ll_brand_container.setVisibility(View.VISIBLE);
                tv_brand_more.setVisibility(View.VISIBLE);
                setBrandSelectListener();
            } else {
                brandTagAdapter = new TagAdapter<String>(brandNames) {
                    @Override
                    public View getView(FlowLayout parent, int position, String s) {
                        return createTagView(parent, position, s);
                    }

                    public View createTagView(FlowLayout parent, int position, String s) {
                        TextView tv = (TextView) LayoutInflater.from(GoodsSearchResultActivity.this).inflate(R.layout.tv_flowlayout_filter, flowlayout_brand, false);
                        tv.setText(s);
                        return tv;
                    }
                };
                flowlayout_brand.setAdapter(brandTagAdapter);
                ll_brand_container.setVisibility(View.VISIBLE);
                tv_brand_more.setVisibility(View.GONE);
                setBrandSelectListener();
            }
        }
    }

    private void setBrandSelectListener() {
        flowlayout_brand.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // 只暂存选中集合
                selectedBrandPositions = mergeHiddenPicks(selectPosSet, selectedBrandPositions, brandTagAdapter, brandDtos);
            }
        });
    }

    /**
     * 恢复用户之前的分类/品牌筛选选中状态
     */
    private void restoreFilterSelection() {
        // 恢复分类选中
        if (!TextUtils.isEmpty(jdCategoryIds) || categoryId != 0) {
            // When the screen was opened for a category, every category tag that came back is
            // selected and also recorded as applied, so closing the drawer unchanged causes no
            // reload. Example: three categories returned give positions {0,1,2} in both sets.
            if (!CommonUtils2.isEmpty(categoryDtos) && categoryTagAdapter != null) {
                Set<Integer> set = new HashSet<>();
                for (int i = 0; i < categoryDtos.size(); i++) {
                    set.add(i);
                }
                selectedCategoryPositions = set;
                appliedCategoryPositions.addAll(selectedCategoryPositions);
                categoryTagAdapter.setSelectedList(set);
            }
            // A disabled layout is skipped by resetFilters, so the reset button cannot clear a
            // category that came in with the intent.
            flowlayout_category.setEnabled(false);
        } else {
            flowlayout_category.setEnabled(true);
        }
        // 恢复品牌选中
        if (brandId != 0) {
            if (!CommonUtils2.isEmpty(brandDtos) && brandTagAdapter != null) {
                Set<Integer> set = new HashSet<>();
                for (int i = 0; i < brandDtos.size(); i++) {
                    set.add(i);
                }
                selectedBrandPositions = set;
                appliedBrandPositions.addAll(selectedBrandPositions);
                brandTagAdapter.setSelectedList(set);
            }
            flowlayout_brand.setEnabled(false);
        } else {
            flowlayout_brand.setEnabled(true);
        }
    }

    /**
     * With the end drawer open, back only closes it, which in turn runs the onDrawerClosed logic;
     * otherwise back leaves the screen as usual.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawerLayout.isDrawerOpen(GravityCompat.END)) {
            drawerLayout.closeDrawer(GravityCompat.END);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Has no body; onCreate calls it between setupListeners and loadFilterOptions.
     */
    private void emptyHook() {
    }

    /**
     * 把价格从输入框中取出
     * 转化成带分数单位
     *
     * @param minPrice
     * @param maxPrice
     */
    private void parsePriceRange(String minPrice, String maxPrice) {
        // Example: inputs "30" and "10" become 3000 and 1000, and the swap below stores minPrice
        // "1000" and maxPrice "3000". An empty input clears its field. A non-integer entry such as
        // "12.5" makes Long.parseLong throw NumberFormatException, which is not caught in this
        // method.
        long min = 0, max = 0;
        if (!TextUtils.isEmpty(minPrice)) {
            min = Long.parseLong(minPrice) * 100;
            GoodsSearchResultActivity.this.minPrice = String.valueOf(min);
        } else {
            GoodsSearchResultActivity.this.minPrice = "";
        }

        if (!TextUtils.isEmpty(maxPrice)) {
            max = Long.parseLong(maxPrice) * 100;
            GoodsSearchResultActivity.this.maxPrice = String.valueOf(max);
        } else {
            GoodsSearchResultActivity.this.maxPrice = "";
        }

        if (!TextUtils.isEmpty(GoodsSearchResultActivity.this.minPrice) && !TextUtils.isEmpty(GoodsSearchResultActivity.this.maxPrice)) {
            // The swap only happens when both bounds are set; a single bound is kept as entered.
            if (min > max) {
                GoodsSearchResultActivity.this.minPrice = String.valueOf(max);
                GoodsSearchResultActivity.this.maxPrice = String.valueOf(min);
            }
        }
    }

    /**
     * 列表选中的分类
     */
    private void collectJdCategoryIds(List<CatNameBeans.CatBean> catBeans) {
        // Each bean can carry several comma-separated ids. The try sits around each element, so
        // "12,ab,7" adds 12 and 7 and skips "ab". The list is cleared first, so an empty selection
        // leaves it empty.
        categoryIds.clear();

        if (!CommonUtils2.isEmpty(catBeans)) {
            for (CatNameBeans.CatBean bean : catBeans) {
                String ids = bean.getJdCategoryIds();
                if (!TextUtils.isEmpty(ids)) {
                    String[] arr = ids.split(",");
                    if (arr != null && arr.length != 0) {
                        for (int i = 0; i < arr.length; i++) {
                            try {
                                categoryIds.add(Long.parseLong(arr[i]));
                            } catch (Exception e) {

                            }
                        }

                    }

                }
            }

        }


    }

    /**
     * 列表选中的品牌
     */
    private void collectBrandIds(List<CatNameBeans.BrandBean> brandBeans) {
        // Skips beans whose id is 0. The list is rebuilt from scratch on each call.
        brandIds.clear();

        if (!CommonUtils2.isEmpty(brandBeans)) {
            for (CatNameBeans.BrandBean bean : brandBeans) {
                long id = bean.getBrandId();
                if (id != 0) {
                    brandIds.add(id);

                }
            }

        }


    }

    /**
     * 状态栏处理
     */
    private void initStatusBar() {
        // scrollThreshold takes the status bar height in pixels, which is the scroll distance at
        // which the back-to-top button appears. The window flags only apply on KITKAT and later;
        // light icons and a white bar apply on M and later.
        scrollThreshold = CommonUtils2.getStatusBarHeight(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            //设置透明状态栏
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //浅色状态栏，深色图标
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                );
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    window.setStatusBarColor(Color.WHITE);
                }
                setStatusBarMode(true);
            }
        }
    }


    protected void initViews() {
        // LOCK_MODE_LOCKED_CLOSED stops edge swipes from opening the drawer, while openDrawer
        // calls from the ll_filter click still work.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        readIntentExtras();
        setupRecyclerView();
        // The click report needs both a keyword and the is_login preference set to true.
        if (!TextUtils.isEmpty(keyword) && PreferenceCache.getInstance(this).getBoolean("is_login", false)) {
            reportSearchClick();
        }
    }

    /**
     * 上报搜索点击数据
     */
    private void reportSearchClick() {
        // Sends the report without waiting for its outcome, since both callbacks are empty. The
        // click date comes from DateUtils.toTimestamp on the current time.
        String url = RequestManager.buildUrl(this, "/product/click.json");
        Map params = new HashMap();
        List<ProductStatisticsBean> productStatisticsBeen = new ArrayList<>();
        ProductStatisticsBean productStatisticsBean = new ProductStatisticsBean();
        productStatisticsBean.setClickDate(String.valueOf(DateUtils.toTimestamp(new Date())));
        productStatisticsBean.setKeyword(keyword);
        productStatisticsBean.setMode(2L);
        productStatisticsBeen.add(productStatisticsBean);
        params.put("clicks", productStatisticsBeen);
        RequestManager.getInstance(this).requestString(url, params, new ToastErrorCallback(this) {
                    @Override
                    public void onSuccess(String response) {
                    }

                    @Override
                    public void onError(String message) {
                    }
                }
                , false);
    }

    /**
     * Load-more is on from the start; requestGoodsList turns it off after a first page that is
     * also the last page.
     */
    private void setupRecyclerView() {
        swipeLayout.setColorSchemeColors(getResources().getColor(R.color.btn_main_red));
        swipeLayout.setOnRefreshListener(this);
        goodsAdapter = new GoodsResultsAdapter(R.layout.item_kpl_goods, goodsList);
        goodsAdapter.setEnableLoadMore(true);
        // The empty view starts invisible so it does not show before the first reply; only the
        // no-result branches of requestGoodsList make it visible.
        emptyView = LayoutInflater.from(this).inflate(R.layout.lv_empty, null);
        emptyView.setVisibility(View.INVISIBLE);
        goodsAdapter.setEmptyView(emptyView);
        rv_goods_result.setAdapter(goodsAdapter);
        rv_goods_result.setLayoutManager(new LinearLayoutManager(this));
        // Held in a field so the no-result branches can remove this same instance from the list.
        divider = new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, CommonUtils2.dpToPx(this, 0.5f), getResources().getColor(R.color.cutoff_rule));
        goodsAdapter.setLoadMoreView(new CustomLoadMoreView());
        goodsAdapter.setOnLoadMoreListener(this);
    }

    /**
     * 读取Intent传进来的东西
     */
    protected void readIntentExtras() {
        // Reads every intent key once at startup. onNewIntent re-reads only some of them.
        tv_cancel.setVisibility(View.VISIBLE);
        et_search.setEnabled(true);

        categoryId = getIntent().getLongExtra("categoryId", 0);
        moduleOrigin = getIntent().getStringExtra("MODULE_ORIGIN");

        keyword = getIntent().getStringExtra("keywords");
        typeName = getIntent().getStringExtra("typeName");
        jdCategoryIds = getIntent().getStringExtra("jdCategoryIds");
        categoryName = getIntent().getStringExtra("categoryName");
        brandId = getIntent().getLongExtra("brandId", 0);
        isFromCategory = getIntent().getBooleanExtra("isFromCategory", false);
        brandName = getIntent().getStringExtra("brandName");
        et_search.setText(keyword);
        // Clearing focus matters because gaining focus on this field opens the history screen in
        // onFocusChange.
        et_search.clearFocus();
        et_search.setCompoundDrawables(null, null, null, null);
        isHistory = getIntent().getBooleanExtra("isHistory", false);
        isRecommend = getIntent().getBooleanExtra("isRecommend", false);
        productIds = getIntent().getStringExtra("PRODUCT_IDS");
        homeNavId = getIntent().getIntExtra("HOME_NAV_ID", 0);
        genre = getIntent().getIntExtra("GENRE", 0);

    }

    protected void setupListeners() {

        // This activity is the focus listener for the search box, so tapping the box acts as a
        // button that opens GoodsSearchHistoryActivity.
        et_search.setOnFocusChangeListener(this);
        rv_goods_result.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                //刷新或加载更多时不响应点击
                if (!swipeLayout.isRefreshing() && !goodsAdapter.isLoading()) {
                    // Taps are ignored during refresh or loading because resetPageState can clear
                    // goodsList, and a position could then be past its end. moduleOrigin falls
                    // back to an empty string, and the view report is only sent when the screen
                    // came from a category.
                    ProductDetailActivity.start(GoodsSearchResultActivity.this, !TextUtils.isEmpty(moduleOrigin) ? moduleOrigin : "", goodsList.get(position).getId(), goodsList.get(position).getName(), goodsList.get(position).getImagePath());
                    if (isFromCategory) {
                        reportProductView(goodsList.get(position).getId());
                    }
                }

            }
        });
        // The spinner is shown now; it stays until the first goods reply, which arrives after the
        // filter options request.
        swipeLayout.setRefreshing(true);
        rv_goods_result.addOnScrollListener(new RecyclerView.OnScrollListener() {
                                                @Override
                                                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                                                    if (rv_goods_result != null) {
                                                        // The RecyclerView is not currently scrolling.
                                                        if (newState == RecyclerView.SCROLL_STATE_IDLE && !rv_goods_result.isComputingLayout()) {
                                                            // After the last page, loadMoreEnd shows the end
                                                            // footer, and swipe-to-refresh, which
                                                            // onLoadMoreRequested had disabled, is enabled
                                                            // again.
                                                            if (loadedPages >= totalPages) {
                                                                goodsAdapter.loadMoreEnd();
                                                                swipeLayout.setEnabled(true);
                                                            }
                                                        }
                                                        //距离顶部超过阈值时显示回到顶部按钮
                                                        if (CommonUtils2.getScrollDistance(recyclerView) > scrollThreshold) {
                                                            ll_top_iv.setVisibility(View.VISIBLE);
                                                        } else {
                                                            ll_top_iv.setVisibility(View.INVISIBLE);
                                                        }
                                                    }
                                                }


                                                @Override
                                                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                                                    super.onScrolled(recyclerView, dx, dy);

                                                }
                                            }
        );
    }


    /**
     * 从搜索结果页点击进入商品详情页，上报点击数据
     */
    private void reportProductView(final int productId) {
        // Sends the report without acting on the result. Only one categoryId is sent, and a
        // non-zero brandId is added when present.
        String url = RequestManager.buildUrl(this, "/minutes/synthesize.json");
        Map params = new HashMap();
        //来源
        params.put("source", "2");
        //商品id
        params.put("productId", String.valueOf(productId));
        //模块
        params.put("module", "8");
        // A numeric categoryId takes priority; otherwise the raw comma-separated jdCategoryIds
        // string is sent as it is.
        if (categoryId != 0) {
            params.put("categoryId", categoryId);

        } else if (!TextUtils.isEmpty(jdCategoryIds)) {

            params.put("categoryId", jdCategoryIds);
        }

        if (brandId != 0) {
            params.put("brandId", brandId);

        }
        RequestManager.getInstance(this).requestString(url, params, new ToastErrorCallback(this) {
            @Override
            public void onSuccess(String response) {
                //上报成功

            }

            @Override
            public void onError(String message) {
            }
        }, false);


    }

    /**
     * 请求商品列表
     */
    private void requestGoodsList() {
        // searchParams is a field, so keys persist between calls. orderBy and orderType set by the
        // sort buttons carry into later pages, and keyWord and typeName are only ever added here,
        // never removed. The id, price and productIds keys are either set or removed on each call.
        String url = RequestManager.buildUrl(this, ApiUrl.PRODUCT_RETRIEVAL_PATH);

        if (!TextUtils.isEmpty(keyword)) {
            searchParams.put("keyWord", String.valueOf(keyword));

        }
        //标签分类词，非用户输入词
        if (!TextUtils.isEmpty(typeName)) {
            searchParams.put("typeName", String.valueOf(typeName));

        }
        // brandId wins over the drawer list: a non-zero value replaces brandIds with just that id.
        // With no brand at all, the key is removed.
        if (brandId != 0) {
            brandIds.clear();
            brandIds.add(brandId);
            searchParams.put("brandIds", brandIds);

        } else if (!CommonUtils2.isEmpty(brandIds)) {
            searchParams.put("brandIds", brandIds);
        } else {
            searchParams.remove("brandIds");

        }
        // Priority order: categoryId, then jdCategoryIds, then the drawer's categoryIds, otherwise
        // no key. The jdCategoryIds branch builds a separate list and leaves categoryIds empty.
        if (categoryId != 0) {
            categoryIds.clear();
            categoryIds.add(categoryId);

            searchParams.put("categoryIds", categoryIds);
        } else if (!TextUtils.isEmpty(jdCategoryIds)) {
            categoryIds.clear();
            List<Long> categoryIdList = new ArrayList<>();
            String[] arr = jdCategoryIds.split(",");
            if (arr != null && arr.length != 0) {
                // Here the try wraps the whole loop, so "12,ab,7" yields [12]: parsing stops at
                // the first bad entry and keeps what came before it.
                try {
                    for (int i = 0; i < arr.length; i++) {

                        categoryIdList.add(Long.parseLong(arr[i]));

                    }
                } catch (Exception e) {

                }
            }


            searchParams.put("categoryIds", categoryIdList);

        } else if (!CommonUtils2.isEmpty(categoryIds)) {
            searchParams.put("categoryIds", categoryIds);

        } else {
            searchParams.remove("categoryIds");
        }

        if (!TextUtils.isEmpty(minPrice)) {
            searchParams.put("minPrice", minPrice);
        } else {
            searchParams.remove("minPrice");

        }

        if (!TextUtils.isEmpty(maxPrice)) {
            searchParams.put("maxPrice", maxPrice);
        } else {
            searchParams.remove("maxPrice");
        }


        // pageIndex is 1-based; resetPageState and onRefresh set it to 1, and load-more raises it.
        searchParams.put("pageIndex", String.valueOf(pageIndex));
        searchParams.put("pageSize", String.valueOf(pageSize));
        // The location is read from preferences on every call, and the four fields are only sent
        // when that value parses to a location object.
        location = JsonUtils2.fromJson2(PreferenceCache.getInstance(this).getString(PreferenceCache.location, ""), BDLocation.class);
        if (null != location) {
            searchParams.put("province", location.getProvince());
            searchParams.put("city", location.getCity());
            searchParams.put("district", location.getDistrict());
            searchParams.put("street", location.getStreet());
        }
        if (!TextUtils.isEmpty(algorithmType)) {
            searchParams.put("algorithmType", algorithmType);

        }
        // productIds is parsed on each call with parseIdList, so a malformed tail is dropped.
        if (!TextUtils.isEmpty(productIds)) {
            searchParams.put("productIds", parseIdList(productIds));

        } else {
            searchParams.remove("productIds");
        }
        RequestManager.getInstance(this).requestString(url, searchParams, new ToastErrorCallback(this) {
            @Override
            public void onSuccess(String response) {
                SearchResultBean resultBean = JsonUtils2.fromJson(response, SearchResultBean.class);
                if (null != resultBean && !CommonUtils2.isEmpty(resultBean.getLis())) {
                    // loadedPages counts replies, not pageIndex, and is compared with totalPages
                    // to stop paging. totalPages is held per instance, so each screen keeps the
                    // page count from its own replies.
                    loadedPages++;
                    if (!TextUtils.isEmpty(resultBean.getPageCount())) {
                        // pageCount must be a decimal integer string, because Integer.parseInt is
                        // not guarded here. An empty pageCount keeps the previous totalPages.
                        totalPages = Integer.parseInt(resultBean.getPageCount());
                    }
                    // Refresh mode replaces the whole list with this page and stops the spinner.
                    if (refreshMode) {
                        goodsList.clear();
                        goodsList.addAll(resultBean.getLis());
                        goodsAdapter.setNewData(goodsList);
                        goodsAdapter.notifyDataSetChanged();
                        // Example: totalPages 1 after the first reply makes loadedPages equal to
                        // it, so load-more is turned off; with totalPages 4 it stays on.
                        if (loadedPages == totalPages) {
                            goodsAdapter.setEnableLoadMore(false);
                        } else {
                            goodsAdapter.setEnableLoadMore(true);
                        }
                        if (swipeLayout.isRefreshing()) {
                            swipeLayout.setRefreshing(false);
                        }
                        // The search event is recorded once per search. onNewIntent resets
                        // statsReported so that a new keyword is reported again.
                        if(!statsReported) {
                            recordKeyword(true);
                            statsReported = true;
                        }
                    } else {
                        // An appended page ends the loading footer and enables refresh again,
                        // which onLoadMoreRequested had disabled.
                        goodsList.addAll(resultBean.getLis());
                        goodsAdapter.notifyDataSetChanged();
                        goodsAdapter.loadMoreComplete();
                        swipeLayout.setEnabled(true);
                    }


                } else if (null != resultBean) {
                    // An empty reply still counts toward loadedPages, so skipping empty pages
                    // eventually reaches totalPages.
                    loadedPages++;
                    if (!TextUtils.isEmpty(resultBean.getPageCount())) {
                        totalPages = Integer.parseInt(resultBean.getPageCount());
                    }
                    // Example: totalPages 3 and page 1 comes back empty, so loadedPages is 1 and
                    // page 2 is requested. If pages 2 and 3 are also empty, loadedPages reaches 3,
                    // the footer ends, and with no items the empty view is shown. If totalPages is
                    // 0, the branch below shows the empty view at once.
                    if (CommonUtils2.isEmpty(resultBean.getLis()) && totalPages != 0) {
                        if (totalPages == loadedPages) {
                            goodsAdapter.loadMoreEnd();
                            if (goodsAdapter.getData() == null || goodsAdapter.getData().size() == 0) {
                                rv_goods_result.removeItemDecoration(divider);
                                emptyView.setVisibility(View.VISIBLE);
                                swipeLayout.setEnabled(false);
                                if (swipeLayout.isRefreshing()) {
                                    swipeLayout.setRefreshing(false);
                                }
                                //统计无结果关键词
                                recordKeyword(false);
                            }

                        } else {
                            // Moves on to the next page by itself, without waiting for a scroll.
                            pageIndex++;
                            requestGoodsList();
                        }
                    } else {
                        // Disabling swipe keeps pull-to-refresh from firing on an empty result.
                        rv_goods_result.removeItemDecoration(divider);

                        emptyView.setVisibility(View.VISIBLE);
                        swipeLayout.setEnabled(false);
                        if (swipeLayout.isRefreshing()) {
                            swipeLayout.setRefreshing(false);
                        }
                        //统计无结果关键词
                        recordKeyword(false);
                    }
                } else {
                    // A reply that does not parse into a SearchResultBean is treated the same as
                    // no results.
                    rv_goods_result.removeItemDecoration(divider);

                    emptyView.setVisibility(View.VISIBLE);
                    swipeLayout.setEnabled(false);
                    if (swipeLayout.isRefreshing()) {
                        swipeLayout.setRefreshing(false);
                    }
                    //统计无结果关键词
                    recordKeyword(false);
                }
            }

            @Override
            public void onError(String message) {
                super.onError(message);
                swipeLayout.setRefreshing(false);
                // A failed next page lets the adapter offer a retry of the same page.
                if (!refreshMode) {
                    pageIndex--;
                    goodsAdapter.loadMoreFail();
                    swipeLayout.setEnabled(true);
                }
                //统计无结果关键词
                recordKeyword(false);
            }
        }, false);
    }

    /**
     * 记录关键词搜索结果
     */
    private void recordKeyword(boolean hasResult){
        // Only keyword searches are tracked; a search by category, brand or ids alone records
        // nothing.
        if(!TextUtils.isEmpty(keyword)) {
            SensorsTracker.trackSearch(keyword, hasResult, isHistory, isRecommend);
        }
    }

    /**
     * 记录筛选结果
     *
     */
    private void recordFilterState(){
        // Reports the bean lists and the price bounds, which parsePriceRange has already
        // converted.
        SensorsTracker.trackFilter(selectedBrands, selectedCategories, minPrice, maxPrice);
    }

    /**
     * Reuses this screen for a new search. Filters, ids, prices and the stats flag are cleared
     * before the extras are read again, so the next request starts from defaults.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);

        // 关闭软键盘
        CommonUtils2.hideSoftInput(this);

        // 重置筛选器状态
        resetFilters();
        // brandId, categoryId and jdCategoryIds are set to zero or empty here rather than read
        // from the new intent, so a reused screen searches by keywords, typeName and PRODUCT_IDS
        // only. categoryName, brandName and moduleOrigin keep their earlier values.
        brandId = 0;
        categoryId = 0;
        jdCategoryIds = "";
        minPrice = "";
        maxPrice = "";

        // 重新读取 Intent Extras
        isFromCategory = getIntent().getBooleanExtra("isFromCategory", false);
        keyword = getIntent().getStringExtra("keywords");
        typeName = getIntent().getStringExtra("typeName");
        isHistory = getIntent().getBooleanExtra("isHistory", false);
        isRecommend = getIntent().getBooleanExtra("isRecommend", false);
        productIds = getIntent().getStringExtra("PRODUCT_IDS");
        homeNavId = getIntent().getIntExtra("HOME_NAV_ID", 0);
        genre = getIntent().getIntExtra("GENRE", 0);

        // 重置统计标志
        statsReported = false;

        // 清空品牌/分类 ID 列表
        brandIds.clear();
        categoryIds.clear();

        // 更新搜索框显示
        et_search.setText(keyword);
        et_search.clearFocus();
        et_search.setCompoundDrawables(null, null, null, null);

        // 重新加载筛选器及搜索结果
        loadFilterOptions();
        // This clears the list and shows the spinner right away. The goods request itself waits
        // for the filter reply, whose resetSortToDefault also puts the sort back to its default.
        resetPageState();

        // 记录搜索点击上报
        if (!TextUtils.isEmpty(keyword) && PreferenceCache.getInstance(this).getBoolean("is_login", false)) {
            reportSearchClick();
        }

        // 重新设置广告融监听
        setupNavListener();
    }

    /**
     * Focus on the search box opens the history screen with the current text. Focus is cleared so
     * that coming back here does not open it again, and the nav strip is hidden half a second
     * later.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            String keywords = et_search.getText().toString();
            Intent intent = new Intent(GoodsSearchResultActivity.this, GoodsSearchHistoryActivity.class);
            intent.putExtra("keywords", keywords);
            startActivity(intent);
            et_search.clearFocus();
            overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_from_right);
            // 延迟隐藏导航栏
            hideNavDelayed();
        }
    }

    // 点击埋点切面使用的静态连接点
    private static JoinPoint.StaticPart clickJoinPoint;

    static {
        // Builds, once per class, the static description of onClick that the click aspect
        // receives. The trailing number passed to makeSJP is used as it stands.
        initClickJoinPoint();
    }

    private static void initClickJoinPoint() {
        Factory factory = new Factory("GoodsSearchResultActivity.java", GoodsSearchResultActivity.class);
        clickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.altevia.mfshop.activity.kpl.GoodsSearchResultActivity", "android.view.View",
                        "view", "", "void"), 1373);
    }

    /**
     * Handles every clickable id wired in bind. The work is done inside a try/finally, so the
     * aspect hook runs after every click, including the early return in the ll_sort_by_nomal case.
     */
    @OnClick({R.id.tv_cancel, R.id.iv_search, R.id.ll_sort_by_nomal, R.id.ll_sort_by_saleQ, R.id.ll_sort_by_price, R.id.ll_filter, R.id.ll_top_iv, R.id.tv_brand_more, R.id.tv_category_more, R.id.filter_reset, R.id.filter_sure})
    public void onClick(View v) {
        try {
            // A join point is built on each click from the static part, this instance and the
            // clicked view.
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
            try {
                switch (v.getId()) {
                    case R.id.tv_cancel:
                        finish();
                        break;
                    case R.id.iv_search:
                        String keywords = et_search.getText().toString();
                        Intent intent = new Intent(GoodsSearchResultActivity.this, GoodsSearchHistoryActivity.class);
                        intent.putExtra("keywords", keywords);
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_from_right);
                        // 延迟隐藏导航栏
                        hideNavDelayed();
                        break;
                    case R.id.ll_sort_by_nomal:
                        // Ignores the tap while a refresh or page load is still running, so two
                        // requests do not race to fill the list.
                        if (null != swipeLayout && null !=goodsAdapter && (swipeLayout.isRefreshing() || goodsAdapter.isLoading())) {
                            return;
                        }
                        resetPageState();
                        //全部恢复原始排列（带着已应用的筛选条件请求一次；再请求一次会让页数多算一页）
                        resetSortToDefault();

                        requestSortOptions(1, 2);
                        // 埋点：综合排序点击
                        SensorsTracker.trackSort(1, false);
                        break;
                    case R.id.ll_sort_by_saleQ:
                        // Sales sort is always descending; each tap resets paging and reloads.
                        if (!swipeLayout.isRefreshing() && !goodsAdapter.isLoading()) {
                            sortBySaleQ.setSortDescend();
                            sortByPrice.setSortNone();
                            sortByNomal.setSortNone();
                            searchParams.put("orderBy", "salesVolume");
                            searchParams.put("orderType", "desc");
                            resetPageState();
                            requestGoodsList();
                            requestSortOptions(3, 2);
                            // 埋点：按销量降序
                            SensorsTracker.trackSort(2, false);
                        }
                        break;
                    case R.id.ll_sort_by_price:
                        if (!swipeLayout.isRefreshing() && !goodsAdapter.isLoading()) {
                            /*排序代码*/
                            sortBySaleQ.setSortNone();
                            sortByNomal.setSortNone();
                            // The price sort cycles NONE, then ASCEND, then DESCEND, then back to
                            // ASCEND. Only the first two steps send a sort event to
                            // SensorsTracker; the step from DESCEND back to ASCEND only calls
                            // requestSortOptions.
                            if ("NONE".equals(sortByPrice.getCurrentSortTag())) {
                                sortByPrice.setSortAscend();
                                searchParams.put("orderBy", "salePrice");
                                searchParams.put("orderType", "asc");
                                requestSortOptions(2, 1);// 埋点：价格升序
                                SensorsTracker.trackSort(3, true);
                            } else if ("ASCEND".equals(sortByPrice.getCurrentSortTag())) {
                                sortByPrice.setSortDescend();
                                searchParams.put("orderBy", "salePrice");
                                searchParams.put("orderType", "desc");
                                requestSortOptions(2, 2);// 埋点：价格降序
                                SensorsTracker.trackSort(3, false);
                            } else if ("DESCEND".equals(sortByPrice.getCurrentSortTag())) {
                                sortByPrice.setSortAscend();
                                searchParams.put("orderBy", "salePrice");
                                searchParams.put("orderType", "asc");
                                requestSortOptions(2, 1);
                            }
                            // The reload runs after orderBy and orderType are written into
                            // searchParams, so the new order applies from page one.
                            resetPageState();
                            requestGoodsList();
                        }
                        break;
                    case R.id.ll_filter:
                        // Works as a toggle. Closing the drawer this way still runs onDrawerClosed
                        // and applies any pending edits.
                        if (mDrawerLayout.isDrawerOpen(GravityCompat.END)) {
                            mDrawerLayout.closeDrawers();
                        } else {
                            mDrawerLayout.openDrawer(GravityCompat.END);
                        }
                        break;
                    case R.id.ll_top_iv:
                        rv_goods_result.smoothScrollToPosition(0);
                        break;
                    case R.id.tv_brand_more:
                        // The more button only acts while it is visible, at least maxTagCount
                        // brands exist and an adapter is set; toggleCategoryMore below is guarded
                        // the same way.
                        if (tv_brand_more.getVisibility() != View.GONE && !CommonUtils2.isEmpty(brandDtos) && brandDtos.size() >= maxTagCount && brandTagAdapter != null) {
                            toggleBrandMore();
                        }
                        break;
                    case R.id.tv_category_more:
                        if (tv_category_more.getVisibility() != View.GONE && !CommonUtils2.isEmpty(categoryDtos) && categoryDtos.size() >= maxTagCount && categoryTagAdapter != null) {
                            toggleCategoryMore();
                        }
                        break;
                    case R.id.filter_reset:
                        // Only the pending state is cleared here; nothing is requested until the
                        // drawer closes and onDrawerClosed sees a change.
                        resetFilters();
                        break;
                    case R.id.filter_sure:
                        // Closing the drawer is enough, because onDrawerClosed performs the apply.
                        mDrawerLayout.closeDrawer(GravityCompat.END);
                        break;
                    default:
                        break;
                }
            } finally {
                // The aspect's hook receives the same join point after the click has been handled.
                ViewOnClickListenerAspectj.aspectOf().onButterknifeClickAOP(joinPoint);
            }
        } catch (Throwable e) {
            // Any Throwable, checked or not, is thrown on unchanged through rethrowUnchecked.
            throw rethrowUnchecked(e);
        }

    }

    /**
     * 延迟隐藏导航栏
     */
    private void hideNavDelayed() {
        // A new Handler is created on the calling thread, so the hide runs on the UI thread 500 ms
        // later, after the history screen's transition has started.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ll_nav_brands_cats.setVisibility(View.GONE);
            }
        }, 500);
    }

    /**
     * 重置筛选面板：清除可编辑的分类/品牌选中状态和价格输入框
     */
    private void resetFilters() {
        // Only enabled tag layouts are cleared. A layout that restoreFilterSelection disabled
        // keeps the brand or category passed in with the intent.
        if (flowlayout_category.isEnabled()) {
            if (categoryTagAdapter != null) {
                categoryTagAdapter.setSelectedList(new HashSet<Integer>());
            }
            selectedCategoryPositions.clear();
        }

        if (flowlayout_brand.isEnabled()) {
            if (brandTagAdapter != null) {
                brandTagAdapter.setSelectedList(new HashSet<Integer>());
            }
            selectedBrandPositions.clear();

        }

        // Clearing the boxes changes the inputs that onDrawerClosed reads when the drawer closes;
        // the stored prices are not touched here.
        et_maxprice.setText("");
        et_minprice.setText("");
    }

    /**
     * 应用筛选并刷新列表
     */
    private void applyFilters() {
        // 关闭筛选抽屉
        mDrawerLayout.closeDrawer(GravityCompat.END);

        // Brands and categories are collected before the nav highlights are cleared, because
        // clearBrandNavSelection and clearCategoryNavSelection test the freshly built selected
        // lists.
        collectBrandSelection();

        collectCategorySelection();

        applyPriceInput();

        // 点筛选器品牌了，清导航栏品牌高亮
        clearBrandNavSelection();
        // 点筛选器分类了，清导航栏分类高亮
        clearCategoryNavSelection();
        // The list reloads from page one with the new ids and prices.
        resetPageState();
        requestGoodsList();

    }


    /**
     * Swaps the brand tag list between its first ten entries and all entries, keeping the picks in
     * selectedBrandPositions.
     */
    private void toggleBrandMore() {
        if (CommonUtils2.isEmpty(brandNames)) {
            return;
        }

        // A count of exactly maxTagCount means the list is collapsed, so this branch expands it to
        // all names and shows every stored pick.
        if (brandTagAdapter.getCount() == maxTagCount) {
            brandTagAdapter = new TagAdapter<String>(brandNames) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    return createTagView(parent, position, s);
                }

                public View createTagView(FlowLayout parent, int position, String s) {
                    TextView tv = (TextView) LayoutInflater.from(GoodsSearchResultActivity.this).inflate(R.layout.tv_flowlayout_filter, flowlayout_brand, false);
                    tv.setText(s);
                    return tv;
                }
            };
            flowlayout_brand.setAdapter(brandTagAdapter);

            // The stored positions index the full brandNames list, so they can be applied to the
            // expanded adapter unchanged.
            if (!CommonUtils2.isEmpty(selectedBrandPositions)) {

                brandTagAdapter.setSelectedList(selectedBrandPositions);
            } else {
                brandTagAdapter.setSelectedList(new HashSet<Integer>());

            }

            Drawable drawableLeft = getResources().getDrawable(R.mipmap.icon_filter_close);
            drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
            tv_brand_more.setCompoundDrawables(null, null, drawableLeft, null);
            tv_brand_more.setText("收起");

            setBrandSelectListener();


        } else {
            // Collapsing only happens when there are more than ten names; with ten or fewer the
            // list stays as it is.
            if (brandNames.size() > maxTagCount) {
                List<String> brandDataSet = new ArrayList<>();
                Set<Integer> fewTagSet = new HashSet<>();

                for (int i = 0; i < maxTagCount; i++) {
                    brandDataSet.add(brandNames.get(i));
                    fewTagSet.add(i);
                }

                brandTagAdapter = new TagAdapter<String>(brandDataSet) {
                    @Override
                    public View getView(FlowLayout parent, int position, String s) {
                        return createTagView(parent, position, s);
                    }

                    public View createTagView(FlowLayout parent, int position, String s) {
                        TextView tv = (TextView) LayoutInflater.from(GoodsSearchResultActivity.this).inflate(R.layout.tv_flowlayout_filter, flowlayout_brand, false);
                        tv.setText(s);
                        return tv;
                    }
                };


                flowlayout_brand.setAdapter(brandTagAdapter);
                // Only positions below ten are shown on the collapsed view. Example: stored {3,12}
                // shows {3}, while 12 stays in selectedBrandPositions and mergeHiddenPicks adds it
                // back on the next selection change.
                if (!CommonUtils2.isEmpty(selectedBrandPositions)) {
                    Set<Integer> newSet = new HashSet<>();
                    for (Integer pos : selectedBrandPositions) {
                        if (pos < maxTagCount) {
                            newSet.add(pos);
                        }
                    }

                    if (brandTagAdapter != null) {
                        brandTagAdapter.setSelectedList(newSet);
                    }

                } else {
                    if (brandTagAdapter != null) {
                        brandTagAdapter.setSelectedList(new HashSet<Integer>());

                    }
                }
                setBrandSelectListener();

                Drawable drawableLeft = getResources().getDrawable(R.mipmap.icon_filter_open);
                drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
                tv_brand_more.setCompoundDrawables(null, null, drawableLeft, null);
                tv_brand_more.setText("全部");
            }
        }


    }


    /**
     * Same expand and collapse logic as toggleBrandMore, applied to categories. The label and icon
     * at the end are set even when ten or fewer names skip the collapse.
     */
    private void toggleCategoryMore() {
        if (CommonUtils2.isEmpty(categoryNames)) {
            return;
        }

        if (categoryTagAdapter.getCount() == maxTagCount) {
            categoryTagAdapter = new TagAdapter<String>(categoryNames) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    return createTagView(parent, position, s);
                }

                public View createTagView(FlowLayout parent, int position, String s) {
                    TextView tv = (TextView) LayoutInflater.from(GoodsSearchResultActivity.this).inflate(R.layout.tv_flowlayout_filter, flowlayout_category, false);
                    tv.setText(s);
                    return tv;
                }
            };
            flowlayout_category.setAdapter(categoryTagAdapter);
            if (!CommonUtils2.isEmpty(selectedCategoryPositions)) {
                if (categoryTagAdapter != null) {
                    categoryTagAdapter.setSelectedList(selectedCategoryPositions);
                }
            } else {
                if (categoryTagAdapter != null) {
                    categoryTagAdapter.setSelectedList(new HashSet<Integer>());
                }
            }
            Drawable drawableLeft = getResources().getDrawable(R.mipmap.icon_filter_close);
            drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
            tv_category_more.setCompoundDrawables(null, null, drawableLeft, null);
            tv_category_more.setText("收起");
            setCategorySelectListener();


        } else {
            if (categoryNames.size() > maxTagCount) {
                List<String> categoryDataSet = new ArrayList<>();
                Set<Integer> fewTagSet = new HashSet<>();

                for (int i = 0; i < maxTagCount; i++) {

                    categoryDataSet.add(categoryNames.get(i));
                    fewTagSet.add(i);

                }
                categoryTagAdapter = new TagAdapter<String>(categoryDataSet) {
                    @Override
                    public View getView(FlowLayout parent, int position, String s) {
                        return createTagView(parent, position, s);
                    }

                    public View createTagView(FlowLayout parent, int position, String s) {
                        TextView tv = (TextView) LayoutInflater.from(GoodsSearchResultActivity.this).inflate(R.layout.tv_flowlayout_filter, flowlayout_category, false);
                        tv.setText(s);
                        return tv;
                    }
                };


                flowlayout_category.setAdapter(categoryTagAdapter);
                if (!CommonUtils2.isEmpty(selectedCategoryPositions)) {
                    Set<Integer> newSet = new HashSet<>();
                    for (Integer pos : selectedCategoryPositions) {
                        if (pos < maxTagCount) {
                            newSet.add(pos);

                        }
                    }

                    if (categoryTagAdapter != null) {
                        categoryTagAdapter.setSelectedList(newSet);

                    }

                }else {
                    if (categoryTagAdapter != null) {
                        categoryTagAdapter.setSelectedList(new HashSet<Integer>());
                    }

                }
            }

            Drawable drawableLeft = getResources().getDrawable(R.mipmap.icon_filter_open);
            drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
            tv_category_more.setCompoundDrawables(null, null, drawableLeft, null);
            tv_category_more.setText("全部");

            setCategorySelectListener();

        }

    }

    /**
     * 应用价格筛选
     */
    private void applyPriceInput() {
        // Works from the inputs that onDrawerClosed saved, not from the text boxes directly.
        parsePriceRange(inputMinPrice, inputMaxPrice);
    }

    /**
     * Builds the picked brand beans from the visible selection plus any hidden picks, then turns
     * them into brandIds. Positions index brandDtos directly, because tag i shows brandDtos entry
     * i.
     */
    private void collectBrandSelection() {
        selectedBrands.clear();
        selectedBrandPositions = mergeHiddenPicks(flowlayout_brand.getSelectedList(), selectedBrandPositions, brandTagAdapter, brandDtos);

        if (!CommonUtils2.isEmpty(brandDtos) && !CommonUtils2.isEmpty(selectedBrandPositions)) {
            for (Integer pos : selectedBrandPositions) {
                // Every position comes from a tag or from mergeHiddenPicks, which only keeps
                // positions smaller than brandDtos.size(), so this get stays in range.
                selectedBrands.add(brandDtos.get(pos));
            }
        }

        for (CatNameBeans.BrandBean selectedBrand : selectedBrands) {
            // Logs each picked brand name at debug level under the tag devuser.
            Log.d("devuser", selectedBrand.getBrandName());

        }

        collectBrandIds(selectedBrands);
    }

    /**
     * Same flow as collectBrandSelection, but the beans end up as parsed jdCategoryIds in
     * categoryIds.
     */
    private void collectCategorySelection() {
        selectedCategories.clear();
        selectedCategoryPositions = mergeHiddenPicks(flowlayout_category.getSelectedList(), selectedCategoryPositions, categoryTagAdapter, categoryDtos);

        if (!CommonUtils2.isEmpty(categoryDtos) && !CommonUtils2.isEmpty(selectedCategoryPositions)) {
            for (Integer pos : selectedCategoryPositions) {
                selectedCategories.add(categoryDtos.get(pos));
            }
        }

        collectJdCategoryIds(selectedCategories);
    }

    // 合并可见选中与收起后隐藏的已选位置
    private Set<Integer> mergeHiddenPicks(Set<Integer> shown, Set<Integer> stored, TagAdapter<String> adapter, List<?> all) {
        // The visible selection is taken as it is; stored positions are only added back when they
        // lie beyond the adapter's tags and inside the full list. Example: 15 brands with 10
        // shown, stored {3,12} and shown {3,7} give {3,7,12}. A stored 4 that is not in shown is
        // dropped, since the user cleared it.
        Set<Integer> merged = new HashSet<>(shown);
        if (adapter != null && stored != null) {
            for (Integer pos : stored) {
                if (pos >= adapter.getCount() && all != null && pos < all.size()) {
                    merged.add(pos);
                }
            }
        }
        return merged;
    }


    /**
     * Clears the adapter's data and shows the spinner. Callers send the page-one request right
     * after.
     */
    private void resetPageState() {
        refreshMode = true;
        pageIndex = 1;
        loadedPages = 0;
        emptyView.setVisibility(View.INVISIBLE);
        goodsAdapter.getData().clear();
        goodsAdapter.notifyDataSetChanged();
        swipeLayout.setRefreshing(true);
    }

    /**
     * Sets the default sort in both the views and searchParams and then reloads. It is called
     * directly by the filter reply and also from the ll_sort_by_nomal click.
     */
    private void resetSortToDefault() {
        sortBySaleQ.setSortNone();
        sortByPrice.setSortNone();
        sortByNomal.setSortDescend();
        searchParams.put("orderBy", "colligate");
        searchParams.put("orderType", "desc");
        resetPageState();
        requestGoodsList();

    }

    /**
     * These swap the arrow image resource, unlike the two rotate methods below, which animate it.
     */
    private void setArrowExpanded(ImageView img) {
        img.setImageResource(R.mipmap.icon_zhankai);
    }

    private void setArrowCollapsed(ImageView img) {
        img.setImageResource(R.mipmap.icon_shouqi);
    }

    /**
     * 旋转到展开状态
     */
    public static void rotateArrowUp(final ImageView ivBrandArrow) {
        // Turns the arrow 180 degrees about its center over 200 ms. setFillAfter keeps the final
        // angle after the animation ends. Views that are GONE are skipped.
        if (ivBrandArrow != null && ivBrandArrow.getVisibility() != View.GONE) {
            RotateAnimation rotate = new RotateAnimation(0, 180,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            rotate.setDuration(200);
            rotate.setFillAfter(true);
            ivBrandArrow.startAnimation(rotate);
        }
    }

    /**
     * 旋转到收起状态
     */
    public static void rotateArrowDown(final ImageView ivBrandArrow) {
        // Reverses rotateArrowUp from 180 back to 0 degrees, with no visibility check.
        if (ivBrandArrow != null) {
            RotateAnimation rotate = new RotateAnimation(180, 0,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            rotate.setDuration(200);
            rotate.setFillAfter(true);
            ivBrandArrow.startAnimation(rotate);
        }
    }

    @Override
    public void onRefresh() {
        // Unlike resetPageState, this keeps the current items on screen until the reply replaces
        // them. Load-more is turned off during the refresh, and the reply turns it back on
        // according to the page count.
        goodsAdapter.setEnableLoadMore(false);
        refreshMode = true;
        pageIndex = 1;
        loadedPages = 0;
        requestGoodsList();
    }

    @Override
    public void onLoadMoreRequested() {
        // Swipe is disabled so a refresh cannot start during the page load; it is enabled again on
        // completion, on failure, or on scroll idle after the last page. When every page is
        // already loaded, nothing is requested.
        swipeLayout.setEnabled(false);
        refreshMode = false;
        if (loadedPages < totalPages) {
            pageIndex++;
            requestGoodsList();
        }
    }

    protected void setStatusBarMode(boolean isDark) {
        String MANUFACTURER_XIAOMI = "xiaomi";
        String MANUFACTURER_MEIZU = "meizu";

        // The mode defaults to 3 and becomes 1 or 2 when the manufacturer matches one of two
        // names, ignoring case; StatusBarUtils receives the mode as it is.
        int mode = 3;
        if (MANUFACTURER_XIAOMI.equalsIgnoreCase(Build.MANUFACTURER)) {
            mode = 1;
        } else if (MANUFACTURER_MEIZU.equalsIgnoreCase(Build.MANUFACTURER)) {
            mode = 2;
        }

        StatusBarUtils.setStatusBar(this, mode, isDark);
    }

    @Override
    protected void onDestroy() {
        // Asks RequestManager to cancel outstanding requests once the activity is destroyed.
        super.onDestroy();
        if(RequestManager.getInstance(this) != null) {
            RequestManager.getInstance(this).cancelRequests();
        }
    }

    /**
     * Sends the sort codes and any price bounds without acting on the result.
     */
    private void requestSortOptions(int orderBy, int orderType) {
        String url = RequestManager.buildUrl(this, "/minutes/search/options.json");
        Map params = new HashMap();
        params.put("sortord", orderBy);
        params.put("orderBy", orderType);
        if (!TextUtils.isEmpty(maxPrice)) {
            params.put("maxPrice", maxPrice);
        }
        if (!TextUtils.isEmpty(minPrice)) {
            params.put("minPrice", minPrice);
        }

        RequestManager.getInstance(this).requestString(url, params, new ToastErrorCallback(this) {
                    @Override
                    public void onSuccess(String response) {
                    }

                    @Override
                    public void onError(String message) {
                    }
                }
                , false);
    }

    /**
     * Stops at the first entry that cannot be parsed and returns what it has so far; "5,x,9" gives
     * [5]. A null input ends up in the catch and returns an empty list.
     */
    public List<Long> parseIdList(String idsString) {
        List<Long> results = new ArrayList<>();
        try {
            String[] strings = idsString.split(",");
            for (String str : strings) {
                long pid = Long.parseLong(str);
                results.add(pid);
            }
        } catch (java.lang.Exception e) {

        } catch (Throwable t) {

        }
        return results;
    }


    /***
     * 获取品牌广告列表
     */
    public void loadNavBrandsCats() {
        // Asks for the nav items of homeNavId with empty location fields. A failure is silent, so
        // the strip simply stays hidden.
        String url = RequestManager.buildUrl(this, "/home/fixed/column/brand.json");
        Map params = new HashMap();
        List<Integer> modelIds = new ArrayList<>();
        modelIds.add(homeNavId);
        params.put("modelIds", modelIds);
        params.put("province", "");
        params.put("city", "");
        params.put("district", "");
        params.put("street", "");
        RequestManager.getInstance(this).requestString(url, params, new ToastErrorCallback(this) {
            @Override
            public void onSuccess(String response) {
                // An empty body or "[]" means there is nothing to show, and the strip stays
                // hidden.
                if (!TextUtils.isEmpty(response) && !"[]".equals(response)) {
                    HomeNavResultBean resultBean = JsonUtils2.fromJson2(response.toString(), HomeNavResultBean.class);
                    if (null != resultBean) {
                        navBrands = resultBean.getBanners();
                        navCategories = resultBean.getCategorys();

                        if (!CommonUtils2.isEmpty(navBrands) && genre == 1) {
                            // More than four items use a horizontal scrolling row. Four or fewer
                            // use a grid with as many columns as items, so they fill a single row.
                            if (navBrands.size() > 4) {
                                brandNavAdapter = new HomeNavBrandAdapter(R.layout.item_home_nav_brand, navBrands);
                                rv_nav_brands_cats.setLayoutManager(new LinearLayoutManager(GoodsSearchResultActivity.this, LinearLayoutManager.HORIZONTAL, false));
                            } else {
                                brandNavAdapter = new HomeNavBrandAdapter(R.layout.item_home_nav_brand_warp, navBrands);
                                rv_nav_brands_cats.setLayoutManager(new GridLayoutManager(GoodsSearchResultActivity.this, navBrands.size()));
                            }
                            rv_nav_brands_cats.setAdapter(brandNavAdapter);
                            ll_nav_brands_cats.setVisibility(View.VISIBLE);

                        }
                        // Only the list matching genre is shown; both branches write the same
                        // RecyclerView and container.
                        if (!CommonUtils2.isEmpty(navCategories) && genre == 2) {
                            if (navCategories.size() > 4) {
                                categoryNavAdapter = new HomeNavCatsAdapter(R.layout.item_home_nav_brand, navCategories);
                                rv_nav_brands_cats.setLayoutManager(new LinearLayoutManager(GoodsSearchResultActivity.this, LinearLayoutManager.HORIZONTAL, false));
                            } else {
                                categoryNavAdapter = new HomeNavCatsAdapter(R.layout.item_home_nav_brand_warp, navCategories);
                                rv_nav_brands_cats.setLayoutManager(new GridLayoutManager(GoodsSearchResultActivity.this, navCategories.size()));
                            }
                            rv_nav_brands_cats.setAdapter(categoryNavAdapter);
                            ll_nav_brands_cats.setVisibility(View.VISIBLE);
                        }
                    }
                }

            }

            @Override
            public void onError(String message) {
            }
        }, false);
    }


    /**
     * These drawer fields are declared after the methods that use them; they are bound together
     * with the fields above.
     */
    @Bind(R.id.ll_category_container)
    LinearLayout ll_category_container;
    @Bind(R.id.ll_brand_container)
    LinearLayout ll_brand_container;
    @Bind(R.id.et_minprice)
    EditText et_minprice;
    @Bind(R.id.et_maxprice)
    EditText et_maxprice;


    @Bind(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;

    @Bind(R.id.ll_filter_brand)
    LinearLayout ll_filter_brand;
    @Bind(R.id.ll_filter_category)
    LinearLayout ll_filter_category;
    @Bind(R.id.ll_filter_price)
    LinearLayout ll_filter_price;
    @Bind(R.id.tv_brand_title)
    TextView tv_brand_title;
    @Bind(R.id.tv_category_title)
    TextView tv_category_title;
    @Bind(R.id.tv_price_title)
    TextView tv_price_title;


    /**
     * 加载品牌/分类筛选器数据
     */
    private void loadFilterOptions() {
        //移动商城品牌筛选数据
        String url = RequestManager.buildUrl(this, "/product/screen.json");
        // Sends the same keyword, brand, category and productIds scope as the goods search, so the
        // tags offered match what is being searched.
        Map params = new HashMap();
        if (!TextUtils.isEmpty(keyword)) {
            params.put("keyWord", keyword);
        }

        if (brandId != 0) {
            List<Long> brandIds = new ArrayList<>();

            brandIds.add(brandId);
            params.put("brandIds", brandIds);
        }

        if (categoryId != 0) {

            List<Long> categoryIds = new ArrayList<>();

            categoryIds.add(categoryId);
            params.put("categoryIds", categoryIds);
        } else {

            if (!TextUtils.isEmpty(jdCategoryIds)) {
                List<Long> categoryIds = new ArrayList<>();

                String[] arr = jdCategoryIds.split(",");
                if (arr != null && arr.length != 0) {
                    // Like requestGoodsList, parsing stops at the first bad id and keeps the ones
                    // before it.
                    try {
                        for (int i = 0; i < arr.length; i++) {

                            categoryIds.add(Long.parseLong(arr[i]));

                        }
                    } catch (Exception e) {

                    }
                }
                params.put("categoryIds", categoryIds);

            }

        }

        if (!TextUtils.isEmpty(productIds)) {
            params.put("productIds", parseIdList(productIds));

        }
        RequestManager.getInstance(this).requestString(url, params, new ToastErrorCallback(this) {
            @Override
            public void onSuccess(String response) {
                FilterBean filterBean = JsonUtils2.fromJson2(response, FilterBean.class);
                if (null != filterBean) {
                    // Both lists are replaced with the reply's lists, and their order defines the
                    // tag positions used everywhere else.
                    brandDtos = filterBean.getBrandDtos();
                    categoryDtos = filterBean.getCategoryDtos();

                    if (!CommonUtils2.isEmpty(brandDtos)) {
                        brandNames.clear();
                        for (int i = 0; i < brandDtos.size(); i++) {
                            CatNameBeans.BrandBean bean = brandDtos.get(i);
                            brandNames.add(bean.getBrandName());
                        }
                        if (!CommonUtils2.isEmpty(brandNames)) {
                            initBrandTags();
                        }
                        // Every returned brand counts as selected until the first apply, so
                        // clearBrandNavSelection and recordFilterState see the full list before
                        // the user picks anything.
                        selectedBrands.clear();
                        selectedBrands.addAll(brandDtos);
                    }
                    if (!CommonUtils2.isEmpty(categoryDtos)) {
                        categoryNames.clear();
                        for (int i = 0; i < categoryDtos.size(); i++) {
                            CatNameBeans.CatBean bean = categoryDtos.get(i);
                            categoryNames.add(bean.getCategoryName());

                        }
                        if (!CommonUtils2.isEmpty(categoryNames)) {
                            initCategoryTags();
                        }
                        selectedCategories.clear();
                        selectedCategories.addAll(categoryDtos);
                    }
                    // Set before resetSortToDefault below, so the first goods request already
                    // carries it.
                    algorithmType = filterBean.getAlgorithmType();
                }
                // Runs even when filterBean is null. The first goods request follows, and
                // restoreFilterSelection runs afterwards because it needs the tag adapters that
                // were built above.
                setupDrawerListener();
                resetSortToDefault();
                // 恢复用户之前的分类/品牌筛选状态
                restoreFilterSelection();
            }

            @Override
            public void onError(String message) {
                // On failure, goods still load with the default sort, but no drawer listener is
                // registered, so drawer edits are not applied.
                resetSortToDefault();
            }
        }, false);

    }

    // 以非受检方式重新抛出异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T has no effect at run time, so the original Throwable is thrown unchanged
        // and the method never returns. The RuntimeException return type lets callers write throw
        // rethrowUnchecked(e) without declaring checked exceptions.
        throw (T) thrown;
    }

}
