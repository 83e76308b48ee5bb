/*
 * Lets the user add a new delivery address or update an existing one; an update is chosen when the
 * "address" extra carries an id other than -1. The region comes from the AddressBottomDialog
 * callback, which fills the numeric ids and the hyphen-joined linkAddress; when editing, initData
 * fills them from the passed bean instead. On commit the fields are validated and sent to the add
 * or update endpoint. On success a bean may be posted on the EventBus, analytics events are
 * recorded, and the screen closes. initData relies on address and isFirst, which initView reads
 * from the intent, so it must run after initView.
 */
package com.altevia.mfshop.activity.main;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.altevia.base.AbsBaseActivity;
import com.altevia.mfshop.R;
import com.altevia.mfshop.bean.kpl.City;
import com.altevia.mfshop.bean.kpl.County;
import com.altevia.mfshop.bean.kpl.Province;
import com.altevia.mfshop.bean.kpl.Street;
import com.altevia.mfshop.bean.mine.MyAddressBean;
import com.altevia.utils.analytics.SensorsTracker;
import com.altevia.utils.common.CommonUtils2;
import com.altevia.utils.common.DialogUtil;
import com.altevia.utils.common.ValidateUtil;
import com.altevia.utils.http.RequestManager;
import com.altevia.utils.http.ToastErrorCallback;
import com.altevia.view.OnAddressSelectedListener;
import com.altevia.view.SwitchView;
import com.altevia.view.TitleBuilder;
import com.altevia.view.dialog.AddressBottomDialog;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 编辑地址
 */

public class EditAddressActivity extends AbsBaseActivity {

    @Bind(R.id.et_receiver_name)
    EditText etReceiverName;
    @Bind(R.id.et_receiver_phone)
    EditText etReceiverPhone;
    @Bind(R.id.et_detail)
    EditText etDetail;
    @Bind(R.id.cb_qr)
    SwitchView cbQr;
    @Bind(R.id.tv_select_district)
    TextView tvSelectDistrict;

    AddressBottomDialog addressDialog;
    private OnAddressSelectedListener addressSelectedListener;
    /**
     * Ids from the last region choice, with the town id 0 when no street was picked. They fill the
     * bean that is posted after a successful save.
     */
    int selectedProvinceId, selectedCityId, selectedCountyId, selectedTownId;
    /**
     * These names are set only by a dialog choice, so they stay null when an address is edited
     * without choosing its region again.
     */
    String provinceName, cityName;
    /**
     * Hyphen-joined region path such as "P-C-D" or "P-C-D-S"; null means no region is chosen, and
     * commit is then refused.
     */
    String linkAddress;
    /**
     * String forms of the ids as they are sent to the server; when townIdString is null or empty,
     * town is left out of the request.
     */
    String provinceIdString, cityIdString, countyIdString, townIdString;

    private MyAddressBean address;
    private int isFirst;   // 是否是第一次添加地址
    int isDefault;  // 是否是默认地址

    @Override
    protected int getLayoutId() {
        return R.layout.edit_address_activity;
    }

    @Override
    protected void initView() {
        address = (MyAddressBean) getIntent().getSerializableExtra("address");
        // -1 when the extra is absent, and only 1 turns on the first-address default.
        isFirst = getIntent().getIntExtra("isFirst", -1);

        if (this.isFirst == 1) {
            // 第一次添加地址，默认设为默认地址
            isDefault = 1;
            cbQr.setOpened(true);
        }

        // 默认地址开关的状态
        cbQr.setOnClickListener(v -> isDefault = ((SwitchView) v).isOpened() ? 1 : 0);
        initAddressDialog();
    }

