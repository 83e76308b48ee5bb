/*
 * Shows the user's saved delivery addresses and highlights the one passed in under the "address"
 * extra. A tapped address is posted on the EventBus and the screen closes. The list is fetched
 * from the server again on every resume, so additions and edits made in EditAddressActivity appear
 * when the user comes back, and each fetch also rewrites the cached "defaultAddress" JSON. The
 * adapter and this screen share one list instance, which each fetch clears and refills in place
 * before notifying the adapter.
 */
package com.altevia.mfshop.activity.main;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.altevia.base.AbsBaseActivity;
import com.altevia.global.ApiUrl;
import com.altevia.mfshop.R;
import com.altevia.mfshop.adapter.kpl.AddressChoiceAdapter;
import com.altevia.mfshop.bean.mine.MyAddressBean;
import com.altevia.utils.common.CommonUtils2;
import com.altevia.utils.common.PreferenceCache;
import com.altevia.utils.http.JsonUtils2;
import com.altevia.utils.http.RequestManager;
import com.altevia.utils.http.ToastErrorCallback;
import com.altevia.view.TitleBuilder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddressHistoryActivity extends AbsBaseActivity {

    @Bind(R.id.rv_address)
    RecyclerView rvAddress;
    private AddressChoiceAdapter addressAdapter;
    /**
     * This is the same list object handed to the adapter, so it must be changed in place and never
     * replaced, or the adapter would keep showing the old list.
     */
    private List<MyAddressBean> addressList;
    private MyAddressBean selectedAddress;

    @Override
    protected int getLayoutId() {
        return R.layout.address_history_activity;
    }

    @Override
    protected void initView() {
        selectedAddress = (MyAddressBean) getIntent().getSerializableExtra("address");

        addressList = new ArrayList<>();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);

        // Without an incoming address the adapter starts with selected id 0.
        addressAdapter = new AddressChoiceAdapter(R.layout.item_history_address, addressList,
                selectedAddress != null ? selectedAddress.getAddressId() : 0);

        rvAddress.setLayoutManager(linearLayoutManager);
        rvAddress.setAdapter(addressAdapter);

        rvAddress.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                addressAdapter.setSelectedAddressId(addressList.get(position).getAddressId());
                addressAdapter.notifyDataSetChanged();

                selectedAddress = addressList.get(position);
                // finish only schedules the close, so the post below still runs, and subscribers
                // receive the tapped MyAddressBean itself.
                mActivity.finish();
                EventBus.getDefault().post(selectedAddress);
            }

            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {

                    case R.id.iv_edit:
                        // 编辑地址
                        Intent intent = new Intent(mActivity, EditAddressActivity.class);
                        // The whole bean is passed, so the editor opens with its fields filled in
                        // and treats the save as an update whenever the bean's id is not -1.
                        intent.putExtra("address", (Serializable) addressList.get(position));
                        startActivity(intent);
                        break;

                    default:
                        break;
                }
            }

            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        new TitleBuilder(this).withBackIcon().setMiddleTitleText("收货地址");
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (addressAdapter != null) {
            // The highlight is reset to the current selection on every return to this screen. The
            // adapter is null only if initView has not run yet.
            addressAdapter.setSelectedAddressId(selectedAddress != null ? selectedAddress.getAddressId() : 0);
        }
        // The fetch runs after the highlight reset, so the refreshed rows are drawn with the
        // restored selection.
        loadAddressList();
    }

    private void loadAddressList() {
        // Sends an empty parameter map, and the response is parsed as a JSON array of addresses.
        httpClient.request(RequestManager.buildUrl(mActivity, ApiUrl.MY_ADDRESS_PATH), new HashMap<>(), new ToastErrorCallback(mActivity) {
            @Override
            public void onSuccess(String response) {
                List<MyAddressBean> list = JsonUtils2.fromJsonArray(response, MyAddressBean[].class);
                // An empty result empties the list, and the cache below is rewritten with it.
                addressList.clear();
                if (!CommonUtils2.isEmpty(list)) {
                    addressList.addAll(list);
                }
                addressAdapter.notifyDataSetChanged();
                // 将地址列表转成json字符串改为缓存
                PreferenceCache.getInstance(mActivity).putString2("defaultAddress", JsonUtils2.toJson(addressList));
            }
        });
    }

    @OnClick(R.id.ll_add)
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.ll_add:
                // 添加地址
                Intent intent = new Intent(mActivity, EditAddressActivity.class);
                // 没有地址时为第一次添加，设为默认地址
                intent.putExtra("isFirst", addressList.size() == 0 ? 1 : 0);
                startActivity(intent);
                break;

            default:
                break;
        }
    }
}
