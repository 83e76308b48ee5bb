/*
 * Shows one product as a two-page screen, goods and details, with tabs over a pager, plus buttons
 * for add to cart, buy, share, customer service and the cart. initData reads the product id, title
 * and image from the intent and builds both fragments. For logged-in users it also records a
 * detail-view statistic and refreshes the cart badge. State arrives through EventBus and a
 * callback: an OrderInfoBean fills orderInfo, which adding to cart and ordering need; String
 * messages change the first SKU's quantity or open the order page; onDetailLoaded supplies
 * goodDetail for sharing, customer service and ordering. The EventBus registration made in
 * initData is released in onDestroy.
 */
package com.altevia.mfshop.activity.order;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.altevia.base.AbsBaseActivity;
import com.altevia.global.ApiUrl;
import com.altevia.mfshop.R;
import com.altevia.mfshop.activity.main.MainActivity;
import com.altevia.mfshop.adapter.kpl.TravelPageAdapter;
import com.altevia.mfshop.bean.kpl.CartDetilsBean;
import com.altevia.mfshop.bean.kpl.KplGoodDetailBean;
import com.altevia.mfshop.bean.kpl.OrderInfoBean;
import com.altevia.mfshop.bean.kpl.PaymentFeeBean;
import com.altevia.mfshop.bean.kpl.ProductStatisticsBean;
import com.altevia.mfshop.bean.kpl.SkuIdsBean;
import com.altevia.mfshop.bean.mine.MyAddressBean;
import com.altevia.mfshop.customerservice.ui.LoginActivity;
import com.altevia.mfshop.fragment.kpl.KPLGoodDetailFragment;
import com.altevia.mfshop.fragment.kpl.KPLGoodFragment;
import com.altevia.utils.common.DateUtils;
import com.altevia.utils.common.PreferenceCache;
import com.altevia.utils.common.ShareHelper;
import com.altevia.utils.common.SlideAnimations;
import com.altevia.utils.common.ToastUtil;
import com.altevia.utils.http.RequestManager;
import com.altevia.utils.http.ToastErrorCallback;
import com.altevia.view.MyBottomSheetDialog;
import com.altevia.view.NoScrollViewPager;
import com.altevia.view.SlideDetailsLayout;
import com.altevia.view.dialog.SuccessAddToCarDialog;
import com.altevia.view.tablayout.XTabLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the goods fragment's listener so onDetailLoaded can hand the loaded product detail to
 * this activity.
 */
public class ProductDetailActivity extends AbsBaseActivity implements KPLGoodFragment.DetailListener {
    @Bind(R.id.title_left)
    ImageView titleLeft;
    @Bind(R.id.xtl_guide)
    XTabLayout xtlGuide;
    @Bind(R.id.vp_detail)
    NoScrollViewPager vpDetail;
    @Bind(R.id.tv_count)
    TextView tvCount;
    @Bind(R.id.tv_no_inventory)
    TextView tvNoInventory;
    @Bind(R.id.ll_have)
    LinearLayout llHave;
    @Bind(R.id.rl_offset)
    RelativeLayout rlOffset;
    @Bind(R.id.iv_add)
    TextView ivAdd;
    @Bind(R.id.tv_stage)
    TextView tvStage;
    @Bind(R.id.no_goods_tips)
    TextView noGoodSTips;
    @Bind(R.id.title_detail_textview)
    TextView title_detail_textview;
    /**
     * Tab order must match the fragment order in initData, because the tab and pager listeners
     * link them by position: 商品 is page 0, 详情 is page 1.
     */
    private String[] tabTitles = {
            "商品", "详情"
    };
    @Bind(R.id.iv_kefu)
    ImageView iconKefu;
    @Bind(R.id.iv_share)
    ImageView iv_share;
    private String title;
    private String imgPath;
    /**
     * Read from the PRODUCT_ID extra, -1 when absent; updateInfo only reacts when the first SKU's
     * id equals it.
     */
    private int productId;
    /**
     * Only changed through setInCart. When true, adding to cart and buying first post this product
     * id to the cart endpoint and continue only after that succeeds.
     */
    private boolean inCart;
    /**
     * Null until an OrderInfoBean event arrives; while null, adding to cart and opening the order
     * page do nothing, and synchronize skips its quantity updates.
     */
    private OrderInfoBean orderInfo;
    private SkuIdsBean selectedSku;
    private MyAddressBean addressBean;
    KPLGoodFragment goodFragment;
    /**
     * Millisecond timestamp string set by recordDetailClick and copied onto the matching SKU in
     * updateInfo; stays null if the user was not logged in when the page opened.
     */
    private String clickTime;//点击时间
    public String goodImagePath;
    /**
     * Set by onDetailLoaded and null before it; sharing and the customer service button do nothing
     * until then.
     */
    private KplGoodDetailBean goodDetail;