    private void initAddressDialog() {
        addressDialog = new AddressBottomDialog(mActivity, "请选择收货地区");
        // A null province, city or county leaves the earlier name and id in place, while the town
        // id is reset every time, to 0 when no street comes back.
        addressSelectedListener = (Province province, City city, County county, Street street) -> {
            if (province != null) {
                provinceName = province.name;
                selectedProvinceId = province.id;
            }
            if (city != null) {
                cityName = city.name;
                selectedCityId = city.id;
            }
            if (county != null) {
                selectedCountyId = county.id;
            }
            selectedTownId = street != null ? street.id : 0;
            addressDialog.dismiss();
            // For example, province P, city C and county D with no street give "P-C-D", which is
            // shown as "P C D"; with street S the result is "P-C-D-S".
            linkAddress = new StringBuilder().append(province.name).append("-").append(city.name).append("-")
                    .append(county.name).append(street != null ? "-" + street.name : "").toString();
            tvSelectDistrict.setText(linkAddress.replaceAll("-", " "));
            tvSelectDistrict.setTextColor(mActivity.getResources().getColor(R.color.char_stress));
            provinceIdString = String.valueOf(province.id);
            cityIdString = String.valueOf(city.id);
            countyIdString = String.valueOf(county.id);
            // A null town string makes commit leave out the town parameter.
            townIdString = street != null ? String.valueOf(street.id) : null;
        };
    }

    @Override
    protected void initData() {
        // Only a bean with a real id is treated as an edit; a bean with id -1 leaves the form
        // blank, as for an add.
        if (address != null && address.getAddressId() != -1) {
            // 编辑地址

            etReceiverName.setText(address.getRecipient());
            etReceiverPhone.setText(address.getMobileNo());
            etDetail.setText(address.getDetailAddress());

            // The field shows the path with spaces, while linkAddress stays hyphenated for the
            // request and for the tracking split.
            tvSelectDistrict.setText(address.getLinkAddress().replaceAll("-", " "));
            tvSelectDistrict.setTextColor(getResources().getColor(R.color.char_stress));
            linkAddress = address.getLinkAddress();

            /**
             * 第一次新增地址时，设为默认地址
             *
             * 编辑地址时，以上次设置为准
             */
            if (isFirst == 1) {
                isDefault = 1;
                cbQr.setOpened(true);
            } else {
                isDefault = address.getIsDefault();
                cbQr.setOpened(address.getIsDefault() == 1);
            }

            provinceIdString = String.valueOf(address.getProvince());
            cityIdString = String.valueOf(address.getCity());
            countyIdString = String.valueOf(address.getCounty());
            // Town 0 becomes an empty string rather than "0".
            townIdString = String.valueOf(address.getTown() != 0 ? address.getTown() : "");
            selectedProvinceId = address.getProvince();
            selectedCityId = address.getCity();
            selectedCountyId = address.getCounty();
            selectedTownId = address.getTown();
        }
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        new TitleBuilder(this).withBackIcon().setMiddleTitleText("编辑收货地址");
    }

