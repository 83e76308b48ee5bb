/*
 * Walks the user through identity checks in a fixed order: scan the front of the ID card, scan the
 * back, then run a face liveness check. Taps on the three pager cards set pendingRequestCode and
 * go through requestCameraPermission, which checks the camera permission, enforces the order and
 * starts a BaiduRIM SDK call. A recognized card side must pass a signature check. It is then
 * stored as base64, uploaded, and shown on its card. A liveness result is verified with the server
 * by its callback key. Customer profile data is then submitted and the user is routed onward by
 * StatusRouteActivity.
 */
package com.altevia.mfshop.activity.credit;

import android.Manifest;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.baidu.fsg.api.BaiduRIM;
import com.baidu.fsg.api.RimServiceCallback;
import com.baidu.fsg.base.utils.JsonUtils;
import com.baidu.rim.demo.ocr.idcard.IDCardDetectModel;
import com.baidu.rim.demo.ocr.idcard.IdcardOcrResult;
import com.baidu.rim.demo.ocr.idcard.ImageUtils;
import com.altevia.base.AbsBaseActivity;
import com.altevia.global.ApiUrl;
import com.altevia.mfshop.R;
import com.altevia.mfshop.adapter.credit.CardViewPagerAdapter;
import com.altevia.mfshop.bean.credit.IDCardImgBean;
import com.altevia.mfshop.bean.credit.ProfileBean;
import com.altevia.utils.analytics.SensorsTracker;
import com.altevia.utils.common.BitmapUtils;
import com.altevia.utils.common.CommonUtils2;
import com.altevia.utils.common.DialogUtil;
import com.altevia.utils.common.PreferenceCache;
import com.altevia.utils.http.JsonUtils2;
import com.altevia.utils.http.RequestManager;
import com.altevia.utils.http.ToastErrorCallback;
import com.altevia.view.TitleBuilder;
import com.altevia.view.dialog.CommonNormalDialog;
import com.altevia.view.dialog.IDCardInformationDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Receives card taps from CardViewPagerAdapter and permission results from EasyPermissions.
 */
