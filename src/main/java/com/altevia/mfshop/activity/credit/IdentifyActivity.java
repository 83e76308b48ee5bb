/*
 * Runs a three-step identity check: photograph the front of the ID card, then the back, then a
 * live face check. A tap records a capture code and calls openCamera, which checks camera
 * permission and starts the screen for that step. The front capture comes back as an IDCardImgBean
 * EventBus event, and the back capture and the face result come back through onActivityResult.
 * Each card image is sent as Base64 to the OCR endpoint, and the recognised name, ID number or
 * expiry is shown. The stored Base64 strings gate the order: back needs front, face needs both,
 * and an OCR error clears them.
 */
package com.altevia.mfshop.activity.credit;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.altevia.base.AbsBaseActivity;
import com.altevia.global.ApiConfig;
import com.altevia.mfshop.R;
import com.altevia.mfshop.bean.credit.IDCardImgBean;
import com.altevia.mfshop.bean.credit.IDCardOcrBean;
import com.altevia.utils.common.BitmapUtils;
import com.altevia.utils.common.LogUtils;
import com.altevia.utils.common.PreferenceCache;
import com.altevia.utils.common.StringUtils;
import com.altevia.utils.common.ToastUtil;
import com.altevia.utils.http.JsonUtils2;
import com.altevia.utils.net.HttpUtil;
import com.altevia.utils.net.RequestCallback;
import com.altevia.view.TitleBuilder;
import com.altevia.view.dialog.CallServiceDialog;
import com.altevia.view.dialog.CommonNormalDialog;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class IdentifyActivity extends AbsBaseActivity implements EasyPermissions.PermissionCallbacks {

    @Bind(R.id.iv_card)
    ImageView ivCard;
    @Bind(R.id.tv_card_positive)
    TextView tvCardPositive;
    @Bind(R.id.tv_card_positive_detail)
    TextView tvCardPositiveDetail;
    @Bind(R.id.iv_card_back)
    ImageView ivCardBack;
    @Bind(R.id.tv_card_back)
    TextView tvCardBack;
    @Bind(R.id.iv_face)
    ImageView ivFace;
    /**
     * Holds the step tapped last (4161 front, 4162 back, 4163 face). It must be set before
     * openCamera runs, because that method is also re-run by EasyPermissions after a camera grant
     * and reads this value then.
     */
    private int captureCode;
    /**
     * Last front capture from the EventBus. It is kept so the front OCR success can redraw that
     * image with its face rectangle.
     */
    private IDCardImgBean cardImgBean;
    /**
     * Set in CaptureFinish and cleared on a front OCR error. A non-empty value unlocks the back
     * and face steps and is the image sent to LiveCompareActivity.
     */
    private String frontImageBase64;
    /**
     * Holds the Base64 text of the scaled back image, not a file path. Cleared on a back OCR
     * error, and it must be non-empty before the face step can start.
     */
    private String backImagePath;

    CallServiceDialog callServiceDialog;
    CommonNormalDialog commonDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.identify_activity;
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        new TitleBuilder(this).withBackIcon()
                .setMiddleTitleText("高级实名")
                .setRightIcon(R.mipmap.icon_kf_normal)
                .setRightIconListener(v -> {
                    // With no stored service number the icon does nothing. The dialog is created
                    // once on the first tap and reused after that.
                    if (StringUtils.isEmpty(PreferenceCache.getInstance(context).getString("service_tel", ""))) {
                        return;
                    }
                    if (callServiceDialog == null) {
                        callServiceDialog = new CallServiceDialog(context);
                        callServiceDialog.setOnClickListener(v1 -> callService());
                    }
                    callServiceDialog.show();
                });
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initDialogs() {
        // Paired with the unregister in onDestroy. Without this, CaptureFinish never receives the
        // front card capture.
        EventBus.getDefault().register(this);

        // This dialog explains why the camera is needed. Its button action is set each time in
        // openCamera.
        commonDialog = new CommonNormalDialog(context);
        commonDialog.setBtn_ok("好的");
        commonDialog.setTv_tip(getString(R.string.camera_permission_tip));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.iv_card, R.id.iv_card_back, R.id.iv_face})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_card:
                captureCode = 4161;
                openCamera();
                break;
            case R.id.iv_card_back:
                captureCode = 4162;
                openCamera();
                break;
            case R.id.iv_face:
                captureCode = 4163;
                openCamera();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without an Intent is ignored entirely, whatever the codes.
        if (data == null) return;
        Bitmap bitmap;
        // Dispatch is on resultCode, not requestCode. The back capture returns 40002, and
        // LiveCompareActivity returns 40003 on both success and failure.
        switch (resultCode) {
            case 40002:
                String imagePath = data.getStringExtra("ImgPath");
                // If no path comes back, backImagePath keeps whatever it held before, and that
                // value is uploaded as it is.
                if (StringUtils.isNotEmpty(imagePath)) {
                    bitmap = BitmapUtils.decodeFile(imagePath);
                    bitmap = BitmapUtils.scale(bitmap, 720);
                    backImagePath = BitmapUtils.toBase64(bitmap);
                }
                uploadCardImage(backImagePath, "BACK");
                break;
            case 40003:
                //活体检测页面返回
                String isAlive = data.getStringExtra("isAlive");
                String msg = data.getStringExtra("msg");
                LogUtils.d("isAlive : " + isAlive);
                // Boolean.valueOf ignores case and returns false for null. So "TRUE" from
                // LiveCompareActivity routes onward, and "FALSE" shows msg, or the default hint
                // when msg is empty.
                if (Boolean.valueOf(isAlive)) {
                    StatusRouteActivity.routeByPage(context);
                } else {
                    ToastUtil.showShortToast(context, StringUtils.isEmpty(msg) ? "您的动作不规范，请重试" : msg);
                }
                break;
        }
    }

    /**
     * 上传身份证相关图片（正面或反面）
     */
    private void uploadCardImage(String imageBase64, final String imageType) {
        HashMap<String, String> map = new HashMap<>();
        map.put("base64ImgData", imageBase64);
        map.put("ocrImgType", imageType);
        String url = HttpUtil.getUrl(context, ApiConfig.IDCARD_OCR);
        httpUtil.post(url, map, new RequestCallback(context) {
            @Override
            public void onSuccess(String data) {
                IDCardOcrBean resultBean = JsonUtils2.fromJson(data, IDCardOcrBean.class);
                // An unparseable response is ignored, so the stored Base64 stays and the next step
                // is not blocked.
                if (resultBean == null) return;
                if (imageType.equals("FRONT")) {
                    // The front view is rebuilt from cardImgBean, not from the uploaded string.
                    // CaptureFinish sets that bean before uploading, so it matches this request.
                    ivCard.setImageBitmap(drawFaceRect(cardImgBean));
                    tvCardPositive.setText(String.format("姓名：%s", resultBean.getName()));
                    tvCardPositiveDetail.setText(String.format("身份证号：%s", resultBean.getIdNo()));
                }
                if (imageType.equals("BACK")) {
                    // The back preview is decoded from the same Base64 that was uploaded.
                    Bitmap bitmap = BitmapUtils.fromBase64(backImagePath);
                    ivCardBack.setImageBitmap(bitmap);
                    // Expects compact digits, e.g. "20301231". Inserting at 4 gives "2030/1231",
                    // then at 7 gives "2030/12/31". Values shorter than 6 characters are shown as is.
                    StringBuilder stringBuilder = new StringBuilder(resultBean.getIdBackOverDate() == null ? "" : resultBean.getIdBackOverDate());
                    if (stringBuilder.length() >= 6) {
                        stringBuilder.insert(4, "/");
                        stringBuilder.insert(7, "/");
                    }
                    tvCardBack.setText(String.format("有效期：%s", stringBuilder.toString()));
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                // Clearing the stored image makes openCamera refuse the later steps until this
                // side is captured again.
                if (imageType.equals("FRONT")) {
                    frontImageBase64 = null;
                }
                if (imageType.equals("BACK")) {
                    backImagePath = null;
                }
            }
        });
    }

    /**
     * The annotation code matches the requestPermissions code below, so EasyPermissions calls this
     * method again once CALL_PHONE is granted. ACTION_CALL dials the stored number straight away
     * instead of opening the dialer.
     */
    @AfterPermissionGranted(0x409)
    public void callService() {
        String[] perms = {Manifest.permission.CALL_PHONE};
        if (EasyPermissions.hasPermissions(context, perms)) {
            String tel = PreferenceCache.getInstance(context).getString("service_tel", "");
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tel));
            startActivity(intent);
        } else {
            EasyPermissions.requestPermissions(context,
                    getString(R.string.tel_permission_alert),
                    0x409, perms);
        }
    }

    @AfterPermissionGranted(4160)
    private void openCamera() {
        String[] perms = {Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(context, perms)) {
            switch (captureCode) {
                case 4161:
                    Intent intent = new Intent(context, SampleImageCaptureActivity.class);
                    intent.putExtra("capture_mode", 0);
                    startActivity(intent);
                    break;
                case 4162:
                    if (StringUtils.isEmpty(frontImageBase64)) {
                        ToastUtil.showShortToast(context, "请先拍摄身份证正面");
                        return;
                    }
                    Intent intent1 = new Intent(context, CameraActivity.class);
                    intent1.putExtra("type", 4012);
                    startActivityForResult(intent1, 4012);
                    break;
                case 4163:
                    //活体检测
                    if (StringUtils.isEmpty(frontImageBase64)) {
                        ToastUtil.showShortToast(context, "请先拍摄身份证正面");
                        return;
                    }
                    if (StringUtils.isEmpty(backImagePath)) {
                        ToastUtil.showShortToast(context, "请先拍摄身份证反面");
                        return;
                    }
                    Intent faceDetect = new Intent(context, LiveCompareActivity.class);
                    faceDetect.putExtra("imgBase64", frontImageBase64);
                    startActivityForResult(faceDetect, 0);
                    break;
            }
        } else {
            // Without permission, the explanation dialog is shown first and its button requests
            // CAMERA under code 4160. After a grant, the annotation re-runs this method with the
            // same captureCode.
            commonDialog.setOnChoiceListener(view -> {
                commonDialog.dismiss();
                EasyPermissions.requestPermissions(context, "需要相机权限", 4160, perms);
            });
            // The show is skipped while the dialog is already open, so repeated taps do not stack
            // dialogs.
            if (!commonDialog.isShowing()) commonDialog.show();
        }
    }

    /**
     * Delivered on the main thread. It stores the capture, encodes its raw bytes as Base64 with no
     * line breaks, and uploads them as FRONT. Setting frontImageBase64 here, before the OCR
     * result, is what unlocks the back step.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CaptureFinish(IDCardImgBean bean) {
        this.cardImgBean = bean;
        frontImageBase64 = Base64.encodeToString(bean.getImageContent(), Base64.NO_WRAP);
        uploadCardImage(frontImageBase64, "FRONT");
    }


    /**
     * Decodes the captured bytes. When a face rectangle is present, it copies the bitmap into a
     * mutable ARGB_8888 bitmap, because a Canvas cannot draw on a decoded immutable one. It then
     * outlines the rectangle in black with a 10 px stroke. The rectangle is turned into a Rect
     * through its flattened string form.
     */
    private Bitmap drawFaceRect(IDCardImgBean bean) {
        Bitmap idCardBitmap = null;
        byte[] buf = bean.getImageContent();
        boolean ret = bean.getFaceRect() != null;
        idCardBitmap = BitmapFactory.decodeByteArray(buf, 0, buf.length);
        if (ret) {
            idCardBitmap = idCardBitmap.copy(Bitmap.Config.ARGB_8888, true);
            Canvas canvas = new Canvas(idCardBitmap);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.BLACK);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(10.0f);
            canvas.drawRect(Rect.unflattenFromString(bean.getFaceRect().a.flattenToString()), paint);
        }
        return idCardBitmap;
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only permanently denied permissions get the settings dialog, and the rationale is chosen
        // by request code: 4160 for the camera, 0x409 for the phone. Ordinary denials do nothing.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            AppSettingsDialog.Builder builder = new AppSettingsDialog.Builder(this);
            builder.setPositiveButton("去设置");
            builder.setNegativeButton("取消");
            builder.setTitle("温馨提示");
            if (requestCode == 4160)
                builder.setRationale(getString(R.string.permission_tip, "相机"));
            if (requestCode == 0x409)
                builder.setRationale(getString(R.string.permission_alert, "电话"));
            AppSettingsDialog appSettingsDialog = builder.build();
            appSettingsDialog.show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions is what triggers the callbacks above and the
        // @AfterPermissionGranted methods.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