    private String moduleOrigin;

    @Override
    protected int getLayoutId() {
        return R.layout.product_detail_activity;
    }

    @Override
    protected void initData() {
        setImmersiveMode(true);
        EventBus.getDefault().register(this);
        String cartNum = PreferenceCache.getInstance(activity).getString("cartNum", "");
        // The badge is only fetched for logged-in users; refreshCartCount checks the same flag
        // again itself.
        if (PreferenceCache.getInstance(activity).getBoolean("is_login", false)) {
            refreshCartCount();
        }
        Intent intent = getIntent();
        productId = intent.getIntExtra("PRODUCT_ID", -1);
        title = intent.getStringExtra("title");
        imgPath = intent.getStringExtra("imgPath");
        moduleOrigin = intent.getStringExtra("MODULE_ORIGIN");
        // The bundle keys differ from the intent keys: key carries PRODUCT_ID and img_path carries
        // imgPath.
        Bundle bundle = new Bundle();
        bundle.putInt("key", productId);
        bundle.putString("title", title);
        bundle.putString("img_path", imgPath);
        List<Fragment> fragments = new ArrayList<>();
        goodFragment = KPLGoodFragment.newInstance(bundle);
        KPLGoodDetailFragment detailFragment = new KPLGoodDetailFragment();
        fragments.add(goodFragment);
        fragments.add(detailFragment);
        TravelPageAdapter travelPageAdapter = new TravelPageAdapter(getSupportFragmentManager(), fragments);
        vpDetail.setAdapter(travelPageAdapter);
        // Turns on the pager's no-scroll mode from the start; disableScroll and the NOSCROLL event
        // set the same flag again later.
        vpDetail.setNoScroll(true);
        for (String tabTitle : tabTitles) {
            xtlGuide.addTab(xtlGuide.newTab().setText(tabTitle));
        }

        // The view statistic, and with it clickTime, is only recorded for logged-in users.
        if (PreferenceCache.getInstance(this).getBoolean("is_login", false)) {
            recordDetailClick();
        }

        bindKefuClick();
    }

    public String getModuleOrigin() {
        return moduleOrigin;
    }

    /**
     * Lets the customer service icon open the chat screen, but only once goodDetail has loaded.
     * Price is sent as current and month price joined by &, with either empty text replaced by 0:
     * prices 199 and empty give 199&0. The title is read from the tv_title view found anywhere in
     * this activity's view tree, while image, id and parameter URL come from goodDetail.
     */
    private void bindKefuClick() {
        // 进入客服页面，并带上当前商品信息
        iconKefu.setOnClickListener(v -> {
            if (getProductDetail() != null) {
                Intent intent = new Intent();
                intent.setClass(this, LoginActivity.class);
                Bundle bundle = new Bundle();
                TextView tvTitle = (TextView) findViewById(R.id.tv_title);
                String price = TextUtils.isEmpty(goodFragment.getPriceText()) ? "0" : goodFragment.getPriceText();
                String originalPrice = TextUtils.isEmpty(goodFragment.getMonthPriceText()) ? "0" : goodFragment.getMonthPriceText();
                bundle.putString("price", price + "&" + originalPrice);
                bundle.putString("title", tvTitle.getText().toString());
                bundle.putString("imagpath", getProductDetail().getImagePath());
                bundle.putString("productId", String.valueOf(getProductDetail().getProductId()));
                bundle.putString("productParamUrl", getProductDetail().getParamUrl());
                intent.putExtra("PARMS", bundle);
                startActivity(intent);
            }
        });
    }

    /**
     * Same effect as the NOSCROLL event.
     */
    public void disableScroll() {
        vpDetail.setNoScroll(true);
    }

