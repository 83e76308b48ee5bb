/*
 * Collects invoice details and submits them. A company title needs a name, tax number and email;
 * the other title needs only an email. initData reads an optional earlier InvoiceBean and an item
 * count from the intent, wires cbGr and cbDw to show or hide the company rows, and refills the
 * fields. onClick keeps the two boxes exclusive and records the choice in titleIsCompany. On
 * commit it validates the input and hands the parameters to submitInvoice, which posts an
 * InvoiceBean on EventBus and saves it on the server.
 */
package com.altevia.mfshop.activity.order;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.altevia.base.AbsBaseActivity;
import com.altevia.global.ApiUrl;
import com.altevia.mfshop.R;
import com.altevia.mfshop.bean.kpl.InvoiceBean;
import com.altevia.utils.common.CommonUtils2;
import com.altevia.utils.common.ToastUtil;
import com.altevia.utils.common.ValidateUtil;
import com.altevia.utils.http.JsonUtils2;
import com.altevia.utils.http.RequestManager;
import com.altevia.utils.http.ToastErrorCallback;
import com.altevia.view.TitleBuilder;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 开发票
 */
public class InvoiceActivity extends AbsBaseActivity {


    @Bind(R.id.et_dw)
    EditText etDw;
    @Bind(R.id.cb_gr)
    CheckBox cbGr;
    @Bind(R.id.cb_dw)
    CheckBox cbDw;
    @Bind(R.id.et_mail)
    EditText etMail;
    @Bind(R.id.ll_title)
    LinearLayout llTitle;
    @Bind(R.id.et_tax)
    EditText etTax;
    @Bind(R.id.ll_taxpayer)
    LinearLayout llTaxpayer;
    private TitleBuilder titleBuilder;
    /**
     * Chooses which validation branch commit takes. It is set from the passed bean's titleType (2
     * means company) and changed only by taps on cbGr or cbDw.
     */
    private boolean titleIsCompany;
    private InvoiceBean invoiceBean;

    @Override
    protected int getLayoutId() {
        return R.layout.invoice_activity;
    }

