/*
 * Shows one list screen whose content depends on a type string fixed at creation: orders, refund
 * records, or after-sale progress. newInstance stores the type in the arguments under "key".
 * initData reads it back and gives the RecyclerView a linear layout. For the two order-based types
 * it requests the order list and refills the shared orderList before notifying the adapter. For
 * the progress type it installs a separate adapter over returnProcessList and requests the
 * after-sale endpoint instead.
 */
package com.altevia.mfshop.fragment.kpl;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.altevia.base.AbsBaseFragment;
import com.altevia.global.ApiUrl;
import com.altevia.mfshop.R;
import com.altevia.mfshop.adapter.kpl.KPLOrderAdapter;
import com.altevia.mfshop.adapter.kpl.ReturnProcessAdapter;
import com.altevia.mfshop.bean.mine.AfterSaleProcessBean;
import com.altevia.mfshop.bean.mine.KPLOrderListBean;
import com.altevia.utils.common.LogUtils;
import com.altevia.utils.http.JsonUtils2;
import com.altevia.utils.http.RequestManager;
import com.altevia.utils.http.ToastErrorCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KPLOrderFragment extends AbsBaseFragment {
    @Bind(R.id.rv_common_list)
    RecyclerView rvList;

    public static final String TYPE_ORDER = "Order";//订单
    public static final String TYPE_RETURN_PROCESS = "ReturnProcess"; //退售服务 进度查询
    public static final String TYPE_RETURN_BACK = "ReturnBack";//退款记录
    /**
     * Read from the arguments in initData; it selects which adapter and request are used and,
     * inside onSuccess, whether the order list is filtered.
     */
    private String fragmentType;
    private KPLOrderAdapter orderAdapter;
    /**
     * Rows shown for the order and refund types, cleared and refilled in place on each successful
     * response.
     */
    private ArrayList<KPLOrderListBean> orderList = new ArrayList<>();

    private ReturnProcessAdapter returnProcessAdapter;
    private ArrayList<AfterSaleProcessBean> returnProcessList = new ArrayList<>();

    /**
     * The type travels in the Bundle so it is available again when the fragment is recreated; it
     * must be non-null, because initData calls equals on it directly.
     */
    public static KPLOrderFragment newInstance(String type) {
        KPLOrderFragment orderFragment = new KPLOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key", type);
        orderFragment.setArguments(bundle);
        return orderFragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_common_list;
    }

    @Override
    protected void initData() {
        fragmentType = getArguments().getString("key");
        LinearLayoutManager orderLinearLayoutManager = new LinearLayoutManager(context);
        rvList.setLayoutManager(orderLinearLayoutManager);
        // Refund records come from the same order endpoint as orders; the two types differ only in
        // the filtering done in onSuccess.
        if (fragmentType.equals(TYPE_RETURN_BACK) || fragmentType.equals(TYPE_ORDER)) {
            rvList.setAdapter(orderAdapter);
            orderAdapter.openLoadAnimation(5);
            String reqUrl = RequestManager.buildUrl(context, ApiUrl.ORDER_LIST_PATH);
            // No query parameters are added; an empty map is still handed to requestString.
            Map<String, Object> reqParams = new HashMap<>();
            httpUtil.requestString(reqUrl, reqParams, new ToastErrorCallback(context) {
                @Override
                public void onSuccess(String response) {
                    List<KPLOrderListBean> list = JsonUtils2.fromJsonArray(response, KPLOrderListBean[].class);
                    // Clearing first means a repeated response replaces the displayed rows instead
                    // of appending to them.
                    orderList.clear();
                    if (fragmentType.equals(TYPE_ORDER)) {
                        orderList.addAll(list);
                    } else {
                        // For refund records only entries whose getCheckDlokStatus() is 1 are
                        // kept; for example statuses [0, 1, 1] produce two rows.
                        for (KPLOrderListBean orderBean : list) {
                            //退款记录
                            if (orderBean.getCheckDlokStatus() == 1) {
                                orderList.add(orderBean);
                            }
                        }
                    }
                    orderAdapter.notifyDataSetChanged();
                }
            });
        }

        // Tested separately from the branch above, but the type constants are distinct strings, so
        // at most one of the two branches runs.
        if (fragmentType.equals(TYPE_RETURN_PROCESS)) {
            returnProcessAdapter = new ReturnProcessAdapter(R.layout.item_return_process, returnProcessList, TYPE_RETURN_PROCESS);
            rvList.setAdapter(returnProcessAdapter);
            returnProcessAdapter.openLoadAnimation(5);
            String reqUrl = RequestManager.buildUrl(context, ApiUrl.AFTER_SALE_FIND_PATH);
            Map<String, Object> reqParams = new HashMap<>();
            httpUtil.requestString(reqUrl, reqParams, new ToastErrorCallback(context) {
                @Override
                public void onSuccess(String response) {
                    LogUtils.log(response);
                }
            });
        }
    }

    @Override
    protected void initListener() {

    }
}
