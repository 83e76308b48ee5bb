/*
 * Shows the shipment tracking of one product in an order, identified by the ORDER_ID and
 * PRODUCT_ID intent extras. init() prepares an empty tracker list shared with a RecyclerView
 * adapter, then requests tracking data once. The success callback fills the order number, carrier,
 * waybill number and first product into the views, then copies the reversed tracker list into the
 * shared list. It also sizes the timeline drawing to the laid-out height of its container. A long
 * press on the waybill number copies it to the clipboard once data has arrived.
 */
package com.altevia.mfshop.activity.order;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.altevia.base.AbsBaseActivity;
import com.altevia.global.ApiUrl;
import com.altevia.mfshop.R;
import com.altevia.mfshop.adapter.home.TrackersAdapter;
import com.altevia.mfshop.bean.order.KPLOrderlistBean;
import com.altevia.mfshop.bean.order.TrackBean;
import com.altevia.utils.common.CommonUtils2;
import com.altevia.utils.common.MoneyUtils;
import com.altevia.utils.common.ToastUtil;
import com.altevia.utils.http.JsonUtils2;
import com.altevia.utils.http.RequestManager;
import com.altevia.utils.http.ToastErrorCallback;
import com.altevia.view.TimeLineView;
import com.altevia.view.TitleBuilder;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class LogisticsDetailActivity extends AbsBaseActivity {

    @Bind(R.id.tv_orderid)
    TextView tvOrderid;//订单编号
    @Bind(R.id.iv_goods)
    ImageView ivGoods;//商品图片
    @Bind(R.id.ll_goods)
    LinearLayout llGoods;
    @Bind(R.id.tv_goods_des)
    TextView tv_goods_des;//商品描述
    @Bind(R.id.tv_count_num)
    TextView tv_count_num;//购买数量
    @Bind(R.id.time_line)
    TimeLineView timeLine;
    @Bind(R.id.rv_process)
    RecyclerView rvProcess;
    @Bind(R.id.rl_timeline)
    RelativeLayout rlTimeline;
    @Bind(R.id.tv_total_money)
    TextView tv_total_money;
    @Bind(R.id.tv_logistics_name)
    TextView tvLogisticsName;//承运公司
    @Bind(R.id.tv_logistics_no)
    TextView tvLogisticsNo;//运单号
    @Bind(R.id.scrollView)
    ScrollView scrollView;

    /**
     * Renders trackerList; it keeps the list instance, so the list is refilled in place, never
     * replaced.
     */
    private TrackersAdapter trackersAdapter;
    private String orderId;
    private String productId;
    List<TrackBean.Tracker> trackerList;
    /**
     * Last parsed response; null until a successful response parses, which copyLogisticsNo()
     * relies on.
     */
    private TrackBean trackBean;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_logistics;
    }

    @Override
    protected void init() {
        // The list must exist before setupRecyclerView(), because the adapter is built around this
        // instance.
        trackerList = new ArrayList<>();
        setupRecyclerView();
        loadLogisticsData();
        tvLogisticsNo.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                copyLogisticsNo();
                return true;
            }
        });
    }

    private void setupRecyclerView() {
        trackersAdapter = new TrackersAdapter(R.layout.item_trackers_process, trackerList);
        rvProcess.setLayoutManager(new LinearLayoutManager(context));
        rvProcess.setAdapter(trackersAdapter);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        new TitleBuilder(this).setMiddleTitleText(getString(R.string.activity_label_logistics)).withBackIcon();
    }

    /**
     * Missing extras come back as null and are still put into the request parameters as null
     * values.
     */
    private void loadLogisticsData() {
        orderId = getIntent().getStringExtra("ORDER_ID");
        productId = getIntent().getStringExtra("PRODUCT_ID");

        HashMap<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("productId", productId);
        requestManager.request(RequestManager.buildUrl(context, ApiUrl.ORDER_TRACKER_PATH),
                params, new ToastErrorCallback(context) {
                    @Override
                    public void onSuccess(final String result) {
                        trackBean = JsonUtils2.fromJson2(result, TrackBean.class);
                        if (trackBean != null) {
                            // The scroll container is shown only once a response has parsed, and
                            // the carrier and waybill rows below are shown only when their values
                            // are non-empty.
                            scrollView.setVisibility(View.VISIBLE);
                            tvOrderid.setText("订单编号：" + trackBean.getOrderNo());
                            String logisticsName = trackBean.getLogisticsName();
                            String logisticsNo = trackBean.getLogisticsNo();
                            if (!TextUtils.isEmpty(logisticsName)) {
                                tvLogisticsName.setVisibility(View.VISIBLE);
                                tvLogisticsName.setText("承运公司：" + logisticsName);
                            }
                            if (!TextUtils.isEmpty(logisticsNo)) {
                                tvLogisticsNo.setVisibility(View.VISIBLE);
                                tvLogisticsNo.setText("运单号：" + logisticsNo);
                            }
                            // Only the first product is displayed, even when the response lists
                            // several.
                            List<KPLOrderlistBean.ProductsBean> products = trackBean.getProductLites();
                            if (products != null && products.size() != 0) {
                                KPLOrderlistBean.ProductsBean product = products.get(0);
                                tv_goods_des.setText(product.getName());
                                tv_count_num.setText("数量： x" + product.getNum());
                                tv_total_money.setText("￥" + MoneyUtils.formatMoney(product.getPrice()));
                                Glide.with(getApplicationContext()).load(product.getImagePath())
                                        .error(R.mipmap.error_no_pic).into(ivGoods);
                            }
                        }
                        // Without trackers the header data stays filled but the timeline area
                        // keeps its layout visibility.
                        if (trackBean == null || CommonUtils2.isEmpty(trackBean.getTrackers())) {
                            return;
                        }
                        final List<TrackBean.Tracker> trackers = trackBean.getTrackers();
                        rlTimeline.setVisibility(CommonUtils2.isEmpty(trackers) ? View.GONE
                                : View.VISIBLE);
                        // Reverses the server order in place and marks the new first entry as
                        // head. For example, [A, B, C] becomes [C, B, A] with C flagged.
                        Collections.reverse(trackers);
                        trackers.get(0).setHead(true);

                        // Clearing and refilling the adapter's own list, then notifying, updates
                        // the RecyclerView without creating a new adapter.
                        trackerList.clear();
                        trackerList.addAll(trackers);
                        trackersAdapter.notifyDataSetChanged();

                        // One timeline marker per tracker; the height is set in a posted runnable
                        // because rlTimeline has no measured height until the new rows are laid
                        // out.
                        timeLine.setTimelineCount(trackers.size());
                        rlTimeline.post(new Runnable() {
                            @Override
                            public void run() {
                                timeLine.setTimeLineViewHeight(rlTimeline.getHeight());
                                // Resets the scroll position after the list has grown, so the view
                                // starts at the order header.
                                scrollView.scrollTo(0, 0);
                            }
                        });
                    }
                });
    }

    @Override
    protected void onPostInit() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields through the generated LogisticsDetailActivity$$ViewBinder.
        ButterKnife.bind(this);
    }

    /**
     * 复制物流单号
     */
    private void copyLogisticsNo() {
        // Long presses before the response arrives do nothing. Afterwards, the trimmed waybill
        // number is put on the clipboard under the label "Label" and a short toast confirms the
        // copy.
        if (trackBean != null) {
            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setPrimaryClip(ClipData.newPlainText("Label", trackBean.getLogisticsNo().toString()
                    .trim()));
            ToastUtil.showShortToast(this, "已复制");
        }

    }
}