    /**
     * Overrides without calling super, so nothing goes into outState, including the fragments' and
     * views' own saved state.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    public boolean isInCart() {
        return inCart;
    }

    public void setInCart(boolean inCart) {
        this.inCart = inCart;
    }


    /**
     * Posts one statistic for this product, mode 1 and origin 2, to /product/click.json; both
     * callbacks are empty, so the outcome is ignored. clickTime is set as soon as the request is
     * issued, not when it completes.
     */
    private void recordDetailClick() {
        String clickUrl = RequestManager.buildUrl(this, "/product/click.json");
        Map<String, Object> paramsClick = new HashMap<>();
        List<ProductStatisticsBean> clicks = new ArrayList<>();
        ProductStatisticsBean productStatisticsBean = new ProductStatisticsBean();
        productStatisticsBean.setClickDate(String.valueOf(DateUtils.format(new Date())));
        productStatisticsBean.setProductId(productId);
        productStatisticsBean.setMode(1L);
        //商品详情浏览来源(1：代表加入购物车  2：商品详情浏览)
        productStatisticsBean.setOrigin(2L);
        clicks.add(productStatisticsBean);
        paramsClick.put("clicks", clicks);
        RequestManager.getInstance(this).requestString(clickUrl, paramsClick, new ToastErrorCallback(this) {
            @Override
            public void onSuccess(String response) {

            }

            @Override
            public void onError(String error) {

            }
        }, false);
        clickTime = String.valueOf(System.currentTimeMillis());
    }

    @Override
    protected void initListeners() {
        // The two listeners link both ways: a page change selects the matching tab, and a tab
        // selection moves the pager to the same index.
        vpDetail.addOnPageChangeListener(new XTabLayout.TabLayoutOnPageChangeListener(xtlGuide));
        xtlGuide.setOnTabSelectedListener(new XTabLayout.ViewPagerOnTabSelectedListener(vpDetail));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with register in initData; without it the bus would keep this finished activity as
        // a subscriber.
        EventBus.getDefault().unregister(this);
    }


