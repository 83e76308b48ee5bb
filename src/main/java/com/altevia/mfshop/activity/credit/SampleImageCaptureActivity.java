/*
 * Hosts a face-SDK image-capture fragment and hands the captured image to the rest of the app.
 * onCreate sets up the SDK's package name before the layout is inflated, then initCaptureFragment
 * reuses a fragment found by tag or adds a new one, and registers this activity as its callback.
 * When the callback delivers bytes, they are wrapped in an IDCardImgBean, posted on the default
 * EventBus and the activity finishes, so the receiver must already be registered on EventBus.
 */
package com.altevia.mfshop.activity.credit;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.text.format.Formatter;
import android.util.Log;

import com.oliveapp.camerasdk.utils.PackageNameManager;
import com.oliveapp.face.livenessdetectionviewsdk.imagecapturer.CaptureImageFragment;
import com.altevia.mfshop.R;
import com.altevia.mfshop.bean.credit.IDCardImgBean;
import com.altevia.utils.common.LogUtils;

public class SampleImageCaptureActivity extends Activity
        implements com.oliveapp.face.livenessdetectionviewsdk.imagecapturer.a_2 {

    public static final String TAG = SampleImageCaptureActivity.class.getSimpleName();

    private CaptureImageFragment captureFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The package name is set only when this check is false; the value read back afterwards
        // goes to PackageNameManager either way.
        if (!com.oliveapp.face.livenessdetectorsdk.d.b.d.b()) {
            com.oliveapp.face.livenessdetectorsdk.d.b.d.a(getPackageName());
        }
        PackageNameManager.setPackageName(com.oliveapp.face.livenessdetectorsdk.d.b.d.a());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sample_image_capture_activity);

        initCaptureFragment();
    }

    private void initCaptureFragment() {
        FragmentManager fm = getFragmentManager();
        // Looking up by tag reuses a fragment the FragmentManager restored after recreation, so a
        // second copy is not added.
        CaptureImageFragment captureFragment = (CaptureImageFragment) fm.findFragmentByTag(CaptureImageFragment.a);
        if (captureFragment == null) {
            // getExtras() is dereferenced directly, so the launching intent must carry extras; a
            // missing capture_mode gives 0.
            int captureMode = getIntent().getExtras().getInt("capture_mode", 0);
            captureFragment = CaptureImageFragment.a(com.oliveapp.face.livenessdetectorsdk.a.a_2.a(), captureMode);
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(R.id.imageCaptureMainLayout, captureFragment, CaptureImageFragment.a);
            ft.commit();
        }
        else {
            if(captureFragment.isAdded())
                Log.i(TAG, "user image register fragment already attached");
        }

        // Runs on both branches, so a restored fragment also reports to this new activity
        // instance.
        captureFragment.a(this, this);

        this.captureFragment = captureFragment;
    }

    @Override
    public void a(byte[] imgBytes, com.oliveapp.face.livenessdetectorsdk.d.a.a_2 captureResult) {

        LogUtils.d("照片大小"+ Formatter.formatFileSize(this, imgBytes.length));
        IDCardImgBean imgBean = new IDCardImgBean(imgBytes, captureResult);
        // The result leaves only through EventBus, not setResult, and finish() follows so the
        // screen closes after one capture.
        org.greenrobot.eventbus.EventBus.getDefault().post(imgBean);
        finish();
    }
}
