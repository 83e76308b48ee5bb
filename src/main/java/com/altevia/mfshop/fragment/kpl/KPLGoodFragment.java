/*
 * Shows one product's detail page inside its host activity and drives buying it: the banner,
 * title, price, origin, return policy, delivery address, quantity and version picker, and two
 * pairs of tab pages. Start-up in initViews picks an address, which may be cached, fetched or a
 * built-in default, and hands it to loadProductDetail. The reply to that request fills the views,
 * posts fee, link and order events over EventBus, checks whether the item can be bought, and then
 * loads brand and category recommendations. Timed sales run a CountDownTask on a one-thread
 * executor; each second it writes the remaining hours, minutes and seconds into the shared detail
 * bean and messages the main-thread handler. The cart sheet keeps quantity, maxQuantity,
 * purchasable and the chosen sku in fields that its buttons read when adding to the cart or moving
 * on to the instalment step.
 */
package com.altevia.mfshop.fragment.kpl;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.altevia.base.AbsBaseFragment;
import com.altevia.global.ApiUrl;
import com.altevia.global.AppConstants;
import com.altevia.global.SwitchCallback;
import com.altevia.mfshop.R;
import com.altevia.mfshop.activity.kpl.ImagePreViewActivity;
import com.altevia.mfshop.activity.login.LoginActivity;
import com.altevia.mfshop.activity.order.ProductDetailActivity;
import com.altevia.mfshop.adapter.kpl.GoodDetailAddressAdapter;
import com.altevia.mfshop.adapter.kpl.TravelPageAdapter;
import com.altevia.mfshop.bean.kpl.AppHomeProductSalesVo;
import com.altevia.mfshop.bean.kpl.AreaBean;
import com.altevia.mfshop.bean.kpl.CartDetilsBean;
import com.altevia.mfshop.bean.kpl.City;
import com.altevia.mfshop.bean.kpl.County;
import com.altevia.mfshop.bean.kpl.DetailBean;
import com.altevia.mfshop.bean.kpl.FilterBean;
import com.altevia.mfshop.bean.kpl.KplEditionBean;
import com.altevia.mfshop.bean.kpl.KplGoodDetailBean;
import com.altevia.mfshop.bean.kpl.OrderInfoBean;
import com.altevia.mfshop.bean.kpl.PaymentFeeBean;
import com.altevia.mfshop.bean.kpl.Province;
import com.altevia.mfshop.bean.kpl.ResultBean;
import com.altevia.mfshop.bean.kpl.SearchResultBean;
import com.altevia.mfshop.bean.kpl.SkuIdsBean;
import com.altevia.mfshop.bean.kpl.Street;
import com.altevia.mfshop.bean.mine.MyAddressBean;
import com.altevia.mfshop.bean.order.CheckOrderBean;
import com.altevia.utils.analytics.SensorsTracker;
import com.altevia.utils.common.CommonUtils2;
import com.altevia.utils.common.DialogUtil;
import com.altevia.utils.common.MoneyUtils;
import com.altevia.utils.common.PreferenceCache;
import com.altevia.utils.common.ToastUtil;
import com.altevia.utils.http.JsonUtils2;
import com.altevia.utils.http.RequestManager;
import com.altevia.utils.http.ToastErrorCallback;
import com.altevia.view.GoodsPriceView;
import com.altevia.view.MyBottomSheetDialog;
import com.altevia.view.OnAddressSelectedListener;
import com.altevia.view.SlideDetailsLayout;
import com.altevia.view.VersionFilterView;
import com.altevia.view.WrapPerContentHeightViewPager;
import com.altevia.view.dialog.AddressBottomDialog;
import com.altevia.view.dialog.SuccessAddToCarDialog;
import com.altevia.view.tablayout.XTabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements SwitchCallback so the host can open or close the slide-out details, and is the slide
 * listener of sv_container so that status changes update the drag hint under the banner.
 */
@SuppressWarnings("deprecation") public class KPLGoodFragment extends AbsBaseFragment implements SwitchCallback, SlideDetailsLayout.OnSlideDetailsListener {
    /**
     * A tick message only redraws the three countdown fields. A state message re-reads activityTag
     * to switch between the pre-sale, live and ended layouts.
     */
    private static final int MSG_COUNTDOWN_TICK = 0x01;
    private static final int MSG_ACTIVITY_STATE = 0x02;
    /**
     * Argument keys read once in onCreate. Callers of newInstance must put the product id under
     * ARG_PRODUCT_ID as an int, because it is read with getInt and becomes 0 when absent.
     */
    public static final String ARG_PRODUCT_ID = "key";
    public static final String ARG_TITLE = "title";
    public static final String ARG_IMG_PATH = "img_path";
    @Bind(R.id.tl_rt) XTabLayout tl_rt;
    @Bind(R.id.vp) WrapPerContentHeightViewPager vpRT;
    @Bind(R.id.tv_good_detail_tuodong) TextView tv_good_detail_tuodong;
    @Bind(R.id.iv_good_detail_tuodong) ImageView iv_good_detail_tuodong;
    @Bind(R.id.tv_origin) TextView tv_origin;
    @Bind(R.id.tv_inventory) TextView tvInventory;
    @Bind(R.id.tv_title) TextView tvTitle;
    @Bind(R.id.gpv_goods_detail) GoodsPriceView mGoodsPriceView;
    @Bind(R.id.tv_address) TextView tvAddress;
    @Bind(R.id.tv_choice) TextView tvChoice;
    @Bind(R.id.good_banner) ConvenientBanner<String> goodBanner;
    @Bind(R.id.tl_guide) XTabLayout tlGuide;
    @Bind(R.id.vp_detail) ViewPager vpDetail;
    @Bind(R.id.tv_return_enable) TextView tvReturnEnable;
    @Bind(R.id.iv_return_enable) ImageView ivReturnEnable;
    @Bind(R.id.ll_indicator) LinearLayout ll_indicator;
    @Bind(R.id.sv_container) SlideDetailsLayout sv_container;
    @Bind(R.id.ll_support7return) LinearLayout ll_support7return;
    @Bind(R.id.ll_nosupport7return) LinearLayout ll_nosupport7return;
    @Bind(R.id.tv_indicator_index) TextView tv_indicator_index;
    @Bind(R.id.tv_indicator_total) TextView tv_indicator_total;
    @Bind(R.id.iv_detail_type) ImageView iv_detail_type;
    @Bind(R.id.iv_sold_out) ImageView ivSoldOut;
    @Bind(R.id.slidedetails_behind) View slidedetails_behind;
    @Bind(R.id.ll_litmitsale_djs) LinearLayout ll_litmitsale_djs;
    @Bind(R.id.view_limit_go) View view_limit_go;
    @Bind(R.id.tv_limitsale_tips) TextView tv_limitsale_tips;
    @Bind(R.id.tv_hour_djs) TextView tv_hour_djs;
    @Bind(R.id.tv_minute_djs) TextView tv_minute_djs;
    @Bind(R.id.tv_seconds_djs) TextView tv_seconds_djs;
    @Bind(R.id.tv_limit_go_time) TextView tv_limit_go_time;
    /**
     * The detail titles match, in order, the two GoodDetailNetFragment pages built in
     * initDetailTabs. Index 0 and 1 of the recommend titles must stay the brand page and the
     * ranking page, because later casts depend on those positions.
     */
    private String[] detailTabTitles = {"商品介绍", "规格参数"};
    private String[] recommendTabTitles = {"品牌推荐", "排行榜"};
    /**
     * Recommendation pages: index 0 is a GoodRecommendFragment and index 1 a GoodTopsFragment. The
     * product loaders cast by those indexes and skip the update unless exactly two pages are
     * present.
     */
    private ArrayList<Fragment> fragments;
    /**
     * The sku currently shown. It changes when a ResultBean carries a different id. lastProductId
     * records the last sku sent to analytics, so reloading the same sku for a new address does not
     * track it again.
     */
    private int productId;
    private int lastProductId;
    private String title;
    private String imagePath;
    Province province;
    City city;
    County county;
    Street street;
    /**
     * Region ids used until an address is applied. applyDefaultAddress overwrites them from the
     * chosen saved address, and useShanghaiAddress builds its fallback from whatever values they
     * hold at that moment.
     */
    private int provinceId = 2;
    private int cityId = 2817;
    private int countyId = 51973;
    /**
     * Mirrors the number in quantityText and is re-read from that text on every plus or minus tap.
     * It is also appended to the strings posted when the cart sheet closes or the instalment
     * button succeeds.
     */
    private int quantity = 1;
    /**
     * Set only by checkPurchaseAndSendOrder from the server's order check. While it is false, the
     * cart and instalment buttons do nothing.
     */
    private boolean purchasable = false;
    private boolean firstOffShelfCheck = true;
    /**
     * Upper bound for the plus button. It starts at 199 and is reset on each detail load by
     * updatePurchaseLimit. It can also be lowered to 1 for new-customer items, or set to the
     * purchase limit during a live sale.
     */
    private int maxQuantity = 199;
    private List<String> imageUrls;
    private ImageView goodImage, minusButton;
    private SkuIdsBean skuIds;
    private MyBottomSheetDialog cartDialog;
    private TextView notSaleText, skuIdText, quantityText;
    private VersionFilterView versionFilterView;
    private TravelPageAdapter detailPagerAdapter;
    private TravelPageAdapter recommendPagerAdapter;
    private String weight, describe;
    private double currentPrice;
    private GoodsPriceView choicePriceView;
    private LinearLayout saleLayout;
    private OnAddressSelectedListener addressSelectedListener;
    List<MyAddressBean> addressList;
    GoodDetailAddressAdapter addressAdapter;
    private MyBottomSheetDialog addressDialog;
    private RecyclerView addressRecycler;
    AddressBottomDialog addressBottomDialog;
    /**
     * Position in addressList that is marked selected when the saved-address sheet opens. It
     * starts at 0 and changes when a row in that list is tapped.
     */
    int selectedAddressIndex;
    MyAddressBean selectedAddress;
    private TextView saleLimitText;
    private ImageView addImage;
    private boolean isLogin;
    private boolean newPeople, hasActivities;
    private String infoUrl, paramUrl, activityText;
    private AppHomeProductSalesVo salesVo;
    private int purchaseLimitNum;
    /**
     * Latches once the detail panel first opens, so the behind view is made visible only on that
     * first open.
     */
    private boolean behindShown, pendingFlag;
    KplGoodDetailBean detailBean;
    private CountDownTask countDownTask;
    private int isSelfSupport;
    private GoodRecommendChildFragment recommendChildFragment;
    private FragmentManager childFragmentManager;
    private long brandId, categoryId;
    /**
     * Single-thread pool for the countdown. startCountdown shuts it down and builds a new pool for
     * each run, because a pool that has been shut down accepts no more tasks.
     */
    ExecutorService executor = Executors.newFixedThreadPool(1);

