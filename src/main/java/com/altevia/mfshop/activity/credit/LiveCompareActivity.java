/*
 * Runs the SDK liveness check, then compares the captured face with the ID card front from
 * IdentifyActivity and saves the outcome. On detection success, the result is encoded and posted
 * with the card image to the face compare endpoint. Its facebag and rounded similarity are then
 * posted to the save endpoint, and only after that does the screen finish with isAlive TRUE.
 * Detection, compare and save failures all end in finishWithError, which returns the same result
 * code with isAlive FALSE. An init error only shows a toast. Pending requests are cancelled on
 * destroy.
 */
package com.altevia.mfshop.activity.credit;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import com.altevia.global.ApiConfig;
import com.altevia.mfshop.bean.credit.CompareResult;
import com.altevia.mfshop.bean.credit.FacePairResult;
import com.altevia.utils.common.LogUtils;
import com.altevia.utils.common.PreferenceCache;
import com.altevia.utils.common.StringUtils;
import com.altevia.utils.net.HttpUtil;
import com.altevia.utils.http.JsonUtils2;
import com.altevia.utils.net.RequestCallback;

import java.util.HashMap;
import java.util.Map;

/*活体检测界面*/
public class LiveCompareActivity extends LivenessDetectionMainActivity {

    public static final String TAG = LiveCompareActivity.class.getSimpleName();
    private HttpUtil httpClient;
    private PreferenceCache preferences;
    /**
     * faceBag and similarityScore are filled in by the compare callback before submitCompareResult
     * reads them.
     */
    private String faceBag;
    private String similarityScore;
    private String idCardBase64;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        httpClient = HttpUtil.getInstance(this);
        preferences = PreferenceCache.getInstance(this);
        // May be null when the extra is missing. onDetectionSuccess checks for that before
        // comparing.
        idCardBase64 = getIntent().getStringExtra("imgBase64");
    }

    @Override
    public void startDetection() {
        super.startDetection();
        super.startVerification();
    }

    @Override
    public void onInitError(Throwable throwable) {
        super.onInitError(throwable);
        Log.e(TAG, "无法初始化活体检测...", throwable);
        Toast.makeText(this, "无法初始化活体检测", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onDetectionSuccess(com.oliveapp.face.livenessdetectorsdk.b.c.d result) {
        super.onDetectionSuccess(result);
        String verificationBase64 = Base64.encodeToString(result.b, Base64.NO_WRAP);
        // Without the card image there is nothing to compare against, so the screen closes without
        // setting a result.
        if (idCardBase64 == null || verificationBase64 == null) {
            Toast.makeText(this, "未获得身份信息 请重试", Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        compareFace(verificationBase64);
    }

    /**
     * 提交人脸比对结果
     */
    private void submitCompareResult() {
        Map<String, Object> params = new HashMap<>();
        params.put("faceBag", faceBag);
        // The status is always 1 here, because this call is reached only after a successful
        // compare.
        params.put("faceCompareStatus", 1);
        params.put("liveCompareValue", similarityScore);

        String url = HttpUtil.getUrl(this, ApiConfig.SAVE_FACE_COMPARE);
        httpClient.postJson(url, params, new RequestCallback(this) {
            @Override
            public void onSuccess(String data) {
                Intent intent = new Intent(LiveCompareActivity.this, IdentifyActivity.class);
                intent.putExtra("isAlive", "TRUE");
                intent.putExtra("compareValue", similarityScore);
                setResult(40003, intent);
                finish();
            }

            @Override
            public void onError(String message) {
                super.onError(message);
                String msg = message;
                // Server errors of the form "code...,text" are cut after the first comma. For
                // example, "code 500,busy" becomes "busy". A message with no comma stays whole,
                // because indexOf gives -1 and substring(0) is used.
                if (message.startsWith("code")) {
                    msg = msg.substring(message.indexOf(",") + 1);
                }
                finishWithError(msg);
            }
        });
    }

    @Override
    public void onDetectionFailed(int type, com.oliveapp.face.livenessdetectorsdk.b.c.d result) {
        super.onDetectionFailed(type, result);
        // Waits 500 ms, then fails with a null message, so IdentifyActivity shows its default
        // retry hint.
        new Handler().postDelayed(() -> finishWithError(null), 500);
    }

    private void compareFace(String verificationString) {
        LogUtils.d("idbaseValue : " + idCardBase64.length() + "  verificationPackage : " + verificationString.length());
        Map<String, String> params = new HashMap<>();
        params.put("idbase64", idCardBase64);
        params.put("facebase64", verificationString);
        params.put("bustype", "DEMOSHOP");

        String url = HttpUtil.getUrl(this, ApiConfig.FACE_COMPARE);
        httpClient.post(url, params, new RequestCallback(this) {
            @Override
            public void onSuccess(String data) {
                CompareResult compareResult = JsonUtils2.fromJson(data, CompareResult.class);
                // The pair result arrives as a JSON string inside the response and is parsed a
                // second time.
                FacePairResult pairResult = JsonUtils2.fromJson(compareResult.getFacePairResult(), FacePairResult.class);
                if (pairResult == null || StringUtils.isEmpty(compareResult.getFacebag())) {
                    finishWithError("咦，奇怪了，怎么跟本人不像了呢?请再重新尝试一次吧");
                    return;
                }
                double pair_verify_similarity = pairResult.getPair_verify_similarity();
                LogUtils.d("相似度" + pair_verify_similarity + "%");
                // The similarity is rounded to a whole number before saving. For example, 87.6
                // becomes 88 and is stored as "88".
                similarityScore = String.valueOf(Math.round(pair_verify_similarity));
                faceBag = compareResult.getFacebag();
                submitCompareResult();
            }

            @Override
            public void onError(String message) {
                LogUtils.d("onError : " + message);
                String msg = message;
                if (message.startsWith("code")) {
                    msg = msg.substring(message.indexOf(",") + 1);
                }
                finishWithError(msg);
            }
        });
    }

    /**
     * Returns result 40003 on failure just as on success. IdentifyActivity reads only isAlive and
     * msg from the extras.
     */
    private void finishWithError(String msg) {
        Intent intent = new Intent(this, IdentifyActivity.class);
        intent.putExtra("isAlive", "FALSE");
        intent.putExtra("compareValue", "0");
        intent.putExtra("msg", msg);
        setResult(40003, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling prevents request callbacks from calling setResult or finish after the screen
        // is gone.
        httpClient.cancelAll();
    }
}
