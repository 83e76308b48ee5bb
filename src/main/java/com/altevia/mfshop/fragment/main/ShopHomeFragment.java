/*
 * Shows the shop home screen: a list of server-defined modules loaded in two pages, a title bar
 * that fades in and a header image that slides as the list scrolls, pull-to-refresh, a back-to-top
 * button and a countdown for time-limited modules. loadFirstPage requests page 1, filters its
 * modules, hands them to the footer-wrapping adapter and then calls loadNextPage, which joins page
 * 2 onto page 1 and replaces the adapter's data. Each style-4 module starts a CountdownTask on a
 * one-thread executor. The task updates a shared XMActivity once a second and posts messages to
 * countdownHandler, which writes the time into the adapter's limit-time row. The scroll listener,
 * shiftTitleByScroll, updateTitleAlpha and onClick share the scroll state fields.
 */
package com.altevia.mfshop.fragment.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.altevia.base.AbsBaseFragment;
import com.altevia.mfshop.R;
import com.altevia.mfshop.activity.kpl.GoodsSearchHistoryActivity;
import com.altevia.mfshop.adapter.home.DividerItemDecoration;
import com.altevia.mfshop.adapter.home.FooterWrapperAdapter;
import com.altevia.mfshop.adapter.home.HomeRecycleAdapter;
import com.altevia.mfshop.bean.kpl.IndexBean;
import com.altevia.mfshop.bean.kpl.IndexModuleBean;
import com.altevia.mfshop.bean.kpl.IndexModuleKeys;
import com.altevia.mfshop.bean.main.XMActivity;
import com.altevia.utils.common.CommonUtils2;
import com.altevia.utils.common.NetworkUtils;
import com.altevia.utils.common.PreferenceCache;
import com.altevia.utils.common.StatusBarUtils;
import com.altevia.utils.common.ToastUtil;
import com.altevia.utils.http.JsonUtils2;
import com.altevia.utils.http.RequestManager;
import com.altevia.utils.http.ToastErrorCallback;
import com.altevia.view.EditTextWithDel;
import com.altevia.view.StatusBarLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Its views are injected when onCreateView calls ButterKnife.bind and nulled in onDestroyView, so
 * code that may run outside that window checks them for null first.
 */
public class ShopHomeFragment extends AbsBaseFragment implements EasyPermissions.PermissionCallbacks
{