    /**
     * Created without a Looper argument, so it binds to the thread that constructs the fragment.
     * Every view update coming from the countdown thread is posted through it.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_COUNTDOWN_TICK: {
                    if (detailBean != null) {
                        if (tv_hour_djs != null) {
                            // Pads each value to two digits: 5 becomes "05" and 12 stays "12".
                            // Each view is null-checked because ButterKnife.unbind in
                            // onDestroyView clears the bound fields while the task may still be
                            // sending messages.
                            tv_hour_djs.setText(detailBean.getHours() < 10 ? "0" + detailBean.getHours() : detailBean.getHours() + "");
                        }
                        if (tv_minute_djs != null) {
                            tv_minute_djs.setText(detailBean.getMinutes() < 10 ? "0" + detailBean.getMinutes() : detailBean.getMinutes() + "");
                        }
                        if (tv_seconds_djs != null) {
                            tv_seconds_djs.setText(detailBean.getSecond() < 10 ? "0" + detailBean.getSecond() : detailBean.getSecond() + "");
                        }
                    }
                    break;
                }
                case MSG_ACTIVITY_STATE:{
                    if (detailBean != null) {
                        //有活动,1表示预售活动，2表示限时抢购活动，3表示活动已结束
                        if (detailBean.getActivityTag() == 1) {
                            showPreActivity();
                        } else if (detailBean.getActivityTag() == 2) {
                            tv_limit_go_time.setVisibility(View.INVISIBLE);
                            tv_limitsale_tips.setText("距结束还剩");
                            showLimitActivity();
                        } else {
                            // Any tag other than 1 or 2 counts as ended. The task is stopped, the
                            // pool is shut down, and the detail is requested again for the
                            // selected address so the page redraws from fresh server data.
                            tv_limitsale_tips.setText("活动已结束");
                            if (countDownTask != null) {
                                countDownTask.setStopped(true);
                            }
                            if (executor != null) {//注意：这里没有设置为null
                                executor.shutdownNow();
                            }
                            showNoActivity();
                            //活动已结束，需要请求一次接口
                            AreaBean areaBean = new AreaBean(selectedAddress.getProvince(), selectedAddress.getCity(), selectedAddress.getCounty(),
                                    selectedAddress.getTown(), selectedAddress.getLinkAddress());
                            loadProductDetail(areaBean);
                        }
                    }
                    break;
                }
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };


    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment KPLGoodFragment.
     */
    public static KPLGoodFragment newInstance(Bundle extras) {
        KPLGoodFragment fragment = new KPLGoodFragment();
        fragment.setArguments(extras);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments must not be null here, so the fragment has to be created through
        // newInstance or be given arguments some other way. The title and image path may be null;
        // initViews checks both.
        productId = getArguments().getInt(ARG_PRODUCT_ID);
        title = getArguments().getString(ARG_TITLE);
        imagePath = getArguments().getString(ARG_IMG_PATH);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.kpl_good_fragment;
    }

    @Override
    protected void initViews() {
        // Registered here and unregistered in onDestroy. Through changeSkuId the fragment also
        // receives the ResultBean events it posts itself.
        EventBus.getDefault().register(this);

        initDetailTabs();
        // Login state is read once at start. The cart and instalment buttons read the preference
        // again at tap time instead of using this field.
        isLogin = PreferenceCache.getInstance(mActivity).getBoolean("is_login", false);

        if (title != null) {
            tvTitle.setText(title);
        }

        // Until the detail arrives, the banner shows only the image passed in by the caller, with
        // looping and auto-turning off. updateImages replaces this list later.
        imageUrls = new ArrayList<>();
        if (imagePath != null) {
            imageUrls.add(imagePath);
        }

        goodBanner.setCanLoop(false);
        goodBanner.stopTurning();
        goodBanner.setPages(LocalImageHolderFactory.getInstance(), imageUrls);

        // Runs before any address logic, so province, city, county and selectedAddress are set
        // when the first detail request is built for a logged-out user.
        useShanghaiAddress();

        ll_nosupport7return.setOnClickListener(clickListener);
        ll_support7return.setOnClickListener(clickListener);

        addressList = new ArrayList<>();
        // Addresses cached by an earlier successful fetch. When this list is not empty,
        // refreshAddress skips the network and applies the default address from the cache.
        String tvAddress=PreferenceCache.getInstance(mActivity).getString("defaultAddress","");
        List<MyAddressBean> myAddressBeanList= JsonUtils2.fromJsonArray(tvAddress,MyAddressBean[].class);
        if(!CommonUtils2.isEmpty(myAddressBeanList)){
            addressList.addAll(myAddressBeanList);
        }

        // The sheets must exist before refreshAddress runs: initAddressList needs addressRecycler
        // from initSheetDialog, and detail replies write into the views of the choice sheet.
        initSheetDialog();
        initAddressDialog();
        initChoiceDialog();

        // A logged-out user gets the default area straight away. A logged-in user goes through
        // refreshAddress, which ends with its own detail request.
        if (!isLogin) {
            AreaBean areaBean = new AreaBean(province.id, city.id, county.id, street != null ? street.id : 0, selectedAddress.getLinkAddress());
            loadProductDetail(areaBean);
        } else {
            refreshAddress(false);
        }

        initRecommendTabs();
    }

    /**
     * 返回当前商品价格
     */
    public String getPriceText() {
        // Falls back to the monthly price when the full price text is empty, so a view that shows
        // only instalments still yields a value.
        return TextUtils.isEmpty(mGoodsPriceView.getPrice()) ? mGoodsPriceView.getMonthPrice() : mGoodsPriceView.getPrice();
    }

    /**
     * 返回当前商品分期每月价格
     */
    public String getMonthPriceText() {
        // Returns "0" when the full price text is empty, and the monthly price text otherwise.
        return TextUtils.isEmpty(mGoodsPriceView.getPrice()) ? "0" : mGoodsPriceView.getMonthPrice();
    }

    private void initRecommendTabs() {
        // Builds the pages only once; later calls leave the existing adapter and tabs unchanged.
        if (recommendPagerAdapter == null) {
            fragments = new ArrayList<>();
            fragments.add(GoodRecommendFragment.newInstance(recommendTabTitles[0]));
            fragments.add(GoodTopsFragment.newInstance(recommendTabTitles[1]));

            recommendPagerAdapter = new TravelPageAdapter(getChildFragmentManager(), fragments);
            vpRT.setAdapter(recommendPagerAdapter);
            // Swiping is turned off, so only tab taps change the page. On each scroll step the
            // wrap-height pager resizes itself to the page at that position.
            vpRT.setNoScroll(true);

            for (int i = 0; i < recommendTabTitles.length; i++) {
                tl_rt.addTab(tl_rt.newTab().setText(recommendTabTitles[i]));
            }

            // Links the two in both directions: pager moves update the tab strip, and tab taps
            // move the pager.
            vpRT.addOnPageChangeListener(new XTabLayout.TabLayoutOnPageChangeListener(tl_rt));
            tl_rt.setOnTabSelectedListener(new XTabLayout.ViewPagerOnTabSelectedListener(vpRT) {
                @Override
                public void onTabSelected(XTabLayout.Tab tab) {
                    super.onTabSelected(tab);
                }
            });
            vpRT.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    vpRT.resetHeight(position);
                }

                @Override
                public void onPageSelected(int position) {
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }
    }