    /**
     * Every String event reaches both this method and synchronize, since both subscribe to String;
     * only the exact text NOSCROLL acts here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void vpDetailStateChange(String s) {
        if ("NOSCROLL".equals(s)) {
            vpDetail.setNoScroll(true);
        }
    }

    /**
     * Stores the new order info, then looks only at its first SKU; an empty SKU list makes get(0)
     * throw. If that SKU is this product, it gets clickTime as its viewed time and the sale flag
     * drives the bottom bar. On sale, both buttons are clickable and llHave shows; not on sale,
     * the buttons stop taking clicks and both no-stock messages show. A different SKU id still
     * replaces orderInfo but leaves the UI as it was.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateInfo(OrderInfoBean infoBean) {
        orderInfo = infoBean;
        //直接取第一个SKU
        SkuIdsBean skuIdsBean = orderInfo.getSkuIds().get(0);
        if (skuIdsBean.getSkuId() == productId) {
            skuIdsBean.setLookedTimes(clickTime);
            boolean isSale = skuIdsBean.isSale();
            tvStage.setClickable(isSale);
            ivAdd.setClickable(isSale);
            noGoodSTips.setVisibility(isSale ? View.GONE : View.VISIBLE);
            tvNoInventory.setVisibility(isSale ? View.GONE : View.VISIBLE);
            llHave.setVisibility(isSale ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Takes PaymentFeeBean events and drops them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateInfo(PaymentFeeBean feeBean) {
    }

    @OnClick({R.id.title_left, R.id.iv_add, R.id.tv_stage,R.id.iv_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                activity.finish();
                break;
            // Logged in: add to cart with the success dialog and log an add-to-cart statistic;
            // both requests start at once, so the statistic does not wait for the cart. Otherwise
            // this page closes before the login screen opens.
            case R.id.iv_add:
                if (PreferenceCache.getInstance(activity).getBoolean("is_login", false)) {
                    addToCart(true);
                    recordCartClick();
                } else {
                    activity.finish();
                    launch(activity, com.altevia.mfshop.activity.login.LoginActivity.class);
                }
                break;
            // goodFragment is set in initData, so normally the SKU choice dialog opens; the direct
            // order path below runs only while goodFragment is null.
            case R.id.tv_stage:
                if(null != goodFragment){
                    goodFragment.showChoiceDialog();
                }else{
                    if (PreferenceCache.getInstance(activity).getBoolean("is_login", false)) {
                        if (orderInfo != null) {
                            String url = RequestManager.buildUrl(this, "/shopping/cart/new/person/product.json");
                            Map<String, Object> params = new HashMap<>();
                            // A product already in the cart is submitted first and the order page
                            // opens only if that request succeeds; otherwise it opens right away.
                            if (inCart) {
                                //商品已在购物车中时先提交该商品
                                List<String> productIds = new ArrayList<>();
                                productIds.clear();
                                productIds.add(String.valueOf(productId));
                                params.put("productIds", productIds);
                                RequestManager.getInstance(this).requestString(url, params, new ToastErrorCallback(this) {
                                    @Override
                                    public void onSuccess(String response) {
                                        gotoFillInOrder();
                                    }
                                }, false);
                            } else {
                                gotoFillInOrder();
                            }

                        }
                    } else {
                        activity.finish();
                        launch(activity, com.altevia.mfshop.activity.login.LoginActivity.class);
                    }
                }
                break;
            case R.id.iv_share:
                showShareDialog();
                break;
        }
    }

    /**
     * Builds a bottom sheet from layout_share with a close button and two targets, WeChat chat and
     * WeChat moments; choosing one shares and then dismisses the sheet.
     */
    private void showShareDialog() {
        MyBottomSheetDialog dialog = new MyBottomSheetDialog(activity, 207);
        View view = getLayoutInflater().inflate(R.layout.layout_share, null);
        View ivClose = view.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(v -> dialog.dismiss());
        LinearLayout llWeChat = (LinearLayout) view.findViewById(R.id.ll_wechat);
        LinearLayout llCircle = (LinearLayout) view.findViewById(R.id.ll_circle);
        llWeChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareProduct(SHARE_MEDIA.WEIXIN);
                dialog.dismiss();
            }
        });
        llCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareProduct(SHARE_MEDIA.WEIXIN_CIRCLE);
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Does nothing until goodDetail has loaded. The link is the detail's share URL with
     * &shareFrom=demo appended, so …?id=5 becomes …?id=5&shareFrom=demo. The platform passed in,
     * WEIXIN or WEIXIN_CIRCLE, decides where it goes.
     */
    private void shareProduct(SHARE_MEDIA weixinCircle) {
        if (goodDetail != null) {
            ShareHelper shareHelper = new ShareHelper(this);
            String sharePath = (goodDetail != null ? goodDetail.getShareUrl() : "") + "&shareFrom=demo";
            shareHelper.share2(weixinCircle, goodDetail.getImagePath(), sharePath, goodDetail.getName(), "我在Demo商城发现了一个不错的商品，赶快来看看吧。");
        }
    }

    /**
     * Same request as recordDetailClick but with origin 1, marking an add-to-cart; it does not
     * touch clickTime.
     */
    private void recordCartClick() {
        String clickUrl = RequestManager.buildUrl(this, "/product/click.json");
        Map<String, Object> paramsClick = new HashMap<>();
        List<ProductStatisticsBean> clicks = new ArrayList<>();
        ProductStatisticsBean productStatisticsBean = new ProductStatisticsBean();
        productStatisticsBean.setClickDate(String.valueOf(DateUtils.format(new Date())));
        productStatisticsBean.setProductId(productId);
        productStatisticsBean.setMode(1L);
        //商品详情浏览来源(1：代表加入购物车  2：商品详情浏览)
        productStatisticsBean.setOrigin(1L);
        clicks.add(productStatisticsBean);
        paramsClick.put("clicks", clicks);
        RequestManager.getInstance(this).requestString(clickUrl, paramsClick, new ToastErrorCallback(this) {
            @Override
            public void onSuccess(String response) {

            }

            @Override
            public void onError(String error) {

            }
        }, false);
    }

    /**
     * isShow is passed through to addSkuToCart and decides whether the success dialog appears.
     * When inCart is set, the SKU is only added after the product id has been posted successfully;
     * a failed post stops there.
     */
    private void addToCart(boolean isShow) {
        if (inCart) {
            String url = RequestManager.buildUrl(this, "/shopping/cart/new/person/product.json");
            Map<String, Object> params = new HashMap<>();
            List<String> productIds = new ArrayList<>();
            productIds.clear();
            productIds.add(String.valueOf(productId));
            params.put("productIds", productIds);
            RequestManager.getInstance(this).requestString(url, params, new ToastErrorCallback(this) {
                @Override
                public void onSuccess(String response) {
                    addSkuToCart(isShow);
                }
            }, false);
        } else {
            addSkuToCart(isShow);
        }
    }

    /**
     * Adds the first SKU of orderInfo with its quantity and the order's delivery address; nothing
     * happens while orderInfo is null. A SKU id of -1 means nothing is chosen, which shows a toast
     * instead. The town id goes in as the fourth address level and stays 0 when town is 0. On
     * success the quantity is broadcast as addToCar plus the number, for example addToCar3, which
     * synchronize in this activity picks up to refresh the badge.
     */
    private void addSkuToCart(final boolean isShow) {
        if (orderInfo != null) {
            addressBean = orderInfo.getAddressBean();
            //直接取第一个SKU
            selectedSku = orderInfo.getSkuIds().get(0);
            if (selectedSku != null && selectedSku.getSkuId() != -1) {
                Map<String, Object> params = new HashMap<>();
                List<Object> objs = new ArrayList<>();
                int addressId = 0;
                if (addressBean.getTown() != 0) {
                    addressId = addressBean.getTown();
                }
                objs.add(new CartDetilsBean(selectedSku.getSkuId(), addressBean.getProvince(), addressBean.getCity(), addressBean.getCounty(), addressId, addressBean.getLinkAddress(), selectedSku.getNum()));
                params.put("shoppingCartDetils", objs);
                RequestManager.getInstance(this).request(RequestManager.buildUrl(activity, ApiUrl.CART_SAVE_PATH), params, new ToastErrorCallback(activity) {
                    @Override
                    public void onSuccess(String response) {
                        if (isShow) {
                            SuccessAddToCarDialog dialog = new SuccessAddToCarDialog(ProductDetailActivity.this.activity);
                            dialog.show();
                        }
                        //更新购物车数量
                        EventBus.getDefault().post("addToCar" + selectedSku.getNum());
                    }
                });
            } else {
                ToastUtil.showShortToast(activity, "请先选择商品");
            }
        }
    }

    /**
     * Opens the order form with orderInfo, TYPE 1, the module origin and goodDetail's supported
     * payment type; does nothing while orderInfo is null.
     */
    private void gotoFillInOrder() {
        if (orderInfo != null) {
            Intent intent = new Intent(activity, FillInOrderActivity.class);
            intent.putExtra("INFOBEAN", orderInfo);
            intent.putExtra("TYPE", 1);
            intent.putExtra("MODULE_ORIGIN", moduleOrigin);
            intent.putExtra("SUPPORT_PAYMENT_TYPE", goodDetail.getSupportPaymentType());
            startActivity(intent);
        }
    }

    /**
     * Handles the quantity messages by prefix. For addToCar3, the text after the 8-character
     * prefix, 3, becomes the first SKU's quantity and the badge is reloaded from the server.
     * stage5 sets the quantity to 5 and opens the order page; count2 only sets it to 2. Only the
     * addToCar branch is wrapped in a try, so a non-numeric suffix there still ends in a refresh.
     * In the other two branches, when orderInfo is set, a non-numeric suffix throws out of the
     * handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void synchronize(String s) {
        if (s.startsWith("addToCar")) {
            try {
                String skuNumStr = s.substring(s.indexOf("addToCar") + 8);
                int skuNum = Integer.parseInt(skuNumStr);
                if (orderInfo != null) {
                    orderInfo.getSkuIds().get(0).setNum(skuNum);
                }
                // The badge text can be 99+, which makes this parse throw; the catch below then
                // performs the same refresh, after the quantity has already been set.
                int countLast = Integer.parseInt(tvCount.getText().toString()) + skuNum;
                //不直接改变count,要通过服务器拉取结果
                refreshCartCount();
            } catch (Exception e) {
                refreshCartCount();
            }

        }
        if (s.startsWith("stage")) {
            //更新商品数量后进入下单
            if (orderInfo != null) {
                String skuNumStr = s.substring(s.indexOf("stage") + 5);
                int skuNum = Integer.parseInt(skuNumStr);
                orderInfo.getSkuIds().get(0).setNum(skuNum);
            }

            gotoFillInOrder();
        }
        if (s.startsWith("count")) {
            if (orderInfo != null) {
                String skuNumStr = s.substring(s.indexOf("count") + 5);
                int skuNum = Integer.parseInt(skuNumStr);
                orderInfo.getSkuIds().get(0).setNum(skuNum);
            }
        }
    }

    /**
     * Fetches the cart count only for logged-in users and posts the view work to the UI thread.
     * cartProductNum empty or 0 hides the badge and caches 0. Above 99 the badge reads 99+ while
     * the real value is cached, so 120 shows 99+ and stores 120; otherwise the number is shown and
     * cached. An empty response changes nothing, a JSON error hides the badge, and only
     * JSONException is caught.
     */
    public void refreshCartCount() {
        if (PreferenceCache.getInstance(this).getBoolean("is_login", false)) {
            String cartNumPath = RequestManager.buildUrl(this, ApiUrl.CART_SHOW_NUM_PATH);
            HashMap<String, String> maps = new HashMap<>();
            RequestManager.getInstance(this).requestString(cartNumPath, maps, new ToastErrorCallback(this) {
                @Override
                public void onSuccess(final String response) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!TextUtils.isEmpty(response)) {
                                try {
                                    JSONObject object = new JSONObject(response);
                                    String cartNum = object.getString("cartProductNum");
                                    if (TextUtils.isEmpty(cartNum) || "0".equals(cartNum)) {
                                        PreferenceCache.getInstance(ProductDetailActivity.this).putString2("cartNum", "0");
                                        tvCount.setVisibility(View.GONE);
                                    } else {
                                        int i = Integer.parseInt(cartNum);
                                        if (i > 99) {
                                            tvCount.setVisibility(View.VISIBLE);
                                            String numStr = 99 + "+";
                                            tvCount.setText(String.valueOf(numStr));
                                        } else {
                                            tvCount.setVisibility(View.VISIBLE);
                                            tvCount.setText(String.valueOf(cartNum));
                                        }
                                        PreferenceCache.getInstance(ProductDetailActivity.this).putString2("cartNum", cartNum);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    tvCount.setVisibility(View.GONE);
                                }
                            }
                        }
                    });
                }

                @Override
                public void onError(String error) {

                }
            }, false);
        }
    }

    /**
     * Follows the slide layout: CLOSE shows the tabs and hides the detail title, OPEN does the
     * reverse; any other status changes nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStatucChanged(SlideDetailsLayout.Status status) {
        if (status == SlideDetailsLayout.Status.CLOSE) {
            title_detail_textview.setVisibility(View.GONE);
            xtlGuide.setVisibility(View.VISIBLE);
            title_detail_textview.setAnimation(SlideAnimations.getShowAnimation());
            xtlGuide.setAnimation(SlideAnimations.getHideAnimation());

        } else if (status == SlideDetailsLayout.Status.OPEN) {
            title_detail_textview.setVisibility(View.VISIBLE);
            xtlGuide.setVisibility(View.GONE);
            xtlGuide.setAnimation(SlideAnimations.getShowAnimation());
            title_detail_textview.setAnimation(SlideAnimations.getHideAnimation());
        }
    }

    /**
     * Logged in: returns to MainActivity, clearing activities above it if it is already in the
     * task. It then posts the main_tabETakeOut id as a sticky event so MainActivity still receives
     * it when it registers later. Logged out: this page closes and the login screen opens.
     */
    @OnClick(R.id.fl_cart)
    public void onViewClicked() {
        if (PreferenceCache.getInstance(activity).getBoolean("is_login", false)) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            EventBus.getDefault().postSticky(R.id.main_tabETakeOut);
        } else {
            activity.finish();
            startActivity(new Intent(activity, com.altevia.mfshop.activity.login.LoginActivity.class));
        }
    }

    /**
     * The extra keys must match the ones initData reads: PRODUCT_ID, title, imgPath and
     * MODULE_ORIGIN.
     */
    public static void start(Context context, String moduleOrigin, int gooddsId, String title, String imgPath) {
        Intent intent = new Intent();
        intent.putExtra("PRODUCT_ID", gooddsId);
        intent.putExtra("title", title);
        intent.putExtra("imgPath", imgPath);
        intent.putExtra("MODULE_ORIGIN", moduleOrigin);
        intent.setClass(context, ProductDetailActivity.class);
        context.startActivity(intent);
    }

    /**
     * The share icon shows only when the detail's isShowShareUrl is 1; any other value hides it.
     */
    @Override
    public void onDetailLoaded(KplGoodDetailBean data) {
        goodImagePath = data.getImagePath();
        this.goodDetail = data;
        if (goodDetail != null) {
            iv_share.setVisibility(goodDetail.getIsShowShareUrl() == 1 ? View.VISIBLE : View.GONE);
        }
    }

    public KplGoodDetailBean getProductDetail() {
        return this.goodDetail;
    }

    public void parseDeepLinkData() {
        Uri data = getIntent().getData();
        if (data != null) {
            String url = data.toString();
            String scheme = data.getScheme();
            String host = data.getHost();
            int port = data.getPort();
            String path = data.getPath();
            List<String> pathSegments = data.getPathSegments();
            String query = data.getQuery();
            String goddsId = data.getQueryParameter("goodsId");
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