    @Bind(R.id.rc_home)
    RecyclerView rcHome;
    @Bind(R.id.title_layout)
    RelativeLayout titleLayout;
    @Bind(R.id.et_search)
    EditTextWithDel etSearch;
    @Bind(R.id.rl_search)
    RelativeLayout rlSearch;
    @Bind(R.id.title_iv)
    ImageView iv_title;
    @Bind(R.id.title_statusBar)
    StatusBarLayout statusBarLayout;
    @Bind(R.id.xiamai_logo)
    ImageView logoImage;
    @Bind(R.id.back_to_top)
    ImageView backToTop;
    @Bind(R.id.swiperefersh)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.homefragment_loading_view)
    View mLoadingView;

    /**
     * Renders the module rows and gives the countdown its limit-time holder; recyclerAdapter wraps
     * it and adds a footer row.
     */
    private HomeRecycleAdapter moduleAdapter;
    /**
     * The same object that the running CountdownTask changes every second; countdownHandler reads
     * its tag and time fields when a message arrives.
     */
    private XMActivity activityInfo;
    private BDLocation location;
    /**
     * Kept after page 1 loads, so that loadNextPage can put its modules ahead of page 2's in the
     * merged list.
     */
    IndexBean firstPageBean;
    private IndexBean secondPageBean;
    FooterWrapperAdapter recyclerAdapter;
    LinearLayoutManager layoutManager;
    /**
     * The list's height in pixels, set once after the first layout; back-to-top appears once
     * scrollOffset passes it.
     */
    int scrollThreshold;
    private boolean scrollingUp;
    /**
     * 180dp minus the title bar's height in pixels, recomputed on every scroll; it is both the
     * farthest the header image moves up and the scroll distance over which the title bar turns
     * opaque.
     */
    private float titleScrollRange;
    private CountdownTask countdownTask;
    // 模块列表 Recycleview的数据来源
    private List<IndexModuleBean> moduleList = new ArrayList<IndexModuleBean>();
    // 滚动总偏移量
    private int scrollOffset = 0;

    /**
     * Runs one CountdownTask at a time; startCountdown shuts it down and builds a new one, because
     * a shut-down executor accepts no more tasks.
     */
    ExecutorService countdownExecutor = Executors.newFixedThreadPool(1);
    public static final int MSG_COUNTDOWN_TICK = 1, MSG_COUNTDOWN_END = 2;
    /**
     * Created with no Looper, so it uses the creating thread's Looper, normally the main thread;
     * this lets the background countdown change views through it.
     */
    @SuppressLint("HandlerLeak")
    Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Tag 1 shows the time until start, tag 2 the time until end, any other tag shows
                // ended; each unit is padded to two digits, so 7 becomes "07" and 12 stays "12".
                // Days are not shown: hours are what is left after whole days.
                case MSG_COUNTDOWN_TICK:
                    if (moduleAdapter != null) {
                        HomeRecycleAdapter.LimitTimeHolder holder = moduleAdapter.getLimitTimeHolder();
                        // With no limit-time holder the tick is dropped, and the next tick tries
                        // again.
                        if (holder == null) {
                            break;
                        }
                        if (activityInfo.getActivityTag() == TAG_NOT_STARTED) {
                            holder.setRange("距离开始还有");
                        } else if (activityInfo.getActivityTag() == TAG_IN_PROGRESS) {
                            holder.setRange("距离结束还有");
                        } else {
                            holder.setRange("活动已结束");
                        }
                        holder.setHour(activityInfo.getHours() < 10 ? "0" + activityInfo.getHours() : "" + activityInfo.getHours());
                        holder.setMinute(activityInfo.getMinutes() < 10 ? "0" + activityInfo.getMinutes() : "" + activityInfo.getMinutes());
                        holder.setSeconds(activityInfo.getSecond() < 10 ? "0" + activityInfo.getSecond() : "" + activityInfo.getSecond());
                    }
                    break;
                // The task sends this message when one second or less was left and it has already
                // set the next phase. If the start time was reached, the tag is now 2: only the
                // label changes and the task keeps counting to the end. Only when the tag is past
                // 2 is the countdown stopped, the display set to zero and page 1 reloaded with the
                // refresh spinner showing.
                case MSG_COUNTDOWN_END:
                    if (moduleAdapter != null) {
                        HomeRecycleAdapter.LimitTimeHolder holder = moduleAdapter.getLimitTimeHolder();
                        if (holder == null) {
                            break;
                        }
                        if (activityInfo.getActivityTag() == TAG_NOT_STARTED) {
                            holder.setRange("距离开始还有");
                        } else if (activityInfo.getActivityTag() == TAG_IN_PROGRESS) {
                            holder.setRange("距离结束还有");
                        } else {
                            holder.setRange("活动已结束");
                            if (countdownTask != null) {
                                countdownTask.setFinished(true);
                            }
                            if (countdownExecutor != null) {
                                countdownExecutor.shutdownNow();
                            }
                            holder.setHour("00");
                            holder.setMinute("00");
                            holder.setSeconds("00");
                            if (swipeRefreshLayout != null) {
                                swipeRefreshLayout.setRefreshing(true);
                            }
                            loadFirstPage(false);
                        }
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Activity phase tags stored in XMActivity; the ended phase is written as the literal 3.
     */
    private static final int TAG_NOT_STARTED = 1, TAG_IN_PROGRESS = 2;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_home_layout;
    }

    @Override
    protected void initView()
    {
        // Vertical list whose layout manager is also read by the scroll listener and by
        // back-to-top.
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);

	    moduleAdapter = new HomeRecycleAdapter(moduleList, getContext());
        recyclerAdapter = new FooterWrapperAdapter(moduleAdapter, getContext());

        rcHome.setLayoutManager(layoutManager);
        rcHome.setAdapter(recyclerAdapter);
        // 去掉分割线
        rcHome.addItemDecoration(new DividerItemDecoration(CommonUtils2.dp2px(getContext(), 0), 0));
        // 注册滚动事件
        rcHome.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            // 滚动中
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 滚动偏移量
                scrollOffset += dy;
                // 滚动方向
                scrollingUp = dy < 0;

                // Example: at density 3, 180dp is 540px, so a title bar 200px tall gives a range
                // of 340px. It is computed here and not in initView, because the title's measured
                // height is only known after layout.
                titleScrollRange = CommonUtils2.dp2px(getActivity(), 180) - titleLayout.getMeasuredHeight();

                // 移动标题图片
                shiftTitleByScroll(dy);

                // Inside the range, the title background's alpha follows the image's position and
                // the search box is white. Past it, the title is fully opaque white and the search
                // box gray.
                if (scrollOffset <= titleScrollRange) {
                    // 改变标题透明
                    updateTitleAlpha();
                    rlSearch.setBackgroundResource(R.drawable.shape_search_white_radius);
                } else {
                    titleLayout.setBackgroundColor(Color.argb(255, 255, 255, 255));
                    rlSearch.setBackgroundResource(R.drawable.shape_search_gray_radius_b2d9d9d9bg);
                }

                // 判断是否显示返回顶部
                if (scrollOffset > scrollThreshold) {
                    backToTop.setVisibility(View.VISIBLE);
                } else {
                    backToTop.setVisibility(View.INVISIBLE);
                }
            }
        });// end rcHome.addOnScrollListener
        // 布局完成后记录显示返回顶部的滚动阈值
        rcHome.post(() -> {
            scrollThreshold = layoutManager.getHeight();
        });

        // ----------------------------------------
        // 刷新
        // ----------------------------------------

        // Set the color scheme of the SwipeRefreshLayout
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.btn_main_red));
        // A pull refresh reloads page 1 without the full loading view; the swipe spinner is the
        // only progress sign, and both request callbacks hide it.
        swipeRefreshLayout.setOnRefreshListener(() -> loadFirstPage(false));
        // The spinner starts at the top and rests 100dp down, converted to pixels, for example
        // 300px at density 3.
        swipeRefreshLayout.setProgressViewOffset(true, 0, (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 100, getResources().getDisplayMetrics()));

        // pad title below the status bar
        int statusBarHeight = StatusBarUtils.getStatusBarHeight((Context) getActivity());
        // Pushes the title bar's content below the status bar, so the bar can be drawn under it.
        titleLayout.setPadding(0, statusBarHeight, 0, 0);
    }

    @Override
    protected void initData() {
        // 获取后台首页模块，将其填充到首页
        loadFirstPage(true);

    }

    @Override
    public void onPermissionsGranted(int i, List<String> list) {

    }

    @Override
    public void onPermissionsDenied(int i, List<String> list) {

    }

    /**
     * Both showing and hiding move focus to the search field; etSearch is null while the view is
     * unbound.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (etSearch != null) {
            etSearch.requestFocus();
        }
    }

    /**
     * 根据滚动偏移改变标题图片位置
     */
    private void shiftTitleByScroll(int yOffset) {
        float originY = iv_title.getTranslationY();

        if (scrollingUp) {
            // 向上滑动慢慢显示
            if (originY < 0 && originY - yOffset / 2 < 0) {
                iv_title.setTranslationY(originY - yOffset / 2);
            } else {
                // 保证从上向下滑动时，image位置居中
                iv_title.setTranslationY(0);
            }
        } else {
            // 向下滑动慢慢滑出
            if (Math.abs(originY) < titleScrollRange) {
                iv_title.setTranslationY(originY - yOffset / 2);
            } else {
	            iv_title.setTranslationY(-titleScrollRange);
            }
        }
    }

    /**
     * 随滚动偏移改变标题透明度
     */
    private void updateTitleAlpha() {
        // The title's alpha is how far the image has moved as a share of the range, capped at 1.
        // Example: translation -170 with range 340 gives 0.5, so alpha is 127. With range and
        // translation both 0, the ratio is NaN, and the int cast turns it into alpha 0.
        float transY = iv_title.getTranslationY();
        float ratio = Math.abs(transY / titleScrollRange);
        ratio = ratio > 1? 1 : ratio;
        titleLayout.setBackgroundColor(Color.argb((int) (255 * ratio), 255, 255, 255));
    }

    @Override
    @OnClick({R.id.rl_search, R.id.et_search, R.id.back_to_top})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_search:
            case R.id.et_search:
                Intent intent = new Intent(context, GoodsSearchHistoryActivity.class);
                intent.putExtra("TAB_INDEX", 0);
                startActivity(intent);
                break;
            case R.id.back_to_top:
                layoutManager.scrollToPosition(0);
                scrollOffset = 0;
                backToTop.setVisibility(View.INVISIBLE);
                iv_title.setTranslationY(0);
                updateTitleAlpha();
                break;
            default:
        }
    }

    /**
     * Only shows the error view with a retry button; the request that follows in loadFirstPage or
     * loadNextPage is still sent. Retry hides the view and reloads page 1 with the loading view.
     */
    public void showRetryIfOffline() {
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            showErrorView(
                    true,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            hideErrorView();
                            loadFirstPage(true);
                        }
                    });
        }
    }

    @Override
    protected View getLoadingView() {
        // Gives the base class the bound loading view to show and hide.
        return mLoadingView;
    }

    /**
     * 获得首页的第一页
     */
    public synchronized void loadFirstPage(boolean isShowLoadingView) {
        // 判断当前网络是否可用
        showRetryIfOffline();
        // 获取缓存数据
        String LocationStr = PreferenceCache.getInstance(getActivity()).getString(PreferenceCache.location, "");
        location = JsonUtils2.fromJson2(LocationStr, BDLocation.class);
        // 请求URL
        String url = RequestManager.buildUrl(getActivity(), "/home/fixed/main/resource.json");
        // 请求参数
        Map<String, String> params = new HashMap<String, String>();
        // The location fields are sent empty and local is 1; pageNumber is the only parameter that
        // differs from loadNextPage's request.
        params.put("local", 1 + "");
        params.put("province", "");
        params.put("city", "");
        params.put("district", "");
        params.put("street", "");
        params.put("pageNumber", 1 + "");
        RequestManager.getInstance(getActivity())
                .requestString(url, params, new ToastErrorCallback(context) {
                            @Override
                            public void onSuccess(String result) {
                                try {
                                    // 收起刷新控件
                                    swipeRefreshLayout.setRefreshing(false);
                                    // 由json数据填充ModuleBean
                                    firstPageBean = JsonUtils2.fromJson2(result, IndexBean.class);
                                    if (firstPageBean != null) {
                                        // Both filters edit the page's body list in place, before
                                        // the adapter or the countdown loop sees it.
                                        removeEmptyModules(firstPageBean);
                                        removeStyle11Modules(firstPageBean);
                                        // While only page 1 is shown the footer stays hidden;
                                        // loadNextPage shows it once the lists are merged.
                                        recyclerAdapter.setHideFooter(true);
                                        recyclerAdapter.setIndexBean(firstPageBean);

                                        List<IndexModuleBean> indexBeanList = firstPageBean.getBody();

                                        if (!CommonUtils2.isEmpty(indexBeanList)) {
                                            for (IndexModuleBean indexModule : indexBeanList) {
                                                if (indexModule == null) {
                                                    continue;
                                                }
                                                    /*获取styleModel*/
                                                IndexModuleKeys styleModel = indexModule.getModel();
                                                if (styleModel == null) {
                                                    continue;
                                                }
                                                // 启动倒计时
                                                if (4 == styleModel.getStyle()) {
                                                    startCountdown(styleModel, firstPageBean.getServerTime());
                                                }
                                            }
                                        }

                                        // Page 2 is requested only after page 1 parsed to a
                                        // non-null bean, because its callback reads
                                        // firstPageBean.getBody().
                                        loadNextPage(false);

                                    }
                                } catch (Exception e) {
                                    // A parse or adapter exception is only printed; the list keeps
                                    // whatever it showed before.
                                    e.printStackTrace();

                                }
                            }

                            @Override
                            public void onError(String msg) {
                                // 收起刷新控件
                                swipeRefreshLayout.setRefreshing(false);
                                ToastUtil.showShortToast(getContext(), "请求失败");
                                showErrorView(
                                        true,
                                        v -> {
                                            hideErrorView();
                                            loadFirstPage(true);
                                        });
                            }
                        }, isShowLoadingView);
    }

    /**
     * 移除没有资源的模块
     */
    private void removeEmptyModules(IndexBean indexBean) {
        if (indexBean == null) {
            return;
        }
        List<IndexModuleBean> emptyModuleBeans = new ArrayList<>();
        List<IndexModuleBean> firstPageBeanList = indexBean.getBody();
        if (CommonUtils2.isEmpty(firstPageBeanList)) {
            return;
        }
        for (IndexModuleBean indexModule : firstPageBeanList) {
            if (indexModule == null) {
                continue;
            }
            if (CommonUtils2.isEmpty(indexModule.getModelResource())) {
                emptyModuleBeans.add(indexModule);
            }
        }
        if (CommonUtils2.isEmpty(emptyModuleBeans)) {
            return;
        }
        // 移除空模块
        firstPageBeanList.removeAll(emptyModuleBeans);
    }

    /**
     * 删除style为11的模块
     */
    private void removeStyle11Modules(IndexBean indexBean) {
        if (indexBean == null) {
            return;
        }
        List<IndexModuleBean> style11ModuleBeans = new ArrayList<>();
        List<IndexModuleBean> pageBeanList = indexBean.getBody();
        if (CommonUtils2.isEmpty(pageBeanList)) {
            return;
        }
        for (IndexModuleBean indexModule : pageBeanList) {
            if (indexModule == null) {
                continue;
            }
            IndexModuleKeys moduleKeys = indexModule.getModel();
            if(moduleKeys != null && moduleKeys.getStyle() == 11){
                style11ModuleBeans.add(indexModule);
            }
        }
        if (CommonUtils2.isEmpty(style11ModuleBeans)) {
            return;
        }
        pageBeanList.removeAll(style11ModuleBeans);
    }

    /**
     * 获得首页的第二页
     */
    public synchronized void loadNextPage(boolean isShowLoadingView) {
        // 判断当前网络是否可用
        showRetryIfOffline();
        // 获取缓存数据
        String LocationStr = PreferenceCache.getInstance(getActivity()).getString(PreferenceCache.location, "");
        location = JsonUtils2.fromJson2(LocationStr, BDLocation.class);
        // 请求URL
        String URL = RequestManager.buildUrl(getActivity(), "/home/fixed/main/resource.json");
        // 请求参数
        Map<String, String> params = new HashMap<String, String>();
        params.put("local", 1 + "");
        params.put("province", "");
        params.put("city", "");
        params.put("district", "");
        params.put("street", "");
        params.put("pageNumber", 2 + "");

        RequestManager.getInstance(getActivity()).requestString(URL, params, new ToastErrorCallback(context) {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            swipeRefreshLayout.setRefreshing(false);
                            secondPageBean = JsonUtils2.fromJson2(result, IndexBean.class);
                            if (secondPageBean != null) {
                                removeEmptyModules(secondPageBean);
                                removeStyle11Modules(secondPageBean);
                                IndexBean indexBean = new IndexBean();
                                List<IndexModuleBean> indexModules = new ArrayList<IndexModuleBean>();
                                indexModules.addAll(firstPageBean.getBody());
                                indexModules.addAll(secondPageBean.getBody());

                                indexBean.setBody(indexModules);
                                // Countdowns for modules from both pages then start from page 2's
                                // server time.
                                indexBean.setServerTime(secondPageBean.getServerTime());

                                recyclerAdapter.setHideFooter(false);
                                recyclerAdapter.setIndexBean(indexBean);

                                List<IndexModuleBean> indexBeanList = indexBean.getBody();

                                if (CommonUtils2.isEmpty(indexBeanList)) {
                                    // Reached only when both pages are empty after filtering; no
                                    // countdown starts then.
                                    return;
                                }

                                for (IndexModuleBean indexModule : indexBeanList) {
                                    if (indexModule == null) {
                                        continue;
                                    }
                                    IndexModuleKeys styleModel = indexModule.getModel();
                                    if(styleModel == null){
                                        continue;
                                    }
                                    // Page 1's style-4 modules are in the merged list too, so
                                    // their countdowns restart here with the newer server time.
                                    if (4 == styleModel.getStyle()) {
                                       startCountdown(styleModel, indexBean.getServerTime());
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        // Only a toast; page 1's modules stay shown with the footer still hidden.
                        swipeRefreshLayout.setRefreshing(false);
                        ToastUtil.showShortToast(getContext(), "请求失败");
                    }
                }, isShowLoadingView);
    }

    /**
     * Replaces activityInfo and stops the previous countdown before checking the times, so even an
     * ended module stops one that was running. A start or end time of 0, or a server time at or
     * past the end, shows the ended label and starts no thread. Example: with server time
     * 1,000,000, start 2,800,000 and end 9,000,000, tag 1 counts 1,800,000 ms (30 minutes). With
     * server time 3,000,000, tag 2 counts 6,000,000 ms.
     */
    private void startCountdown(IndexModuleKeys model, long serverTime) {
        if(model == null){
            return;
        }
        activityInfo = new XMActivity();
        activityInfo.setExpiratoinTime(model.getEndTime());
        activityInfo.setEffectiveTime(model.getStartTime());
        if (activityInfo != null) {
            countdownExecutor.shutdownNow();
            long effectiveTime = activityInfo.getEffectiveTime();// 开始时间
            long expiratoinTime = activityInfo.getExpiratoinTime();// 结束时间
            if(effectiveTime == 0 || expiratoinTime == 0 || serverTime >= expiratoinTime){
                if(moduleAdapter != null){
                    HomeRecycleAdapter.LimitTimeHolder holder = moduleAdapter.getLimitTimeHolder();
                    if (holder == null) {
                        return;
                    }
                    holder.setRange("活动已结束");
                }
                return;
            }

            activityInfo.setServerTime(serverTime);
            if (serverTime < effectiveTime && serverTime < expiratoinTime) {
                // 活动未开始
                activityInfo.setCountTime(effectiveTime - serverTime);
                activityInfo.setActivityTag(TAG_NOT_STARTED);
                countdownTask = new CountdownTask(activityInfo);
                // The executor shut down above cannot take tasks, so a new one is made for each
                // countdown.
                countdownExecutor = Executors.newFixedThreadPool(1);
                countdownExecutor.execute(countdownTask);
            } else if (serverTime >= effectiveTime && serverTime < expiratoinTime) {
                // 活动进行中
                activityInfo.setCountTime(expiratoinTime - serverTime);
                activityInfo.setActivityTag(TAG_IN_PROGRESS);
                countdownTask = new CountdownTask(activityInfo);
                countdownExecutor = Executors.newFixedThreadPool(1);
                countdownExecutor.execute(countdownTask);
            } else if (serverTime >= expiratoinTime) {
                // 活动已结束
                activityInfo.setCountTime(0);
                activityInfo.setActivityTag(3);
                Message endMesg = new Message();
                endMesg.what = MSG_COUNTDOWN_END;
                // dispatchMessage handles the message at once on the calling thread, not through
                // the queue.
                countdownHandler.dispatchMessage(endMesg);
            }
        }
    }

	/* 修改View的onCreateView方法 */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    /* 内部类：倒计时器 */
    class CountdownTask implements Runnable
    {
        XMActivity activity;
        boolean finished;

        public CountdownTask(XMActivity activity) {
            this.activity = activity;
        }

        public void setFinished(boolean finished)
        {
            this.finished = finished;
        }

        @Override
        public void run()
        {
            while (!finished)
            {
                try {
                    Thread.sleep(1000);
                    // The split uses countTime before this tick's subtraction. Example: 3,725,000
                    // ms gives 1 hour, 2 minutes and 5 seconds, shown as 01:02:05. For 90,000,000
                    // ms, one whole day is dropped and the display shows 01:00:00.
                    long countTime = activity.getCountTime();
                    long millisPerDay = 24 * 60 * 60 * 1000;
                    long millisPerHour = 60 * 60 * 1000;
                    long millisPerMinute = 60 * 1000;
                    long millisPerSecond = 1000;

                    long remainingDays = countTime / millisPerDay;
                    long remainingHours = (countTime - millisPerDay * remainingDays) / millisPerHour;
                    long remainingMinutes = (countTime - millisPerDay * remainingDays - millisPerHour * remainingHours) / millisPerMinute;
                    long remainingSeconds = (countTime - millisPerDay * remainingDays
                            - millisPerHour * remainingHours
                            - millisPerMinute * remainingMinutes) / millisPerSecond;

                    // 根据serverTime和effectiveTime比较，设置倒计时时间，根据serverTime和expiratoinTime比较，设置活动标志
                    long countdown = 0;
                    // serverTime moves forward one second per tick, so the phase check below can
                    // compare it with the start and end times when the count runs out.
                    activity.setServerTime(activity.getServerTime() + 1000);
                    activity.setHours(remainingHours);
                    activity.setMinutes(remainingMinutes);
                    activity.setSecond(remainingSeconds);

                    Message msg = new Message();
                    // Exactly 1000 ms or less goes to the else branch. Reaching the start switches
                    // the tag to 2 and counts down to the end, and the loop goes on. Reaching the
                    // end sets tag 3 and finished, so the loop exits after sending the end
                    // message.
                    if (countTime > 1000) {
                        countdown = countTime - 1000;
                        activity.setCountTime(countdown);
                        msg.what = MSG_COUNTDOWN_TICK;
                    } else {
                        long effectiveTime = activity.getEffectiveTime();// 开始时间
                        long expiratoinTime = activity.getExpiratoinTime();// 结束时间
                        long serverTime = activity.getServerTime();
                        if (serverTime < effectiveTime && serverTime < expiratoinTime) {
                            // 活动未开始
                            countdown = effectiveTime - serverTime;
                            activity.setCountTime(countdown);
                            activity.setActivityTag(TAG_NOT_STARTED);
                        } else if (serverTime >= effectiveTime && serverTime < expiratoinTime) {
                            // 活动进行中
                            countdown = expiratoinTime - serverTime;
                            activity.setCountTime(countdown);
                            activity.setActivityTag(TAG_IN_PROGRESS);
                        } else if (serverTime >= expiratoinTime) {
                            // 活动已结束
                            activity.setCountTime(0);
                            activity.setActivityTag(3);
                            finished = true;
                        }
                        msg.what = MSG_COUNTDOWN_END;
                    }
                    // Queues the message for the handler's thread, so views are only touched
                    // there.
                    countdownHandler.sendMessage(msg);
                } catch (InterruptedException e) {
                    // 线程池关闭时结束倒计时
                    finished = true;
                } catch (Exception e) {
                    // Any other exception is printed and the loop goes on to the next second.
                    e.printStackTrace();
                }
            }// end while
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views; from here until a new bind, anything that touches them must check
        // for null.
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        // shutdownNow interrupts the task's sleep so its loop ends. Pending handler messages are
        // then removed, so a tick already queued does not reach a destroyed fragment. Both happen
        // before super.onDestroy.
        if (countdownExecutor != null) {
            countdownExecutor.shutdownNow();
            countdownExecutor = null;
        }
        countdownTask = null;

        if (countdownHandler != null) {
            countdownHandler.removeCallbacksAndMessages(null);
        }

        super.onDestroy();
    }


}