    /**
     * 替换Fragment
     */
    protected boolean switchFragment(int container, Fragment fragment, String lable) {
        // Returns true once a transaction has been committed. Returns false when the child manager
        // is destroyed or, from API 17 on, the activity is destroyed. The fragment is added under
        // its tag only if no fragment already has that tag. Every child is then hidden before the
        // target is shown, so the target is the only one left showing.
        boolean result = false;
        childFragmentManager = getChildFragmentManager();
        if (!childFragmentManager.isDestroyed()) {
            // Activity.isDestroyed exists only from API 17, so older versions skip that check.
            // Apart from that check, both branches build the same transaction.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (mActivity.isDestroyed() || childFragmentManager.isDestroyed()) {
                    return result;
                }
                FragmentTransaction mTransaction = childFragmentManager.beginTransaction();
                if (childFragmentManager.findFragmentByTag(lable) == null) {
                    mTransaction.add(container, fragment, lable);
                }
                hideOtherFragments(mTransaction);
                // commitAllowingStateLoss lets the switch go through after state has been saved.
                // The trade-off is that the change is lost if that saved state is later restored.
                mTransaction.show(fragment).commitAllowingStateLoss();
            } else {
                FragmentTransaction mTransaction = childFragmentManager.beginTransaction();
                if (childFragmentManager.findFragmentByTag(lable) == null) {
                    mTransaction.add(container, fragment, lable);
                }
                hideOtherFragments(mTransaction);
                mTransaction.show(fragment).commitAllowingStateLoss();
            }
            result = true;
        }
        return result;
    }

    private void hideOtherFragments(FragmentTransaction mTransaction) {
        // Reads the childFragmentManager field, so it must only be called after switchFragment has
        // assigned it. Null entries in the list are skipped.
        List<Fragment> fragments = childFragmentManager.getFragments();
        if (fragments != null  &&  fragments.size() > 0) {
            for (Fragment f : fragments) {
                if (f != null) {
                    mTransaction.hide(f);
                }
            }
        }
    }

    private void initDetailTabs() {
        List<Fragment> fragments = new ArrayList<>();
        // Both pages are the same class, told apart only by the label passed in.
        fragments.add(GoodDetailNetFragment.newInstance("商品介绍"));
        fragments.add(GoodDetailNetFragment.newInstance("规格参数"));

        detailPagerAdapter = new TravelPageAdapter(getChildFragmentManager(), fragments);
        vpDetail.setAdapter(detailPagerAdapter);

        for (int i = 0; i < detailTabTitles.length; i++) {
            tlGuide.addTab(tlGuide.newTab().setText(detailTabTitles[i]));
        }

        vpDetail.addOnPageChangeListener(new XTabLayout.TabLayoutOnPageChangeListener(tlGuide));
        tlGuide.setOnTabSelectedListener(new XTabLayout.ViewPagerOnTabSelectedListener(vpDetail) {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                super.onTabSelected(tab);
                // Also tells the slide layout which page is current, so its scrolling follows the
                // visible tab.
                sv_container.setViewPagerCurrent(tab.getPosition());
            }
        });

        // The fragment then receives open and close states through onStatusChanged.
        sv_container.setOnSlideDetailsListener(this);
    }

    /**
     * Loads the addresses of a logged-in user and applies the default one.
     */
    private void refreshAddress(boolean refreshPage) {
        // A network fetch happens only for a logged-in user, and only when the list is empty or
        // the caller forces it; otherwise the current list is applied. Every path ends in a detail
        // request. The address list view is rebuilt afterwards whatever the outcome.
        if (addressList.size() == 0 || refreshPage) {
            if (isLogin) {
                Map<String, String> params = new HashMap<>();
                String requestUrl = RequestManager.buildUrl(mActivity, ApiUrl.MY_ADDRESS_PATH);
                mRequestManager.requestString(requestUrl, params, new ToastErrorCallback(mActivity) {
                    @Override
                    public void onSuccess(String response) {
                        // An empty JSON array means there are no saved addresses, so the built-in
                        // default is used and the detail is requested directly. A non-empty reply
                        // replaces the list only if it parses to at least one address. The
                        // resulting list, old or new, is cached for the next start.
                        if (!response.equals("[]")) {
                            List<MyAddressBean> addresses = JsonUtils2.fromJsonArray(response, MyAddressBean[].class);
                            if (!CommonUtils2.isEmpty(addresses)) {
                                addressList.clear();
                                addressList.addAll(addresses);
                            }
                            //地址缓存
                            PreferenceCache.getInstance(mActivity).putString2("defaultAddress",JsonUtils2.toJson(addressList));
                            applyDefaultAddress();
                        }else {
                            useShanghaiAddress();
                            AreaBean areaBean = new AreaBean(selectedAddress.getProvince(), selectedAddress.getCity(),
                                    selectedAddress.getCounty(), selectedAddress.getTown(), selectedAddress.getLinkAddress());
                            loadProductDetail(areaBean);
                        }
                    }

                    @Override
                    public void onError(String errmsg) {
                        // On failure, the addresses already held, possibly loaded from the cache,
                        // still decide the area.
                        applyDefaultAddress();
                    }
                }, refreshPage);
            } else {
                applyDefaultAddress();
            }
        } else {
            //已有地址，应用默认地址
            applyDefaultAddress();
        }

        // Runs before an asynchronous reply arrives. The adapter wraps the same addressList
        // object, so a later clear and addAll show up the next time the adapter is refreshed.
        initAddressList();
    }

    private void initAddressList() {
        // Creates a fresh adapter over the shared addressList on every call. A tap marks only the
        // tapped row as selected, shows its address, closes the sheet and reloads the detail for
        // that area, which also repeats the purchase check.
        addressAdapter = new GoodDetailAddressAdapter(R.layout.item_select_address, addressList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        addressRecycler.setLayoutManager(linearLayoutManager);
        addressRecycler.setAdapter(addressAdapter);
        addressRecycler.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectedAddressIndex = position;
                for (MyAddressBean bean : addressList) {
                    bean.setSelected(false);
                }
                addressList.get(position).setSelected(true);
                addressAdapter.notifyDataSetChanged();
                selectedAddress = addressList.get(position);
                // Dashes become spaces for display, so a linkAddress of "A-B-C" shows as "A B C".
                tvAddress.setText(selectedAddress.getLinkAddress().replace("-", " "));
                addressDialog.dismiss();
                AreaBean areaBean = new AreaBean(selectedAddress.getProvince(), selectedAddress.getCity(),
                        selectedAddress.getCounty(), selectedAddress.getTown(), selectedAddress.getLinkAddress());
                loadProductDetail(areaBean);
            }
        });
    }

    /**
     * Takes the first address whose isDefault is 1. When every flag is 0 the sum stays 0 and the
     * first address is used instead. linkAddress is split on dashes and must have at least three
     * parts, which become the province, city and county names; for "P-C-D-T" only the first three
     * are shown. The street field is not touched, so an earlier street pick still supplies its id
     * to the request.
     */
    private void applyDefaultAddress() {
        if (!CommonUtils2.isEmpty(addressList)) {
            int allDefault = 0;
            for (MyAddressBean bean : addressList) {
                allDefault += bean.getIsDefault();
                if (bean.getIsDefault() == 1) {
                    selectedAddress =  bean;
                    provinceId = bean.getProvince();
                    cityId  = bean.getCity();
                    countyId  = bean.getCounty();
                    String[] split = bean.getLinkAddress().split("-");
                    province = new Province(provinceId, split[0]);
                    city = new City(cityId, split[1]);
                    county = new County(countyId, split[2]);
                    tvAddress.setText(province.name + " " + city.name + " " + county.name);
                    break;
                }
            }
            if (allDefault == 0) {
                selectedAddress =  addressList.get(0);
                provinceId = addressList.get(0).getProvince();
                cityId  = addressList.get(0).getCity();
                countyId  = addressList.get(0).getCounty();
                String[] split = addressList.get(0).getLinkAddress().split("-");
                province = new Province(provinceId, split[0]);
                city = new City(cityId, split[1]);
                county = new County(countyId, split[2]);
                tvAddress.setText(province.name + " " + city.name + " " + county.name);
            }
        } else {
            useShanghaiAddress();
        }

        // Uses the fields set above, or those set by useShanghaiAddress for an empty list, so
        // every call ends with a detail request.
        AreaBean areaBean = new AreaBean(province.id, city.id, county.id, street != null ? street.id : 0, selectedAddress.getLinkAddress());
        loadProductDetail(areaBean);
    }

    /**
     * No address, use Shanghai address
     */
    private void useShanghaiAddress() {
        // Builds a placeholder address with id -1 and town 0 from the current region ids. It uses
        // the same dash-joined form as saved addresses, so later splits on "-" yield three names.
        province = new Province(provinceId, "上海");
        city = new City(cityId, "静安区");
        county = new County(countyId, "城区");
        tvAddress.setText(province.name + " " + city.name + " " + county.name);

        selectedAddress = new MyAddressBean();
        selectedAddress.setAddressId(-1);
        selectedAddress.setProvince(provinceId);
        selectedAddress.setCity(cityId);
        selectedAddress.setCounty(countyId);
        selectedAddress.setTown(0);
        selectedAddress.setLinkAddress("上海-静安区-城区");
    }

    /**
     * load product detail
     */
    private void loadProductDetail(AreaBean areaBean) {
        // The request carries the sku, a month count of 3, the area bean, a local flag and the
        // user's cached available quota. The quota is 0 when the user is logged out or nothing is
        // cached.
        Map<String, Object> params = new HashMap<>();
        params.put("productId", productId);
        params.put("month", 3);
        params.put("city", areaBean);
        params.put("local", 1);
        int quota = isLogin ? PreferenceCache.getInstance(mActivity).getInt("availableQuota", 0) : 0;
        params.put("quota", quota);

        mRequestManager.requestJson(RequestManager.buildUrl(mActivity, ApiUrl.PRODUCT_DETAIL_PATH), params, new ToastErrorCallback(mActivity) {
            @Override
            public void onSuccess(String response) {
                detailBean = JsonUtils2.fromJson2(response, KplGoodDetailBean.class);
                if (detailBean != null) {
                    // Order matters here. The base sale price is written first so that
                    // updateActivityState can replace it with the offer price. updatePurchaseLimit
                    // runs after the activity step, so when both set maxQuantity, its value is the
                    // one kept.
                    updateTitleAndPrice(R.color.btn_main_red);
                    updateOrigin();
                    updatePaymentFee();
                    updateImages();
                    updateReturnPolicy();
                    sendDetailEvent();
                    // The purchase check also runs when the detail fails to load, so order info is
                    // still posted for the current address.
                    checkPurchaseAndSendOrder(productId, areaBean);
                    //属于新人区的商品特殊处理，否则按照普通处理
                    updateActivityState();
                    //购买限额
                    updatePurchaseLimit();
                    notifyActivityDetail();

                    // Recommendations are requested only after a detail has parsed, because they
                    // need its brand and category ids.
                    loadFilterAndCategory();
                }
                // Analytics fires only for a sku this fragment has not tracked before. The module
                // origin comes from the host, which must be a ProductDetailActivity for the cast
                // to work.
                if (productId != lastProductId) {
                    SensorsTracker.trackCommodityDetail(getActivity()!=null?((ProductDetailActivity)getActivity()).getModuleOrigin():"",String.valueOf(productId),String.valueOf(tvTitle.getText().toString()),String.valueOf(currentPrice), isSelfSupport == 1 ? "禾木自营" : "京东商城");
                    lastProductId = productId;
                }
            }

            @Override
            public void onError(String errmsg) {
                checkPurchaseAndSendOrder(productId, areaBean);
            }
        });
    }

    private void notifyActivityDetail() {
        // Passes the new detail to the host; the cast requires the host to be a
        // ProductDetailActivity.
        if (getActivity() != null)
            ((ProductDetailActivity)getActivity()).onDetailLoaded(detailBean);
    }

    /**
     * 商品详细信息加载成功后，紧接着要加载品牌推荐和分类推荐两个tab中的内容
     */
    private void loadFilterAndCategory() {
        // The brand and category loads run side by side, and each one fills one recommendation
        // tab.
        brandId = detailBean.getBrandId();
        categoryId = detailBean.getCategoryId();
        loadBrandRecommend(brandId);
        loadCategoryFilter(categoryId);
    }

    /**
     * 加载品牌推荐
     */
    private void loadBrandRecommend(final long brandId) {
        // First asks the screen endpoint for an algorithm type for this brand, then always loads
        // the products. It uses the returned type, or no type when parsing fails or the request
        // fails. A brand id of 0 sends no brand filter.
        String url = RequestManager.buildUrl(getActivity(), "/product/screen.json");
        Map<String, Object> params = new HashMap<>();
        if (brandId != 0) {
            List<Long> brandIds = new ArrayList<>();
            brandIds.add(brandId);
            params.put("brandIds", brandIds);
        }

        RequestManager.getInstance(getActivity()).requestString(url, params, new ToastErrorCallback(getActivity()) {
            @Override
            public void onSuccess(String response) {
                FilterBean filterBean = JsonUtils2.fromJson2(response, FilterBean.class);
                String algorithmType = filterBean != null ? filterBean.getAlgorithmType() : "";
                loadBrandProducts(brandId, algorithmType);
            }

            @Override
            public void onError(String errmsg) {
                loadBrandProducts(brandId, "");
            }
        }, false);
    }

    private void loadBrandProducts(final long brandId, String algorithmType) {
        // A reply that comes after the page has closed (an off-shelf page closes itself) loads nothing more.
        if (getActivity() == null)
            return;
        String url = RequestManager.buildUrl(getActivity(), ApiUrl.PRODUCT_RETRIEVAL_PATH);
        Map<String, Object> params = new HashMap<>();
        // Requests page 1 with 24 items, sorted by the combined order, descending.
        params.put("pageIndex", String.valueOf(1));
        params.put("pageSize", String.valueOf(24));

        if (brandId != 0) {
            List<Long> brandIds = new ArrayList<>();
            brandIds.add(brandId);
            params.put("brandIds", brandIds);
        }

        if (!TextUtils.isEmpty(algorithmType)) {
            params.put("algorithmType", algorithmType);
        }
        params.put("orderBy", "colligate");
        params.put("orderType", "desc");

        RequestManager.getInstance(getActivity()).requestString(url, params, new ToastErrorCallback(getActivity()) {
            @Override
            public void onSuccess(String response) {
                SearchResultBean searchResultBean = JsonUtils2.fromJson(response, SearchResultBean.class);
                // The search result is passed on even when it failed to parse. The page also
                // receives the brand id, image, name and both prices; the prices are taken from
                // the cart sheet's price view.
                if (!CommonUtils2.isEmpty(fragments) && fragments.size() == 2) {
                    GoodRecommendFragment fragment1 = (GoodRecommendFragment) fragments.get(0);
                    if (fragment1 != null) {
                        fragment1.showSearchResult(searchResultBean);
                        fragment1.setBrandId(detailBean != null ? detailBean.getBrandId() : 0);
                        fragment1.setImagePath(detailBean != null ? detailBean.getImagePath() : "");
                        fragment1.setPrice(choicePriceView.getPrice());
                        fragment1.setMonthPrice(choicePriceView.getMonthPrice());
                        fragment1.setTitle(detailBean != null ? detailBean.getName() : "");
                    }
                }
            }

            @Override
            public void onError(String errmsg) {

            }
        }, false);
    }

    /**
     * 加载分类推荐
     */
    private void loadCategoryFilter(final long categoryId) {
        // Follows the same path as the brand load, but for the category id. A category id of 0
        // sends no category filter.
        String url = RequestManager.buildUrl(getActivity(), "/product/screen.json");
        Map<String, Object> params = new HashMap<>();
        if (categoryId != 0) {
            List<Long> categoryIds = new ArrayList<>();
            categoryIds.add(categoryId);
            params.put("categoryIds", categoryIds);
        }

        RequestManager.getInstance(getActivity()).requestString(url, params, new ToastErrorCallback(getActivity()) {
            @Override
            public void onSuccess(String response) {
                FilterBean filterBean = JsonUtils2.fromJson2(response, FilterBean.class);
                String algorithmType = filterBean != null ? filterBean.getAlgorithmType() : "";
                loadCategoryProducts(categoryId, algorithmType);
            }

            @Override
            public void onError(String errmsg) {
                loadCategoryProducts(categoryId, "");
            }
        }, false);
    }

    private void loadCategoryProducts(long categoryId, String algorithmType) {
        // A reply that comes after the page has closed (an off-shelf page closes itself) loads nothing more.
        if (getActivity() == null)
            return;
        String url = RequestManager.buildUrl(getActivity(), ApiUrl.PRODUCT_RETRIEVAL_PATH);
        Map<String, Object> params = new HashMap<>();
        params.put("pageIndex", String.valueOf(1));
        // Asks for only 6 items for the ranking tab, against 24 for the brand tab.
        params.put("pageSize", String.valueOf(6));

        if (categoryId != 0) {
            List<Long> categoryIds = new ArrayList<>();
            categoryIds.add(categoryId);
            params.put("categoryIds", categoryIds);
        }

        if (!TextUtils.isEmpty(algorithmType)) {
            params.put("algorithmType", algorithmType);
        }
        params.put("orderBy", "colligate");
        params.put("orderType", "desc");

        RequestManager.getInstance(getActivity()).requestString(url, params, new ToastErrorCallback(getActivity()) {
            @Override
            public void onSuccess(String response) {
                SearchResultBean searchResultBean = JsonUtils2.fromJson(response, SearchResultBean.class);
                // The ranking page is refreshed only when the reply has a non-empty list. After
                // any successful reply, the host's cart count is refreshed either way.
                if (searchResultBean != null && !CommonUtils2.isEmpty(searchResultBean.getLis()) && !CommonUtils2.isEmpty(fragments) && fragments.size() == 2) {
                    GoodTopsFragment fragment2 = (GoodTopsFragment) fragments.get(1);
                    if (fragment2 != null) {
                        fragment2.refreshGoods(searchResultBean.getLis());
                        fragment2.setCategoryId(detailBean != null ? detailBean.getCategoryId() : 0);
                        fragment2.setCategoryName(detailBean != null ? detailBean.getCategoryName() : "");
                    }
                }

                if (getActivity()!=null) {
                    ((ProductDetailActivity)getActivity()).refreshCartCount();
                }

            }

            @Override
            public void onError(String errmsg) {

            }
        }, false);
    }

    /**
     * A limit of 0 means no limit, and the cap falls to AppConstants.MAX_ITEMS. Limits up to
     * SHOWN_LIMIT_MAX are shown at once. Larger ones appear only when the quantity reaches them (see
     * updateSaleLimitText). Limits above MAX_ITEMS are clipped to it.
     */
    private void updatePurchaseLimit() {
        purchaseLimitNum = detailBean.getPurchaseLimitNum();
        if (purchaseLimitNum != 0) {
            if (purchaseLimitNum <=AppConstants.SHOWN_LIMIT_MAX){
                saleLimitText.setVisibility(View.VISIBLE);
                saleLimitText.setText(String.format(getResources().getString(R.string.str_sale_limit ), String.valueOf(detailBean.getPurchaseLimitNum())));
                maxQuantity = detailBean.getPurchaseLimitNum();
            }else if(purchaseLimitNum<= AppConstants.MAX_ITEMS){
                saleLimitText.setVisibility(View.GONE);
                maxQuantity = detailBean.getPurchaseLimitNum();
            }else {
                saleLimitText.setVisibility(View.GONE);
                maxQuantity = AppConstants.MAX_ITEMS;
            }
        }else {
            saleLimitText.setVisibility(View.GONE);
            maxQuantity = AppConstants.MAX_ITEMS;
        }
        // With a cap of 1, neither button can change the count, so both show disabled icons. A
        // larger cap leaves the icons as the buttons last set them.
        if (maxQuantity == 1) {
            Glide.with(getActivity().getApplicationContext()).load(R.mipmap.icon_mfdd_minus_disable).into(minusButton);
            Glide.with(getActivity().getApplicationContext()).load(R.mipmap.icon_mfdd_add_disable).into(addImage);
        }
    }

    /**
     * Only acts for caps above SHOWN_LIMIT_MAX: with cap N, the text shows at quantity N and hides at
     * N-1. Smaller caps keep the text set by updatePurchaseLimit.
     */
    private void updateSaleLimitText(int currentQuantity) {
        if (maxQuantity > AppConstants.SHOWN_LIMIT_MAX) {
            if (maxQuantity == currentQuantity) {
                saleLimitText.setVisibility(View.VISIBLE);
                saleLimitText.setText(
                        String.format(getResources().getString(R.string.str_sale_limit ), String.valueOf(maxQuantity)));
            } else {
                saleLimitText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 根据活动状态显示活动对应界面
     */
    private void updateActivityState() {
        // hasActivities is written only when the detail has a sales object. Without one, it keeps
        // the value from the previous load.
        salesVo = detailBean.getAppHomeProductSalesVo();
        if (salesVo != null) {
            hasActivities = salesVo.isActivities();
        }

        if (hasActivities) {
            startActivityCountdownIfActive();
        } else {
            hideActivityViews();
            // With no running activity, sales type "1" just shows the offer price. Type "11" also
            // marks a new-customer item: the count is fixed at 1, both buttons stop taking clicks
            // and show disabled icons, the badge and limit note appear, and the host is told
            // through setInCart.
            if (detailBean.getAppHomeProductSalesVo() != null && "1".equals(detailBean.getAppHomeProductSalesVo().getType())) {
                showSalesPrice();
            }else if (detailBean.getAppHomeProductSalesVo() != null && "11".equals(detailBean.getAppHomeProductSalesVo().getType())) {
                showSalesPrice();
                minusButton.setClickable(false);
                addImage.setClickable(false);
                iv_detail_type.setImageResource(R.mipmap.new_people_icon);
                iv_detail_type.setVisibility("11".equals(detailBean.getAppHomeProductSalesVo().getType()) ? View.VISIBLE : View.GONE);
                saleLimitText.setVisibility("11".equals(detailBean.getAppHomeProductSalesVo().getType()) ? View.VISIBLE : View.GONE);
                saleLimitText.setText(getResources().getString(R.string.str_new_people));
                maxQuantity = 1;
                Glide.with(getActivity().getApplicationContext()).load(R.mipmap.icon_mfdd_minus_disable).into(minusButton);
                Glide.with(getActivity().getApplicationContext()).load(R.mipmap.icon_mfdd_add_disable).into(addImage);
                newPeople = detailBean.getAppHomeProductSalesVo() != null && "11".equals(detailBean.getAppHomeProductSalesVo().getType());
                ProductDetailActivity detailActivity = (ProductDetailActivity) getActivity();
                if (detailActivity != null) {
                    detailActivity.setInCart(newPeople);
                }
            }
        }
    }

    private void showSalesPrice() {
        // Keeps currentPrice equal to the offer price being shown, because the cart and order
        // beans are built from currentPrice.
        currentPrice = detailBean.getAppHomeProductSalesVo().getFavourPrice();
        choicePriceView.setPrice(detailBean.getAppHomeProductSalesVo().getFavourPrice(), detailBean.getMonthPaymentOnlyDisplay());
        mGoodsPriceView.setPrice(detailBean.getAppHomeProductSalesVo().getFavourPrice(), detailBean.getMonthPaymentOnlyDisplay());
    }

    private void hideActivityViews() {
        // saleLimitText belongs to the choice sheet, so it is null-checked; the bound page views
        // are used without a check.
        view_limit_go.setVisibility(View.GONE);
        iv_detail_type.setVisibility(View.GONE);
        tv_limit_go_time.setVisibility(View.GONE);
        ll_litmitsale_djs.setVisibility(View.GONE);
        if (saleLimitText != null) {
            saleLimitText.setVisibility(View.GONE);
        }
    }

    private void updateTitleAndPrice(int colorID) {
        // Resets both price views and currentPrice to the normal sale price with the plain detail
        // style. Callers that show an offer price overwrite these values afterwards.
        title = detailBean.getName();
        tvTitle.setText(title);
        choicePriceView.setPrice(detailBean.getSalePrice(), detailBean.getMonthPaymentOnlyDisplay());
        mGoodsPriceView.setPrice(detailBean.getSalePrice(), detailBean.getMonthPaymentOnlyDisplay());
        mGoodsPriceView.setStyle("detail");
        currentPrice = detailBean.getSalePrice();
    }

    private void updateReturnPolicy() {
        // Uses two separate flags. The check object's flag sets the text and icon, while the
        // detail's own is7ToReturn decides which tappable row is visible. Values other than 0 and
        // 1 for that second flag leave both rows as they were.
        if (detailBean.getCheck() != null) {
            int check = detailBean.getCheck().getIs7ToReturn();
            tvReturnEnable.setText(check == 1 ? "7日无理由退换" : "不可7天退货");
            ivReturnEnable.setImageResource(check == 1 ? R.mipmap.icon_gouxuan : R.mipmap.icon_tishi_unable);
        }
        int is7ToReturn = detailBean.getIs7ToReturn();
        if (is7ToReturn == 1) {
            ll_support7return.setVisibility(View.VISIBLE);
            ll_nosupport7return.setVisibility(View.INVISIBLE);
        } else if (is7ToReturn == 0) {
            ll_support7return.setVisibility(View.INVISIBLE);
            ll_nosupport7return.setVisibility(View.VISIBLE);
        }
    }

    private void sendDetailEvent() {
        // Keeps the info and parameter URLs and broadcasts them as a DetailBean over EventBus to
        // any subscriber.
        infoUrl = detailBean.getInfoUrl();
        paramUrl = detailBean.getParamUrl();
        EventBus.getDefault().post(new DetailBean(infoUrl, paramUrl));
    }

    private void updateOrigin() {
        // A value of 1 shows the own-goods string with no icon. A value of 0 shows a logo drawable
        // at its natural size, since setCompoundDrawables draws nothing without bounds. Any other
        // value leaves the view unchanged.
        isSelfSupport = detailBean.getIsSelfSupport();
        if (isSelfSupport == 1) {
            tv_origin.setCompoundDrawables(null, null, null, null);
            tv_origin.setText(getResources().getString(R.string.xiamai_own_goods));
        } else if (isSelfSupport == 0) {
            Drawable jd_drawable = getResources().getDrawable(R.mipmap.icon_jd_origin);
            jd_drawable.setBounds(0, 0, jd_drawable.getMinimumWidth(), jd_drawable.getMinimumHeight());
            tv_origin.setCompoundDrawables(jd_drawable, null, null, null);
            tv_origin.setText("京东商城");
        }
    }

    private void updatePaymentFee() {
        // Keeps the weight for later SkuIdsBean objects. Then broadcasts the formatted monthly,
        // down-payment and commission amounts together as one PaymentFeeBean.
        weight = detailBean.getWeight();
        String monthPayment = MoneyUtils.format(detailBean.getMonthPayment());
        String downPayment = MoneyUtils.format(detailBean.getDownPaymentFee());
        String commission = MoneyUtils.format(detailBean.getCommissionChargeFee());
        EventBus.getDefault().post(new PaymentFeeBean(monthPayment, downPayment, commission));
    }

    private void updateImages() {
        // Also loads the main image into the cart sheet's thumbnail. The banner list is rebuilt
        // from the detail images, and the counter starts at "1 /" over the image count.
        imagePath = detailBean.getImagePath();
        Glide.with(mActivity.getApplicationContext()).load(imagePath).into(goodImage);
        imageUrls.clear();
        for (KplGoodDetailBean.ImagesBean imagesBean : detailBean.getImages()) {
            imageUrls.add(imagesBean.getPath());
        }
        goodBanner.setPages(LocalImageHolderFactory.getInstance(), imageUrls).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        ll_indicator.setVisibility(View.VISIBLE);

        tv_indicator_index.setText("1 /");
        tv_indicator_total.setText(imageUrls.size() + "");

        // The array is sized from imageUrls, which was just filled from the same image list, so
        // both have the same length. It is final so the click listener can open the preview at the
        // tapped index.
        final String[] imageArray = new String[imageUrls.size()];
        List<KplGoodDetailBean.ImagesBean> images = detailBean.getImages();
        if (!CommonUtils2.isEmpty(images)) {
            for (int i = 0; i < images.size(); i++) {
                imageArray[i] = images.get(i).getPath();
            }
        }
        goodBanner.setOnItemClickListener(new com.bigkoo.convenientbanner.listener.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                ImagePreViewActivity.launch(getActivity(), i, imageArray);
            }
        });

        goodBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The counter is one-based, so position 0 shows as "1 /".
                tv_indicator_index.setText((position + 1) + " /");
                tv_indicator_total.setText(imageUrls.size() + "");
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * 每个商品详情有预热和开跑活动，需要做限定时间倒计时
     */
    private void startActivityCountdownIfActive() {
        startCountdown();
    }

    public boolean isNewPeople() {
        return newPeople;
    }

    public void setNewPeople(boolean newPeople) {
        this.newPeople = newPeople;
    }

    /**
     * Callback shape for receiving a loaded detail. notifyActivityDetail calls the host's method
     * of the same name directly.
     */
    public interface DetailListener {
        void onDetailLoaded(KplGoodDetailBean detailBean);
    }

    /**
     * 库存状态对应的文字
     */
    private String getStockStatusText(int stockStatus) {
        // Maps the four listed stock codes to their texts. Any other code yields the plain
        // in-stock text.
        String stock = "有货";
        switch (stockStatus) {
            case 36:
                stock = "预订";
                break;
            case 33:
                stock = "有货现货-下单立即发货";
                break;
            case 39:
                stock = "有货在途-正在内部配货，预计2~6天到达本仓库";
                break;
            case 40:
                stock = "有货可配货-下单后从有货仓库配货";
                break;
            default:
                break;
        }
        return stock;
    }

    private void initSheetDialog() {
        // Builds the saved-address sheet once. Its recycler is filled later by initAddressList,
        // and both of its buttons are handled by clickListener.
        addressDialog = new MyBottomSheetDialog(mActivity, 440);
        View addressView = mActivity.getLayoutInflater().inflate(R.layout.item_bottom_selected_address_dialog, null);
        TextView tv_another_address = (TextView) addressView.findViewById(R.id.tv_another_address);
        ImageView iv_address_close = (ImageView) addressView.findViewById(R.id.iv_address_close);
        addressRecycler = (RecyclerView) addressView.findViewById(R.id.rv_address);
        addressDialog.setContentView(addressView);
        tv_another_address.setOnClickListener(clickListener);
        iv_address_close.setOnClickListener(clickListener);
    }

    private void initAddressDialog() {
        addressBottomDialog = new AddressBottomDialog(mActivity, "请选择收货地区");
        // Runs when a region is picked in the picker. The fields take the new province, city,
        // county and optional street. selectedAddress becomes a new bean with id -1, which is not
        // added to addressList. Its linkAddress joins the names with dashes and has a fourth part
        // only when a street was chosen. Every saved row is then unselected and the detail reloads
        // for the new area.
        addressSelectedListener = (selectedProvince, selectedCity, selectedCounty, selectedStreet) -> {
            addressBottomDialog.dismiss();
            province = selectedProvince;
            city = selectedCity;
            county = selectedCounty;
            selectedAddress = new MyAddressBean();
            selectedAddress.setSelected(true);
            selectedAddress.setAddressId(-1);
            selectedAddress.setProvince(selectedProvince.id);
            selectedAddress.setCity(selectedCity.id);
            selectedAddress.setCounty(selectedCounty.id);
            if (selectedStreet != null) {
                street = selectedStreet;
                selectedAddress.setTown(selectedStreet.id);
                selectedAddress.setLinkAddress(province.name + "-" + city.name + "-" + county.name + "-" + street.name);
                tvAddress.setText(province.name + " " + city.name + " " + county.name + " " + street.name);
            } else {
                street = null;
                selectedAddress.setTown(0);
                selectedAddress.setLinkAddress(province.name + "-" + city.name + "-" + county.name);
                tvAddress.setText(province.name + " " + city.name + " " + county.name);
            }
            for (MyAddressBean bean : addressList) {
                bean.setSelected(false);
            }
            selectedAddress.setSelected(true);
            // For an empty list this is -1. The address button never uses that value, because an
            // empty list opens this picker instead of the sheet.
            selectedAddressIndex = addressList.size() - 1;
            addressAdapter.notifyDataSetChanged();
            AreaBean areaBean = new AreaBean(province.id, city.id, county.id, street != null ? street.id : 0, selectedAddress.getLinkAddress());
            loadProductDetail(areaBean);
        };
    }

    private void initChoiceDialog() {
        // Builds the quantity and version sheet; other methods write into its views later. The
        // disabled-buttons block below applies only if a detail with a sales flag is already
        // loaded when this runs.
        cartDialog = new MyBottomSheetDialog(mActivity, 465);
        View choiceView = mActivity.getLayoutInflater().inflate(R.layout.item_choice_good_dialog, null);
        choiceView.findViewById(R.id.iv_close).setOnClickListener(clickListener);
        choiceView.findViewById(R.id.iv_add).setOnClickListener(clickListener);
        choiceView.findViewById(R.id.tv_cart).setOnClickListener(clickListener);
        choiceView.findViewById(R.id.tv_stage).setOnClickListener(clickListener);

        LinearLayout goodLayout = (LinearLayout) choiceView.findViewById(R.id.ll_container);
        saleLayout = (LinearLayout) choiceView.findViewById(R.id.ll_sale);
        choicePriceView = (GoodsPriceView) choiceView.findViewById(R.id.gpv_choice_goods);
        notSaleText = (TextView) choiceView.findViewById(R.id.tv_not_sale);
        skuIdText = (TextView) choiceView.findViewById(R.id.tv_skuid);
        quantityText = (TextView) choiceView.findViewById(R.id.tv_sl);
        minusButton = (ImageView) choiceView.findViewById(R.id.iv_minus);
        goodImage = (ImageView) choiceView.findViewById(R.id.iv_good);
        skuIdText.setText(String.valueOf(productId));
        saleLimitText = (TextView) choiceView.findViewById(R.id.tv_saleLimit);
        addImage = (ImageView)choiceView.findViewById(R.id.iv_add);

        if(detailBean!=null&&detailBean.getAppHomeProductSalesVo()!=null&&detailBean.getAppHomeProductSalesVo().isSales){
            minusButton.setClickable(false);
            addImage.setClickable(false);
            saleLimitText.setVisibility("11".equals(detailBean.getAppHomeProductSalesVo().getType()) ? View.VISIBLE : View.GONE);
            saleLimitText.setText(getResources().getString(R.string.str_new_people));
            maxQuantity = 1;
            Glide.with(getActivity().getApplicationContext()).load(R.mipmap.icon_mfdd_minus_disable).into(minusButton);
            Glide.with(getActivity().getApplicationContext()).load(R.mipmap.icon_mfdd_add_disable).into(addImage);

        }
        versionFilterView = new VersionFilterView(mActivity);
        goodLayout.addView(versionFilterView);
        cartDialog.setContentView(choiceView);
        cartDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // When the sheet closes, the current count is posted as a "count" string and the
                // host refreshes its cart badge.
                EventBus.getDefault().post("count" + quantity);
                if (getActivity()!=null) {
                    ((ProductDetailActivity)getActivity()).refreshCartCount();
                }
            }
        });
        minusButton.setOnClickListener(clickListener);

        // For a real sku, the edition list is loaded to fill the version picker and to check that
        // the sku is still on sale. An id of -1 means nothing is selected yet.
        if (productId != -1) {
            Map<String, String> params = new HashMap<>();
            params.put("productId", productId + "");
            mRequestManager.requestString(RequestManager.buildUrl(mActivity, ApiUrl.PRODUCT_EDITION_PATH), params, new ToastErrorCallback(mActivity) {
                @Override
                public void onSuccess(String response) {
                    KplEditionBean editionBean = JsonUtils2.fromJson2(response, KplEditionBean.class);
                    if (editionBean != null) {
                        versionFilterView.setData(editionBean.getProductSimilarLis(), productId);
                        describe = versionFilterView.getDescription();
                        if (!TextUtils.isEmpty(describe)) {
                            // The summary first shows the version text with a count of 1;
                            // changeSkuId updates it later.
                            tvChoice.setText(String.format("%s %s个", describe, 1));
                        } else {
                            tvChoice.setText("1" + "个");
                        }
                        List<KplEditionBean.ProductSimilarLisBean> productSimilarLis = editionBean.getProductSimilarLis();
                        int count, total;
                        // count is how many sale-type entries, across all versions, list this sku;
                        // total is the number of versions. Example: with three versions and the
                        // sku found once in each, count is 3 of 3 and the item is on sale. If it
                        // is found in only two, count is 2 of 3 and the item is treated as off the
                        // shelf, as it is when the list is empty.
                        if (productSimilarLis != null && productSimilarLis.size() != 0) {
                            total = productSimilarLis.size();
                            count = 0;
                            for (int i = 0; i < productSimilarLis.size(); i++) {
                                KplEditionBean.ProductSimilarLisBean productSimilarLisBean = productSimilarLis.get(i);
                                if (productSimilarLisBean != null) {
                                    List<KplEditionBean.ProductSimilarLisBean.ProductSaleTypeLiBean> productSaleTypeLi = productSimilarLisBean.getProductSaleTypeLi();
                                    if (productSaleTypeLi == null || productSaleTypeLi.size() == 0)
                                        continue;
                                    for (int j = 0; j < productSaleTypeLi.size(); j++) {
                                        KplEditionBean.ProductSimilarLisBean.ProductSaleTypeLiBean productSaleTypeLiBean = productSaleTypeLi.get(j);
                                        if (productSaleTypeLiBean != null) {
                                            List<Integer> productIds = productSaleTypeLiBean.getProductIds();
                                            if (productIds == null || productIds.size() == 0)
                                                continue;

                                            if (productIds.contains(productId)) {
                                                count++;
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            count = 0;
                            total = 0;
                        }
                        if (count == 0 || (count != total)) {//下架,弹框提醒之后退出到上一级页面
                            //只在进入详情页的时候查询有没有下架，如果下架，进行提示退出到上一级页面。
                            //为了保证只提示一次，使用firstOffShelfCheck开关变量
                            if (firstOffShelfCheck) {
                                firstOffShelfCheck = false;
                                ToastUtil.showShortToast(getActivity(), "商品已下架");
                                // Waits one second so the toast can be seen, then closes the host
                                // if the fragment is still attached.
                                Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (getActivity() != null)
                                            getActivity().finish();
                                    }
                                }, 1000);
                            }
                        }
                    }
                }

                @Override
                public void onError(String errmsg) {
                    super.onError(errmsg);
                }
            }, false);

        } else {
            tvChoice.setText("请选择商品类型");
        }
    }

    /**
     * Sends one cart line for the current sku, with the area ids, the dash-joined area names and
     * the count parsed from quantityText, so that text must hold a number. On success the sheet
     * closes, a confirmation dialog appears, and an "addToCar" string with the count is posted.
     */
    private void addToCart() {
        Map<String, Object> params = new HashMap<>();
        List<CartDetilsBean> cartDetilsBeans = new ArrayList<>();
        int streetId = street != null ? street.id : 0;

        String address = province.name + "-" + city.name + "-" + county.name;
        if (street != null) {
            address = address + "-" + street.name;
        }

        CartDetilsBean cartDetilsBean = new CartDetilsBean(productId, province.id, city.id, county.id, streetId, address, Integer.parseInt(quantityText.getText().toString()));
        cartDetilsBeans.add(cartDetilsBean);
        params.put("shoppingCartDetils", cartDetilsBeans);
        mRequestManager.requestJson(RequestManager.buildUrl(mActivity, ApiUrl.CART_SAVE_PATH), params, new ToastErrorCallback(mActivity) {
            @Override
            public void onSuccess(String response) {
                cartDialog.dismiss();
                SuccessAddToCarDialog successAddToCarDialog = new SuccessAddToCarDialog(mActivity);
                successAddToCarDialog.show();
                EventBus.getDefault().post("addToCar" + quantity);
            }
        });
    }

    /**
     * Nothing is loaded here; every request starts from initViews.
     */
    @Override
    protected void loadData() {

    }

    /**
     * Shared by the views inside the sheets and by the return-policy rows, which are told apart by
     * view id.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_close: {
                    cartDialog.dismiss();
                    break;
                }
                case R.id.iv_address_close: {
                    addressDialog.dismiss();
                    break;
                }
                case R.id.tv_another_address: {
                    addressDialog.dismiss();
                    addressBottomDialog.show(addressSelectedListener);
                    break;
                }
                case R.id.iv_add: {
                    // Reads the count from the text rather than from the field. At the cap, the
                    // add icon is greyed and nothing changes. Example: with a cap of 3 and text
                    // "3" the tap stops here; with text "2" the count becomes 3.
                    quantity = Integer.parseInt(quantityText.getText().toString());
                    if (quantity >= maxQuantity) {
                        Glide.with(getActivity().getApplicationContext()).load(R.mipmap.icon_mfdd_add_disable).into(addImage);
                        break;
                    }
                    quantity++;

                    Glide.with(getActivity().getApplicationContext()).load(R.mipmap.icon_mfdd_add).into(addImage);

                    if (quantity > maxQuantity) {
                        DialogUtil.showLongMessage(mActivity, "超过限购数量");
                    } else {
                        quantityText.setText(String.valueOf(quantity));
                        minusButton.setImageResource(R.mipmap.icon_mfdd_minus);
                        skuIds = new SkuIdsBean(productId, quantity, imagePath, weight, purchasable, title, describe, currentPrice);
                        // Posting a ResultBean with the same sku makes changeSkuId in this
                        // fragment redraw the summary text with the new count, without reloading
                        // the detail.
                        EventBus.getDefault().post(new ResultBean(productId, describe));
                    }
                    updateSaleLimitText(quantity);
                    break;
                }
                case R.id.iv_minus: {
                    quantity = Integer.parseInt(quantityText.getText().toString());
                    // The count never goes below 1. At 1, the minus icon is greyed and nothing
                    // else happens.
                    if (quantity > 1) {
                        quantity--;
                        Glide.with(getActivity().getApplicationContext()).load(R.mipmap.icon_mfdd_minus).into(minusButton);
                        quantityText.setText(String.valueOf(quantity));
                        skuIds = new SkuIdsBean(productId, quantity, imagePath, weight, purchasable, title, describe, currentPrice);
                        EventBus.getDefault().post(new ResultBean(productId, describe));
                        updateSaleLimitText(quantity);
                    } else {
                        Glide.with(getActivity().getApplicationContext()).load(R.mipmap.icon_mfdd_minus_disable).into(minusButton);
                    }
                    break;
                }
                case R.id.tv_cart:
                    // Login is read fresh from preferences, so signing in after the page opened
                    // counts. An unselected sku shows a toast, and an unpurchasable one does
                    // nothing. A new-customer item first calls the new-person endpoint and is
                    // added to the cart only if that call succeeds.
                    if (PreferenceCache.getInstance(mActivity).getBoolean("is_login", false)) {
                        if (productId != -1) {
                            if (purchasable) {
                                if (newPeople) {
                                    String url = RequestManager.buildUrl(getActivity(), "/shopping/cart/new/person/product.json");
                                    Map<String, Object> params = new HashMap<>();
                                    List<String> list = new ArrayList<>();
                                    list.clear();
                                    list.add(String.valueOf(productId));
                                    params.put("productIds", list);
                                    RequestManager.getInstance(getActivity()).requestString(url, params, new ToastErrorCallback(getActivity()) {
                                        @Override
                                        public void onSuccess(String response) {
                                            addToCart();
                                        }
                                    });
                                } else {
                                    addToCart();
                                }
                            }
                        } else {
                            ToastUtil.showShortToast(mActivity, "请先选择商品");
                        }
                    } else {
                        startActivity(new Intent(mActivity, LoginActivity.class));
                    }
                    break;
                // Same checks as the cart button. On success it closes the sheet and posts a
                // "stage" string with the count for the instalment step.
                case R.id.tv_stage:
                    if (PreferenceCache.getInstance(mActivity).getBoolean("is_login", false)) {
                        if (productId != -1) {
                            if (purchasable) {
                                if (newPeople) {
                                    String url = RequestManager.buildUrl(getActivity(), "/shopping/cart/new/person/product.json");
                                    Map<String, Object> params = new HashMap<>();
                                    List<String> list = new ArrayList<>();
                                    list.clear();
                                    list.add(String.valueOf(productId));
                                    params.put("productIds", list);
                                    RequestManager.getInstance(getActivity()).requestString(url, params, new ToastErrorCallback(getActivity()) {
                                        @Override
                                        public void onSuccess(String response) {
                                            cartDialog.dismiss();
                                            EventBus.getDefault().post("stage" + quantity);
                                        }
                                    });
                                } else {
                                    cartDialog.dismiss();
                                    EventBus.getDefault().post("stage" + quantity);
                                }
                            }
                        } else {
                            ToastUtil.showShortToast(mActivity, "请先选择商品");
                        }
                    } else {
                        startActivity(new Intent(mActivity, LoginActivity.class));
                    }
                    break;
                case R.id.ll_nosupport7return:
                    showServiceDialog(false);
                    break;
                case R.id.ll_support7return:
                    showServiceDialog(true);
                    break;
            }
        }
    };

    /**
     * Bound by ButterKnife to views of the main layout. The address button rebuilds the list
     * adapter first. It then opens the region picker when no address is saved, or the
     * saved-address sheet with the remembered row marked as selected.
     */
    @OnClick({R.id.iv_address, R.id.iv_choice, R.id.tv_choice}) @Override public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_address: {
                initAddressList();
                if (addressList.size() == 0) {
                    addressBottomDialog.show(addressSelectedListener);
                } else {
                    for (MyAddressBean bean : addressList) {
                        bean.setSelected(false);
                    }
                    addressList.get(selectedAddressIndex).setSelected(true);
                    addressAdapter.notifyDataSetChanged();
                    selectedAddress = addressList.get(selectedAddressIndex);
                    addressAdapter.notifyDataSetChanged();
                    addressDialog.show();
                }
                break;
            }
            case R.id.iv_choice:
            case R.id.tv_choice: {
                showChoiceDialog();
                break;
            }
        }
    }

    /**
     * Does nothing until initChoiceDialog has built the sheet.
     */
    public void showChoiceDialog() {
        if (cartDialog != null) {
            cartDialog.show();
        }
    }

    /**
     * Runs on the main thread for every ResultBean, including those this fragment posts itself. An
     * id of -1 clears the choice. A different sku reloads the detail for the current area. The
     * same sku only refreshes the id text and the summary with the current count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) public void changeSkuId(ResultBean resultBean) {
        skuIds = new SkuIdsBean(resultBean.getSkuId(), quantity, imagePath, weight, purchasable, title, describe, currentPrice);
        if (resultBean.getSkuId() == -1) {
            skuIdText.setText("请选择");
            tvChoice.setText("请选择商品类型");
        } else {
            if (productId != resultBean.getSkuId()) {
                productId = resultBean.getSkuId();
                AreaBean areaBean = new AreaBean(province.id, city.id, county.id, street != null ? street.id : 0, selectedAddress.getLinkAddress());
                loadProductDetail(areaBean);
            }
            skuIdText.setText(String.valueOf(productId));
            describe = resultBean.getDescribe();
            if (!TextUtils.isEmpty(describe)) {
                tvChoice.setText(describe + " " + quantity + "个");
            } else {
                tvChoice.setText(quantity + "个");
            }
        }
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views; handler messages that arrive later find these fields null,
        // which the tick branch checks for.
        ButterKnife.unbind(this);
    }

    /**
     * Asks the order-check endpoint whether the sku can be bought in the given area. Only the
     * first result counts, and a state other than 1 means not purchasable. The result toggles the
     * sold-out mark and the sheet's sale row. Then an OrderInfoBean with the selected address and
     * one SkuIdsBean is posted.
     */
    public void checkPurchaseAndSendOrder(long skuId, final AreaBean areaBean) {
        Map<String, Object> params = new HashMap<>();
        params.put("productIds", String.valueOf(skuId));
        params.put("city", areaBean);
        RequestManager.getInstance(getActivity())
                .requestJson(RequestManager.buildUrl(getActivity(), ApiUrl.ORDER_CHECK_PATH), params,
                        new ToastErrorCallback(getActivity()) {
                            @Override public void onSuccess(String response) {
                                if (!TextUtils.isEmpty(response) && !"[]".equals(response)) {
                                    List<CheckOrderBean> checkOrderBeen =
                                            JsonUtils2.fromJsonArray(response, CheckOrderBean[].class);
                                    if (checkOrderBeen != null && checkOrderBeen.size() != 0) {
                                        CheckOrderBean checkOrderBean = checkOrderBeen.get(0);
                                        if (1 == checkOrderBean.getState()) {
                                            purchasable = checkOrderBean.isPurchase();
                                        } else {
                                            //购买状态为失败的时候，验证购买为false
                                            purchasable = false;
                                        }
                                        ivSoldOut.setVisibility(purchasable ? View.INVISIBLE : View.VISIBLE);
                                        notSaleText.setVisibility(purchasable ? View.INVISIBLE : View.VISIBLE);
                                        saleLayout.setVisibility(purchasable ? View.VISIBLE : View.INVISIBLE);

                                        // During a sale, the offer price replaces currentPrice so
                                        // that the posted order bean carries it.
                                        if (detailBean != null && detailBean.getAppHomeProductSalesVo() != null
                                            && detailBean.getAppHomeProductSalesVo().isSales) {
                                            currentPrice =
                                                detailBean.getAppHomeProductSalesVo().getFavourPrice();
                                        }
                                        // The image comes from the first detail image, so a loaded
                                        // detail must contain at least one image.
                                        skuIds = new SkuIdsBean(productId, Integer.parseInt(quantityText.getText().toString()),
                                                detailBean != null ? detailBean.getImages().get(0).getPath() : "", weight, purchasable, title, describe, currentPrice);
                                        List<SkuIdsBean> skuIdList = new ArrayList<>();
                                        skuIdList.add(skuIds);
                                        EventBus.getDefault().post(new OrderInfoBean(selectedAddress, skuIdList));
                                    }
                                }
                            }

                            @Override public void onError(String errmsg) {
                                // A not-found message shows the error and closes the page. A bare
                                // "1" shows a server-error toast. Any other error is dropped
                                // without a message.
                                if (errmsg.indexOf("商品不存在") != -1) {
                                    super.onError(errmsg);
                                    if (getActivity() != null)
                                        getActivity().finish();
                                } else if ("1".equals(errmsg)) {
                                    ToastUtil.showShortToast(getActivity(), "服务器错误");
                                }
                            }
                        }, false);
    }

    @Override public void onEnabledChanged(boolean b) {
        // Passes the host's flag straight to the slide layout's smooth open; the close method
        // below does the same for smooth close.
        sv_container.smoothOpen(b);
    }

    @Override public void onVisibilityChanged(boolean b) {
        sv_container.smoothClose(b);
    }

    @Override public void onStatusChanged(SlideDetailsLayout.Status status) {
        // Swaps the drag hint text and arrow for the closed and open states. The status is
        // broadcast over EventBus in every case.
        if (status == SlideDetailsLayout.Status.CLOSE) {
            tv_good_detail_tuodong.setText(R.string.str_view_pic_des);
            iv_good_detail_tuodong.setImageResource(R.mipmap.arrow_up);
        } else if (status == SlideDetailsLayout.Status.OPEN) {
            if (!behindShown) {
                behindShown = true;
                slidedetails_behind.setVisibility(View.VISIBLE);
            }
            tv_good_detail_tuodong.setText(R.string.str_close_pic_text);
            iv_good_detail_tuodong.setImageResource(R.mipmap.arrow_down);
        }
        EventBus.getDefault().post(status);
    }

    private void showServiceDialog(boolean support7Return) {
        View serviceView;
        // Builds a new sheet on each tap. The flag picks the supported or the unsupported layout,
        // and both layouts must contain iv_close and tv_title.
        MyBottomSheetDialog serviceDialog = new MyBottomSheetDialog(getActivity(), 440);
        if (support7Return) {
            serviceView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_support_7, null);
        } else {
            serviceView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_not_support_7, null);
        }
        serviceView.findViewById(R.id.iv_close).setOnClickListener(v -> serviceDialog.dismiss());
        TextView tv_title = (TextView) serviceView.findViewById(R.id.tv_title);
        serviceDialog.setContentView(serviceView);
        serviceDialog.show();
        tv_title.setText("服务说明");
    }

    private void startCountdown() {
        // Works out the activity phase from the server's current time. Before the start it is
        // pre-sale (tag 1), between start and end it is live (tag 2), and from the end on it is
        // over (tag 3). Example: start 1000, end 5000 and current 3000 give tag 2 with 2000 ms
        // left. Only the first two phases start a task, each on a newly built pool after the old
        // one is shut down.
        if (detailBean != null && hasActivities && detailBean != null) {
            long effectiveTime = 0, expiratoinTime = 0, currentTime = 0;//当前时间
            //彻底清除任务
            executor.shutdownNow();

            if (salesVo != null) {
                effectiveTime = salesVo.getEffectiveTime();
                expiratoinTime = salesVo.getExpiratoinTime();
            }
            if (detailBean != null) {
                currentTime = detailBean.getCurrentTime();//当前时间
                // Copies the start and end times into the detail bean so that CountDownTask can
                // work out the phase again when its count runs out.
                detailBean.setEffectiveTime(effectiveTime);
                detailBean.setExpiratoinTime(expiratoinTime);
            }
            if (currentTime < effectiveTime && currentTime < expiratoinTime) {
                detailBean.setCountTime(expiratoinTime-currentTime);
                detailBean.setActivityTag(1);
                countDownTask = new CountDownTask(detailBean);
                executor = Executors.newFixedThreadPool(1);//shutdownNow之后需要重新初始化线程池
                executor.execute(countDownTask);
                showPreActivity();
            } else if (currentTime >= effectiveTime && currentTime < expiratoinTime) {
                detailBean.setCountTime(expiratoinTime-currentTime);
                detailBean.setActivityTag(2);
                countDownTask = new CountDownTask(detailBean);
                executor = Executors.newFixedThreadPool(1);//shutdownNow之后需要重新初始化线程池
                executor.execute(countDownTask);
                showLimitActivity();
            } else if (currentTime >= expiratoinTime) {
                detailBean.setCountTime(0);
                detailBean.setActivityTag(3);
                showNoActivity();
            }
        }
    }

    /**
     * 没有活动，则需要显示原价
     */
    private void showNoActivity() {
        // Returns to the normal sale price and hides every activity view.
        iv_detail_type.setVisibility(View.GONE);
        view_limit_go.setVisibility(View.GONE);
        ll_litmitsale_djs.setVisibility(View.GONE);
        updateTitleAndPrice(R.color.btn_main_red);
        tv_limit_go_time.setVisibility(View.INVISIBLE);
        if (saleLimitText != null) {
            saleLimitText.setVisibility(View.GONE);
        }
    }

    private void showPreActivity() {
        // Shows the tag and the planned start time, formatted as day and hour:minute. The price
        // stays at the normal sale price.
        iv_detail_type.setImageResource(R.mipmap.icon_limit_go_tag);
        iv_detail_type.setVisibility(View.VISIBLE);
        view_limit_go.setVisibility(View.VISIBLE);
        ll_litmitsale_djs.setVisibility(View.GONE);
        updateTitleAndPrice(R.color.white);
        tv_limit_go_time.setVisibility(View.VISIBLE);
        tv_limit_go_time.setText("预计" + CommonUtils2.formatTime(detailBean.getEffectiveTime(), "dd日 HH:mm") + "开始");
        if (saleLimitText != null) {
            saleLimitText.setVisibility(View.GONE);
        }
    }

    private void showLimitActivity() {
        // Shows the countdown and puts the offer price in both views and in currentPrice. When the
        // sheet exists, it also sets maxQuantity to the purchase limit and shows the limit note.
        ll_litmitsale_djs.setVisibility(View.VISIBLE);
        choicePriceView.setPrice(detailBean.getAppHomeProductSalesVo().getFavourPrice(), detailBean.getMonthPaymentOnlyDisplay());
        currentPrice = detailBean.getAppHomeProductSalesVo().getFavourPrice();
        mGoodsPriceView.setPrice(detailBean.getAppHomeProductSalesVo().getFavourPrice(), detailBean.getMonthPaymentOnlyDisplay());
        mGoodsPriceView.setStyle("detailLimit");
        iv_detail_type.setImageResource(R.mipmap.icon_limit_go_tag);
        iv_detail_type.setVisibility(View.VISIBLE);
        view_limit_go.setVisibility(View.VISIBLE);
        if (saleLimitText != null) {
            saleLimitText.setVisibility(View.VISIBLE);
            saleLimitText.setText(String.format(getResources().getString(R.string.str_sale_limit), String.valueOf(detailBean.getPurchaseLimitNum())));
            maxQuantity = detailBean.getPurchaseLimitNum();
            //购买数量为1，减号和加号显示为不可用
            if (maxQuantity == 1) {
                Glide.with(getActivity().getApplicationContext()).load(R.mipmap.icon_mfdd_minus_disable).into(minusButton);
                Glide.with(getActivity().getApplicationContext()).load(R.mipmap.icon_mfdd_add_disable).into(addImage);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the @Bind fields to the view that the base class inflates from getLayoutId.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Runs on the executor thread and shares its detail bean with the main thread, which reads the
     * hours, minutes and seconds from it on each message. The task keeps the bean it was given
     * even if a later load replaces the fragment's field.
     */
    class CountDownTask implements Runnable {
        KplGoodDetailBean detailBean;
        boolean stopped;

        public CountDownTask(KplGoodDetailBean detailBean) {
            this.detailBean = detailBean;
        }

        public void setStopped(boolean stopped) {
            this.stopped = stopped;
        }

        @Override
        public void run() {
            // Loops until setStopped(true) is called; each pass sleeps one second before doing its
            // work.
            while (!stopped) {
                try {
                    Thread.sleep(1000);
                    long secondms = detailBean.getCountTime();
                    // Splits the remaining milliseconds: 3,723,000 gives 0 days, 1 hour, 2 minutes
                    // and 3 seconds. Days are not displayed, so 90,000,000 ms (25 hours) shows as
                    // 01:00:00.
                    long day1 = secondms / (1000 * 60 * 60 * 24);
                    long hour1 = (secondms - day1 * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
                    long minute1 = (secondms - day1 * (1000 * 60 * 60 * 24) - hour1 * (1000 * 60 * 60)) / (1000 * 60);
                    long second1 = (secondms - day1 * (1000 * 60 * 60 * 24) - hour1 * (1000 * 60 * 60) - minute1 * (1000 * 60)) / (1000);
                    // The bean's clock moves forward one second per pass, so the phase checks
                    // below use the elapsed time.
                    detailBean.setCurrentTime(detailBean.getCurrentTime() + 1000);
                    detailBean.setHours(hour1);
                    detailBean.setMinutes(minute1);
                    detailBean.setSecond(second1);
                    Message msg = new Message();
                    // With more than one second left, the count goes down and a tick is sent.
                    // Otherwise the phase is worked out again from the stored start and end times,
                    // and a state message lets the handler switch layouts.
                    if (secondms > 1000) {
                        detailBean.setCountTime(secondms - 1000);
                        msg.what = MSG_COUNTDOWN_TICK;
                    } else {
                        long effectiveTime = detailBean.getEffectiveTime();
                        long expiratoinTime = detailBean.getExpiratoinTime();
                        long currentTime = detailBean.getCurrentTime();//当前时间
                        if (currentTime < effectiveTime && currentTime < expiratoinTime) {
                            detailBean.setCountTime(effectiveTime - currentTime);
                            detailBean.setActivityTag(1);
                        } else if (currentTime >= effectiveTime && currentTime < expiratoinTime) {
                            detailBean.setCountTime(expiratoinTime - currentTime);
                            detailBean.setActivityTag(2);
                        } else if (currentTime >= expiratoinTime) {
                            detailBean.setCountTime(0);
                            detailBean.setActivityTag(3);
                        }
                        msg.what = MSG_ACTIVITY_STATE;
                    }
                    handler.sendMessage(msg);
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Clears pending messages first so no view update runs after teardown. Then it sets the task's
     * stop flag, shuts down the pool, and unregisters from EventBus after the base teardown.
     */
    @Override public void onDestroy() {
        if (handler!=null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (countDownTask != null) {
            countDownTask.setStopped(true);
            countDownTask = null;
        }
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }

        super.onDestroy();
        //反注册eventbus
        EventBus.getDefault().unregister(this);
    }


}
