/*
 * Shows the user's saved addresses. The list is reloaded from the server on every resume, and the
 * user can edit, delete or add an address. initData builds the list and adapter once.
 * loadAddresses later refills the same list object in place, while deleteAddress removes rows
 * through the adapter after the server confirms. Tapping a row opens EditAddressActivity with that
 * address, and the add row opens the same screen with a flag telling whether the list is empty.
 */
package com.altevia.mfshop.activity.main;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.altevia.base.AbsBaseActivity;
import com.altevia.global.ApiUrl;
import com.altevia.mfshop.R;
import com.altevia.mfshop.adapter.kpl.MyAddressAdapter;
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
import java.util.Map;

public class MyAddressActivity extends AbsBaseActivity {
    @Bind(R.id.rv_address)
    RecyclerView rvAddress;

    private MyAddressAdapter adapter;
    /**
     * Never reassigned after initList; loadAddresses clears and refills it in place.
     */
    private List<MyAddressBean> addresses;

    @Override
    protected int getLayoutId() {
        return R.layout.my_adress_activity;
    }

    @Override
    protected void initData() {
        initList();
    }

    private void initList() {
        addresses = new ArrayList<>();
        rvAddress.setLayoutManager(new LinearLayoutManager(context));
        adapter = new MyAddressAdapter(R.layout.item_my_address, addresses);
        rvAddress.setAdapter(adapter);
        // A row tap opens the editor, and a tap on a row's delete button removes that address.
        rvAddress.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(MyAddressActivity.this.context, EditAddressActivity.class);
                // The cast needs MyAddressBean to be Serializable at runtime, or it throws
                // ClassCastException.
                intent.putExtra("address", (Serializable) addresses.get(position));
                startActivity(intent);
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the delete button is handled; taps on other child views do nothing.
                switch (view.getId()) {
                    case R.id.tv_delete:
                        deleteAddress(position);
                        break;
                }
            }
        });
    }

    /**
     * The position is the one tapped; once the server confirms, the row is found again by its id.
     */
    private void deleteAddress(final int position) {
        Map<String, String> params = new HashMap<>();
        // The id is captured before the request. For example, if a reload meanwhile moves the
        // address from index 4 to index 2, the success handler still removes index 2.
        final String addressId = String.valueOf(addresses.get(position).getAddressId());
        params.put("addressId", addressId);
        requestManager.sendRequest(RequestManager.buildUrl(context, "/cust/address/delete.json"), params, new ToastErrorCallback(context) {
            @Override
            public void onSuccess(String t) {
                int current = indexOfAddress(addressId);
                // -1 means the address is no longer in the list, so no row is removed.
                if (current >= 0) {
                    adapter.remove(current);
                }
                adapter.closeOpenedMenu();

                // No addresses left, so the stored default address is cleared
                if (adapter.getData().size() == 0){
                    PreferenceCache.getInstance(MyAddressActivity.this.context).putString2("defaultAddress", "");
                }
            }
        }, false);
    }

    /**
     * Compares ids as strings, the same way deleteAddress built addressId, and returns the first
     * match or -1.
     */
    private int indexOfAddress(String addressId) {
        for (int i = 0; i < addresses.size(); i++) {
            if (String.valueOf(addresses.get(i).getAddressId()).equals(addressId)) {
                return i;
            }
        }
        return -1;
    }

    private void loadAddresses() {
        Map<String, String> params = new HashMap<>();
        requestManager.sendRequest(RequestManager.buildUrl(context, ApiUrl.MY_ADDRESS_PATH), params, new ToastErrorCallback(context) {
            @Override
            public void onSuccess(String t) {
                // This local list shadows the field, so the field is reached through
                // MyAddressActivity.this.
                List<MyAddressBean> addresses = JsonUtils2.fromJsonArray(t, MyAddressBean[].class);
                // A missing result leaves the current rows as they were.
                if (addresses != null) {
                    MyAddressActivity.this.addresses.clear();
                    MyAddressActivity.this.addresses.addAll(addresses);
                    // Rows were changed directly rather than through the adapter, so the whole
                    // list is redrawn.
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here shows any changes made while another screen was on top.
        loadAddresses();
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        new TitleBuilder(this).withBackIcon()
                .setMiddleTitleText(getString(R.string.activity_label_my_address));
    }

    @OnClick(R.id.rl_add)
    public void onViewClicked() {
        Intent intent = new Intent(context, EditAddressActivity.class);
        // Sends 1 when the list is empty and 0 otherwise, e.g. three loaded addresses send 0.
        intent.putExtra("isFirst", addresses.size() == 0 ? 1 : 0);
        startActivity(intent);
    }
}