    @OnClick({R.id.tv_select_district, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.tv_select_district:
                // 选择所在地区

                tvSelectDistrict.setTextColor(getResources().getColor(R.color.font_hint_gray));
                tvSelectDistrict.setText("请选所在地区");
                linkAddress = null;

                // The show call is skipped while the dialog is already open, so a second tap does
                // not display it again.
                if (addressDialog != null && !addressDialog.isShowing()) {
                    addressDialog.show(addressSelectedListener);
                }
                break;

            case R.id.btn_commit:
                // Focus is cleared from the three inputs before their text is read.
                clearInputFocus();

                final String receiverName = etReceiverName.getText().toString().trim();
                final String receiverPhone = etReceiverPhone.getText().toString().trim();
                final String detail = etDetail.getText().toString().trim();

                // Completeness is checked before phone format, so an incomplete form reports
                // missing data rather than a bad number.
                if (CommonUtils2.isNullOrEmpty(receiverName) || CommonUtils2.isNullOrEmpty(receiverPhone) || CommonUtils2.isNullOrEmpty
                        (detail) || CommonUtils2.isNullOrEmpty(linkAddress)) {
                    DialogUtil.showLongMessage(mActivity, "请输入完整信息");
                } else if (!ValidateUtil.isMobileNo(receiverPhone)) {
                    DialogUtil.showLongMessage(mActivity, "请输入有效手机号码");
                } else {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("recipient", receiverName);
                    map.put("mobileNo", receiverPhone);
                    map.put("province", provinceIdString);
                    map.put("city", cityIdString);
                    map.put("county", countyIdString);
                    // 乡镇选填
                    if (!CommonUtils2.isNullOrEmpty(townIdString)) {
                        map.put("town", townIdString);
                    }
                    map.put("detailAddress", detail);
                    map.put("isDefault", String.valueOf(isDefault));
                    map.put("linkAddress", linkAddress);

                    String url;
                    // This uses the same edit test as initData; an update also sends addressId,
                    // and an add does not.
                    if (address != null && address.getAddressId() != -1) {
                        // 编辑
                        url = RequestManager.buildUrl(mActivity, "/cust/address/update.json");
                        map.put("addressId", String.valueOf(address.getAddressId()));
                    } else {
                        url = RequestManager.buildUrl(mActivity, "/cust/address/add.json");
                    }

                    httpClient.request(url, map, new ToastErrorCallback(mActivity) {
                        @Override
                        public void onSuccess(String response) {
                            // A bean is posted for a first address added with no incoming bean, or
                            // for any save where isDefault is 1.
                            if ((isFirst == 1 && address == null) || isDefault == 1) {
                                MyAddressBean bean = new MyAddressBean();

                                if (!TextUtils.isEmpty(response)) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(response);
                                        // The new id is read from the "id" field of the response;
                                        // after a parse error the bean's id is left unset.
                                        bean.setAddressId(jsonObject.getInt("id"));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                bean.setRecipient(receiverName);
                                bean.setMobileNo(receiverPhone);
                                bean.setProvince(selectedProvinceId);
                                bean.setCity(selectedCityId);
                                bean.setCounty(selectedCountyId);
                                bean.setTown(selectedTownId);
                                bean.setDetailAddress(detail);
                                bean.setLinkAddress(linkAddress);
                                bean.setIsDefault(isDefault);
                                EventBus.getDefault().post(bean);
                            }

                            // The add-address event is recorded only for new addresses.
                            if (address == null || address.getAddressId() == -1){
                                SensorsTracker.trackAddAddress(receiverName, provinceName, isDefault == 1 ? true : false);
                            }

                            if (isDefault == 1) {
                                JSONObject properties = new JSONObject();
                                try {
                                    // For a new address the names come from the dialog; for an
                                    // edit they are split from linkAddress, so "P-C-D" gives
                                    // province P and city C.
                                    if (address == null) {
                                        if (!TextUtils.isEmpty(provinceName)) {
                                            properties.put("province", provinceName);
                                        }
                                        if (!TextUtils.isEmpty(cityName)){
                                            properties.put("city", cityName);
                                        }
                                    } else {
                                        if (!TextUtils.isEmpty(linkAddress)) {
                                            // Inside this block the local array shadows the
                                            // address field.
                                            String[] address = linkAddress.split("-");
                                            if (address != null && address.length >= 2) {
                                                properties.put("province", address[0]);
                                                properties.put("city", address[1]);
                                            }
                                        }
                                    }

                                    // 设为默认地址，跟踪记录
                                    SensorsTracker.trackDefaultAddress(properties);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            // The screen closes after any successful response, whether or not a
                            // bean was posted.
                            mActivity.finish();
                        }
                    });
                }
                break;

            default:
                break;
        }
    }


    /**
     * Clears focus from the three text inputs only; the district text and the switch are left as
     * they are.
     */
    private void clearInputFocus() {
        etReceiverName.clearFocus();
        etReceiverPhone.clearFocus();
        etDetail.clearFocus();
    }
}