    @Override
    protected void initData() {
        // Defaults to 1 when "number" is missing; it is used only for the count shown in the title
        // bar.
        final int num = getIntent().getIntExtra("number", 1);
        invoiceBean = (InvoiceBean) getIntent().getSerializableExtra("invoice");
        titleBuilder.setRightText(String.format(Locale.getDefault(), "共%d件", num));
        // 个人抬头：隐藏单位名称和税号
        CompoundButton.OnCheckedChangeListener listener = (buttonView, isChecked) -> {
            llTitle.setVisibility(!isChecked ? View.VISIBLE : View.GONE);
            llTaxpayer.setVisibility(isChecked ? View.GONE : View.VISIBLE);
        };
        // 单位抬头：显示单位名称和税号
        CompoundButton.OnCheckedChangeListener listener2 = (buttonView, isChecked) -> {
            llTitle.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            llTaxpayer.setVisibility(!isChecked ? View.GONE : View.VISIBLE);
        };
        cbGr.setOnCheckedChangeListener(listener);
        cbDw.setOnCheckedChangeListener(listener2);
        if (invoiceBean != null) {
            // titleType 1 checks cbGr and 2 checks cbDw. Any other value, or a null bean, leaves
            // titleIsCompany false.
            cbGr.setChecked(invoiceBean.getTitleType() == 1);
            cbDw.setChecked(invoiceBean.getTitleType() == 2);
            if (!CommonUtils2.isEmptyString(invoiceBean.getEmail()))
                etMail.setText(invoiceBean.getEmail());
            if (!CommonUtils2.isEmptyString(invoiceBean.getDw()))
                etDw.setText(invoiceBean.getDw());
            if (!CommonUtils2.isEmptyString(invoiceBean.getTax()))
                etTax.setText(invoiceBean.getTax());
            titleIsCompany = invoiceBean.getTitleType() == 2;
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initTitle() {
        super.initTitle();
        titleBuilder = new TitleBuilder(this);
        titleBuilder.withBackIcon()
                .setMiddleTitleText(getString(R.string.activity_label_invoice_info));
    }

    @OnClick({R.id.btn_commit, R.id.cb_gr, R.id.cb_dw})
    public void onClick(View view) {
        Map<String, String> params;
        switch (view.getId()) {
            case R.id.btn_commit:
                String equalNom = etTax.getText().toString();
                params = new HashMap<>();
                params.put("invoiceType", "1");
                params.put("contentType", "1");
                final String title;
                String email;
                // Company branch: all three fields are required, then the tax number length and
                // the email format are checked, in that order. The first failure shows a toast and
                // nothing is sent.
                if (titleIsCompany) {
                    title = etDw.getText().toString();
                    email = etMail.getText().toString();
                    //单位时，税号、公司名称、邮箱不能为空
                    if (TextUtils.isEmpty(title) || TextUtils.isEmpty(email) || TextUtils.isEmpty(equalNom)) {
                        ToastUtil.showShortToast(appContext, "请输入完整信息");
                        return;
                    }
                    params.put("title", title);
                    int length = !TextUtils.isEmpty(equalNom) ? equalNom.length() : 0;
                    // Only lengths 15, 17, 18 or 20 pass. For example, a 16-character tax number
                    // is rejected here.
                    if (length != 15 && length != 17 && length != 18 && length != 20) {
                        ToastUtil.showShortToast(this, "识别码有误，合法长度为15位、17位、18位、20位");
                        return;
                    }
                    params.put("ghfnsrsbh", equalNom);
                    params.put("titleType", "2");
                    if (ValidateUtil.isValidEmail(email)) {
                        params.put("email", email);
                    } else {
                        ToastUtil.showShortToast(appContext, "请输入正确邮箱地址");
                        return;
                    }
                } else {
                    //个人只校验邮箱
                    email = etMail.getText().toString();
                    if (!TextUtils.isEmpty(email)) {
                        if (ValidateUtil.isValidEmail(email)) {
                            params.put("email", email);
                            params.put("titleType", "1");
                        } else {
                            ToastUtil.showShortToast(appContext, "请输入正确邮箱地址");
                            return;
                        }
                    } else {
                        ToastUtil.showShortToast(appContext, "请输入完整信息");
                        return;
                    }
                }
                // Reached only when validation has passed. params then hold invoiceType,
                // contentType, titleType and email, plus title and ghfnsrsbh for a company.
                submitInvoice(params);
                break;
            case R.id.cb_gr:
                // Both boxes are set explicitly because a CheckBox click also toggles the box
                // itself; tapping an already checked box would otherwise uncheck it.
                cbGr.setChecked(true);
                cbDw.setChecked(false);
                titleIsCompany = false;
                break;
            case R.id.cb_dw:
                cbDw.setChecked(true);
                cbGr.setChecked(false);
                titleIsCompany = true;
                break;
        }
    }

    private void submitInvoice(Map<String, String> params) {
        // Built from params, so for a non-company title the title and ghfnsrsbh are null, since
        // HashMap.get returns null for a missing key.
        final InvoiceBean invoiceBean = new InvoiceBean();
        invoiceBean.setTitle(params.get("title"));
        invoiceBean.setTitleType(titleIsCompany ? 2 : 1);
        invoiceBean.setContentType(1);
        invoiceBean.setInvoiceType(1);
        invoiceBean.setGhfnsrsbh(params.get("ghfnsrsbh"));
        invoiceBean.setEmail(params.get("email"));

        // Posted before the save request is sent, so subscribers receive the bean whatever the
        // server later answers.
        EventBus.getDefault().post(invoiceBean);

        httpClient.post(RequestManager.buildUrl(appContext, ApiUrl.INVOICE_SAVE_PATH),
                params, new ToastErrorCallback(appContext) {
                    @Override
                    public void onSuccess(String response) {
                        InvoiceBean bean =
                                JsonUtils2.fromJson2(response, InvoiceBean.class);
                        // The screen closes only on a successful response; this callback does not
                        // close it on failure.
                        InvoiceActivity.this.finish();
                    }
                });
    }


}