public class IdentifyActivityNew extends AbsBaseActivity implements
        CardViewPagerAdapter.ItemClickListener,
        EasyPermissions.PermissionCallbacks {

    @Bind(R.id.vp_card_layout)
    ViewPager vpCardLayout;
    @Bind(R.id.real_name_tv)
    TextView realNameTv;
    @Bind(R.id.card_id_tv)
    TextView cardIdTv;
    @Bind(R.id.address_detail)
    TextView addressDetail;
    @Bind(R.id.next_button)
    TextView nextButton;
    /**
     * Only the camera code is an Android permission request code. The other three are values of
     * pendingRequestCode that choose which step requestCameraPermission starts.
     */
    public static final int REQUEST_CODE_CAMERA_PERMISSION = 0x1040;
    public static final int REQUEST_CODE_FRONT = 0x1041;
    public static final int REQUEST_CODE_BACK = 0x1042;
    public static final int REQUEST_CODE_LIVENESS = 0x1043;

    private CardViewPagerAdapter cardViewPagerAdapter;
    /**
     * Latest recognized front and back data. Upload and the result dialogs read them, so they must
     * be set before uploadIdCardImage runs.
     */
    private IDCardDetectModel.FrontInfo frontInfo;
    private IDCardDetectModel.BackInfo backInfo;
    /**
     * Non-empty means that side was recognized. onClick and requestCameraPermission treat it as
     * the progress marker, and a failed upload resets it to null.
     */
    private String frontImageBase64;
    private String backImageBase64;
    private IDCardImgBean idCardImgBean;
    /**
     * Built in initView, so initView must run before any call to requestCameraPermission.
     */
    CommonNormalDialog permissionDialog;
    /**
     * Set just before each requestCameraPermission call and read again when that method is rerun
     * after the permission is granted.
     */
    private int pendingRequestCode;

    @Override
    protected void initTitle() {
        super.initTitle();
        new TitleBuilder(this).withBackIcon().setMiddleTitleText(getString(R.string.activity_label_3_process_identify_new)).setLeftIconListener(view -> onBackPressed());
    }

    private CommonNormalDialog backDialog;

    /**
     * Back never leaves directly. The dialog is built on first use, reused afterwards, and only
     * its confirm button finishes the activity.
     */
    @Override
    public void onBackPressed() {
        if (backDialog == null) {
            backDialog = new CommonNormalDialog(this);
            backDialog.setTv_title("温馨提示");
            backDialog.setTv_tip("您还未完成安全认证流程，确定要退出么？");
            backDialog.setBtn_ok("确定");
            backDialog.setBtn_Cancel("取消");
            backDialog.setOnChoiceListener(new CommonNormalDialog.onChoiceListener() {
                @Override
                public void onConfirm(View view) {
                    backDialog.dismiss();
                    finish();
                }
            });
        }
        backDialog.show();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_identify;
    }


    /**
     * The adapter gets this activity both as context and as click listener, so card taps arrive in
     * onClick.
     */
    @Override
    protected void initView() {
        cardViewPagerAdapter = new CardViewPagerAdapter(this, this);
        vpCardLayout.setAdapter(cardViewPagerAdapter);
        vpCardLayout.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the adapter's highlight in step with the visible card, including page
                // changes made by setCurrentItem after uploads.
                cardViewPagerAdapter.highlightPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        permissionDialog = new CommonNormalDialog(context);
        permissionDialog.setBtn_ok("好的");
        permissionDialog.setTv_tip(getString(R.string.camera_permission_tip));
    }

    @Override
    protected void initData() {
    }

    /**
     * EasyPermissions calls this method again once the permission is granted, and it still sees
     * the same pendingRequestCode, so the intended step resumes.
     */
    @AfterPermissionGranted(REQUEST_CODE_CAMERA_PERMISSION)
    private void requestCameraPermission() {
        String[] CONTACTS_PERMS = {Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(context, CONTACTS_PERMS)) {
            // Enforces the step order. For example, with pendingRequestCode set to
            // REQUEST_CODE_LIVENESS, front stored and back null, only a message asking for the
            // back side appears. A code matching no case, such as the initial 0, does nothing.
            switch (pendingRequestCode) {
                case REQUEST_CODE_FRONT:
                    recognizeIdCard(REQUEST_CODE_FRONT);
                    break;
                case REQUEST_CODE_BACK:
                    if (CommonUtils2.isEmpty(frontImageBase64)) {
                        DialogUtil.showLongMessage(context, "请先拍摄身份证正面");
                    } else {
                        recognizeIdCard(REQUEST_CODE_BACK);
                    }
                    break;
                case REQUEST_CODE_LIVENESS:
                    if (CommonUtils2.isEmpty(frontImageBase64)) {
                        DialogUtil.showLongMessage(context, "请先拍摄身份证正面");
                    } else if (CommonUtils2.isEmpty(backImageBase64)) {
                        DialogUtil.showLongMessage(context, "请先拍摄身份证反面");
                    } else {
                        checkLiveness();
                    }
                    break;
            }
        } else {
            // The listener is reset on each call. The dialog is shown only when not already
            // visible, so repeated taps don't stack dialogs.
            permissionDialog.setOnChoiceListener(view -> {
                permissionDialog.dismiss();
                EasyPermissions.requestPermissions(context, "需要相机权限", REQUEST_CODE_CAMERA_PERMISSION, CONTACTS_PERMS);
            });
            if (!permissionDialog.isShowing()) {
                permissionDialog.show();
            }
        }
    }

    /**
     * 身份证识别
     */
    private void recognizeIdCard(final int requestCode) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("method", "reconginzeIdCard");
        if (requestCode == REQUEST_CODE_FRONT) {
            params.put("side", 1);
        } else if (requestCode == REQUEST_CODE_BACK) {
            params.put("side", 2);
        }
        params.put("spParams", RequestSigner.buildSignedQuery());
        params.put("noEdit", "1");
        BaiduRIM.getInstance().accessRimService(this, params, new RimServiceCallback() {

            @Override
            public void onResult(int code, Map<String, Object> data) {
                if (code == 0) {
                    if (data != null) {
                        String result = (String) data.get("result");
                        String checkMsgSign = (String) data.get("sign");
                        if (!TextUtils.isEmpty(result)) {
                            try {
                                IDCardDetectModel idCardDetectModel = JsonUtils.fromJson(result, IDCardDetectModel.class);
                                handleRecognizeResult(checkMsgSign, idCardDetectModel);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // Counted as success whenever code is 0, even if the result was empty or
                    // failed to parse.
                    SensorsTracker.trackIdCardOcr(requestCode == REQUEST_CODE_FRONT, true, "");
                } else {
                    // With null data the toast reads like "-1:null", since msg stays null.
                    String msg = data == null ? null : (String) data.get("retMsg");
                    Toast.makeText(IdentifyActivityNew.this, code + ":" + msg, Toast.LENGTH_LONG).show();
                    SensorsTracker.trackIdCardOcr(requestCode == REQUEST_CODE_FRONT, false, code + ":" + msg);
                }
            }

        });
    }

    /**
     * check sign
     */
    private void handleRecognizeResult(String sign, IDCardDetectModel idCardDetectModel) {
        String mySign = null;
        if (idCardDetectModel != null && idCardDetectModel.compare != null) {
            IDCardDetectModel.Compare a = idCardDetectModel.compare;
            try {
                String stringA = JsonUtils.toJson(a);
                JSONObject jsonObjectA = new JSONObject(stringA);
                mySign = RequestSigner.md5Sign(jsonObjectA);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // A missing compare section leaves mySign null, so the result is rejected just as a null
        // or mismatched sign is.
        if (sign == null || !sign.equals(mySign)) {
            Log.d("xm", "检验失败");
            DialogUtil.showLongMessage(context, "身份证识别失败，请重新拍摄");
            return;
        }
        Log.d("xm", "检验成功");
        // Front and back are handled independently. A result carrying both sides would store and
        // upload both.
        if (idCardDetectModel != null && idCardDetectModel.scan != null) {
            IDCardDetectModel.ScanResult scanResult = idCardDetectModel.scan;
            if (scanResult.frontInfo != null) {
                frontInfo = scanResult.frontInfo;
                if (frontInfo.image != null) {
                    // The image is loaded from the path in the result, scaled, base64 encoded and
                    // stored before the upload starts. A second tap during the upload is therefore
                    // already refused as "taken".
                    frontImageBase64 = BitmapUtils.encodeBase64(BitmapUtils.scaleBitmap(ImageUtils.getBPfromsdcard(frontInfo.image), 720));
                    uploadIdCardImage(frontImageBase64, "FRONT");
                }
            }
            if (scanResult.backInfo != null) {
                backInfo = scanResult.backInfo;
                if (backInfo.image != null) {
                    backImageBase64 = BitmapUtils.encodeBase64(BitmapUtils.scaleBitmap(ImageUtils.getBPfromsdcard(backInfo.image), 720));
                    uploadIdCardImage(backImageBase64, "BACK");
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 本地身份证识别结果上送
     *
     * @param base64ImgData base64格式身份证影像
     * @param imgType       图片类型
     */
    private void uploadIdCardImage(final String base64ImgData, final String imgType) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("base64ImgData", base64ImgData);
        params.put("ocrImgType", imgType);
        params.put("version", "1");
        if ("FRONT".equals(imgType)) {
            if (frontInfo != null) {
                IdcardOcrResult idcardOcrResult = new IdcardOcrResult();
                idcardOcrResult.setName(frontInfo.name);
                idcardOcrResult.setGender(frontInfo.sex);
                idcardOcrResult.setNation(frontInfo.nation);
                idcardOcrResult.setBirthday(frontInfo.birth);
                idcardOcrResult.setAddress(frontInfo.address);
                idcardOcrResult.setCitizen_id(frontInfo.id_card);
                idcardOcrResult.setName(frontInfo.name);
                params.put("idcardOcrResult", idcardOcrResult);
            }
        } else if ("BACK".equals(imgType)) {
            if (backInfo != null) {
                IdcardOcrResult idcardOcrResult = new IdcardOcrResult();
                idcardOcrResult.setAgency(backInfo.sign_org);
                idcardOcrResult.setValid_date_begin(backInfo.signdate);
                idcardOcrResult.setValid_date_end(backInfo.expdate);
                idcardOcrResult.setNation(frontInfo.nation);
                params.put("idcardOcrResult", idcardOcrResult);
            }
        }

        String saveIdImgUrl = RequestManager.buildUrl(context, ApiUrl.SAVE_ID_IMG_PATH);
        httpClient.postJson(saveIdImgUrl, params, new ToastErrorCallback(context) {
            @Override
            public void onSuccess(String response) {
                // Front success: card 0 shows the image and an uploaded label, the card number is
                // cached, and a dialog lets the user review the recognized data.
                if (imgType.equals("FRONT")) {
                    View view = cardViewPagerAdapter.getViewAt(0);
                    if (view != null) {
                        Bitmap sourceBitmap = BitmapUtils.decodeBase64(frontImageBase64);
                        ((CardViewPagerAdapter.CardViewHolder) view.getTag()).cardImage.setImageBitmap(sourceBitmap);
                        ((CardViewPagerAdapter.CardViewHolder) view.getTag()).descriptionView.setText("已上传");
                    }
                    if (frontInfo != null) {
                        PreferenceCache.getInstance(context).putString2(PreferenceCache.idNo, frontInfo.id_card.trim());
                    }
                    IDCardInformationDialog idCardInformationDialog = new IDCardInformationDialog(context);
                    if (frontInfo != null) {
                        idCardInformationDialog.setInformation(frontInfo);
                        idCardInformationDialog.setOnDialogButtonClickListener(new IDCardInformationDialog.OnDialogButtonClickListener() {
                            @Override
                            public void cancle() {
                                // Retaking works even though frontImageBase64 is still set,
                                // because requestCameraPermission does not check it for
                                // REQUEST_CODE_FRONT.
                                pendingRequestCode = REQUEST_CODE_FRONT;
                                requestCameraPermission();
                            }

                            @Override
                            public void confirm(String name, String card, String address) {
                                //修改识别后的信息
                                PreferenceCache.getInstance(context).putString2(PreferenceCache.custName, name.trim());
                                PreferenceCache.getInstance(context).putString2(PreferenceCache.idNo, card);
                                realNameTv.setText(name);
                                cardIdTv.setText(card);
                                addressDetail.setText(address);
                                updateUserInfo(name, address);
                            }
                        });
                        idCardInformationDialog.show();
                    }
                    // Moves to the back card right away, without waiting for the dialog.
                    vpCardLayout.setCurrentItem(1);
                }
                // Back success: card 1 shows the image and expiry date, then the pager moves to
                // the liveness card.
                if (imgType.equals("BACK")) {
                    View view = cardViewPagerAdapter.getViewAt(1);
                    Bitmap sourceBitmap = BitmapUtils.decodeBase64(backImageBase64);
                    ((CardViewPagerAdapter.CardViewHolder) view.getTag()).cardImage.setImageBitmap(sourceBitmap);
                    if (backInfo != null) {
                        ((CardViewPagerAdapter.CardViewHolder) view.getTag()).descriptionView.setText(String.format("有效期：%s", backInfo.expdate.toString()));
                    }
                    vpCardLayout.setCurrentItem(2);
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                // Clearing the stored image makes onClick accept a new capture of that side.
                if (imgType.equals("FRONT")) {
                    frontImageBase64 = null;
                }
                if (imgType.equals("BACK")) {
                    backImageBase64 = null;
                }
            }
        });

    }

    /**
     * 更新用户信息
     *
     * @param name      姓名
     * @param address   地址
     */
    private void updateUserInfo(final String name, final String address) {
        Map<String, Object> params = RequestManager.createEmptyParams(false);
        params.put("name", name);
        params.put("address", address);
        String url = RequestManager.buildUrl(context, "/credit/identity/mod-info.json");
        httpClient.post(url, params, new ToastErrorCallback(context) {
            @Override
            public void onSuccess(String response) {
                realNameTv.setText(name);
                addressDetail.setText(address);
            }
        });
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    /**
     * Acts only when the permission is permanently denied, offering the app settings screen. The
     * rationale text depends on the request code. Other codes get the builder's default rationale.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            //在list中读取到DENIED权限且被勾选不再提醒，弹出dialog提醒
            AppSettingsDialog.Builder settingsDialogBuilder = new AppSettingsDialog.Builder(this);
            settingsDialogBuilder.setPositiveButton("去设置");
            settingsDialogBuilder.setNegativeButton("取消");
            settingsDialogBuilder.setTitle("温馨提示");
            if (requestCode == REQUEST_CODE_CAMERA_PERMISSION) {
                settingsDialogBuilder.setRationale(getString(R.string.permission_tip, "相机"));
            }
            if (requestCode == 1033) {
                settingsDialogBuilder.setRationale(getString(R.string.permission_alert, "电话"));
            }
            settingsDialogBuilder.build().show();
        }
    }

    /**
     * Forwards the result to EasyPermissions. It then calls onPermissionsGranted or
     * onPermissionsDenied and reruns methods annotated with the granted code.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Positions match pager cards 0 to 2. Front and back refuse a second capture. Liveness always
     * proceeds and relies on requestCameraPermission to check the order.
     */
    @Override
    public void onClick(int position) {
        switch (position) {
            case 0:
                //拍摄身份证正面
                if (CommonUtils2.isEmpty(frontImageBase64)) {
                    pendingRequestCode = REQUEST_CODE_FRONT;
                    requestCameraPermission();
                } else {
                    DialogUtil.showLongMessage(context, "正面已经拍过");
                }
                break;
            case 1:
                //拍摄身份证背面
                if (CommonUtils2.isEmpty(backImageBase64)) {
                    pendingRequestCode = REQUEST_CODE_BACK;
                    requestCameraPermission();
                } else {
                    DialogUtil.showLongMessage(context, "身份证反面已经拍过");
                }
                break;
            case 2:
                //拍摄人脸
                pendingRequestCode = REQUEST_CODE_LIVENESS;
                requestCameraPermission();
                break;
        }
    }

    /**
     * 启动活体识别
     */
    private void checkLiveness() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("method", "startLivenessRecognize");
        params.put("recogType", "certinfo");
        params.put("realName", realNameTv.getText().toString().trim());
        params.put("idCardNo", cardIdTv.getText().toString().trim());
        params.put("exuid", CommonUtils2.getExuid(this));
        // Unlike recognizeIdCard, the signed parameters here come from buildSignedBody(null).
        params.put("spParams", RequestSigner.buildSignedBody(null));
        BaiduRIM.getInstance().accessRimService(this, params, new RimServiceCallback() {

            @Override
            public void onResult(int code, Map<String, Object> data) {
                if (code == 0) {
                    if (data != null) {
                        String result = (String) data.get("result");
                        try {
                            JSONObject exJson = new JSONObject(result);
                            String faceId = exJson.optString("faceid");
                            String isFake = exJson.optString("isfake");
                            String callbackKey = exJson.optString("callbackkey");
                            String imgDigests = exJson.optString("imgdigests");
                            String faceImage = exJson.optString("faceimage");
                            // The callbackkey from the result is what the server check uses to
                            // continue the flow.
                            verifyLiveness(callbackKey);
                            SensorsTracker.trackFaceRecognition(true, "");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                } else {
                    if (data != null) {
                        // Code -204 shows the SDK message as is. Other codes get a failure prefix.
                        // A failure with null data shows nothing and is not tracked.
                        if (-204 == code) {
                            Toast.makeText(IdentifyActivityNew.this, String.format("%s", data.get("retMsg")), Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(IdentifyActivityNew.this, String.format("活体识别失败(%s)", code + ":" + data.get("retMsg")), Toast.LENGTH_LONG).show();
                        }

                        SensorsTracker.trackFaceRecognition(false, String.format("活体识别失败(%s)", code + ":" + data.get("retMsg")));
                    }
                }
            }

        });
    }

    /**
     * 用活体识别返回的callbackKey校验人脸
     */
    private void verifyLiveness(String callbackKey) {
        Map<String, Object> params = new HashMap<>();
        params.put("callbackKey", callbackKey);
        params.put("exuid", CommonUtils2.getExuid(this));

        String saveIdImgUrl = RequestManager.buildUrl(this, ApiUrl.FACE_PAIR_PATH);
        httpClient.post(saveIdImgUrl, params, new ToastErrorCallback(this) {
            @Override
            public void onError(String msg) {
                super.onError(msg);
                // Drops a leading "code…," part: "code:1001,face mismatch" becomes "face
                // mismatch". With no comma, indexOf gives -1 and substring(0) keeps the whole
                // text.
                msg = msg.startsWith("code") ?  msg.substring(msg.indexOf(",") + 1) : msg;
                showError(msg);
            }

            @Override
            public void onSuccess(String response) {
                onVerifySuccess();
            }
        }, true);
    }

    private void showError(String msg) {
        // An empty message falls back to a generic prompt to retry the movement.
        DialogUtil.showLongMessage(context, CommonUtils2.isEmpty(msg) ? "您的动作不规范，请重试" : msg);
    }

    private void onVerifySuccess() {
        submitCustomerInfo();
    }

    /**
     * 神策上报用户基本信息，决定跳转界面
     */
    private void submitCustomerInfo() {
        String url = RequestManager.buildUrl(this, "/sensors/custInfo.json");
        HashMap<String, String> params = new HashMap<>();
        httpClient.postJson(url, params, new ToastErrorCallback(this) {
            @Override
            public void onError(String msg) {
                super.onError(msg);
                StatusRouteActivity.routeByPage(IdentifyActivityNew.this);   // 走到这一步就是表示验证成功
            }

            @Override
            public void onSuccess(String response) {
                if (!TextUtils.isEmpty(response)) {
                    ProfileBean profileBean = JsonUtils2.fromJson2(response, ProfileBean.class);
                    if (profileBean != null) {
                        String gender = profileBean.getGender();
                        int yearOfBirth = profileBean.getYearOfBirth();
                        String birthday = profileBean.getBirthday();


                        // Only present fields are sent. For example, gender "M", yearOfBirth 0 and
                        // an empty birthday give {"gender":"M"}.
                        JSONObject object = new JSONObject();
                        try {
                            if (!TextUtils.isEmpty(gender)) {
                                object.put("gender", gender);
                            }
                            if (yearOfBirth != 0) {
                                object.put("yearOfBirth", yearOfBirth);
                            }
                            if (!TextUtils.isEmpty(birthday)) {
                                object.put("birthday", birthday);
                            }
                            SensorsTracker.profileSet2(object);
                        } catch (JSONException e) {
                            // Whatever fields were added before the exception are still sent.
                            e.printStackTrace();
                            SensorsTracker.profileSet2(object);
                        }

                    }
                }
                StatusRouteActivity.routeByPage(IdentifyActivityNew.this);   // 走到这一步就是表示验证成功
            }
        }, false);
    }
}
