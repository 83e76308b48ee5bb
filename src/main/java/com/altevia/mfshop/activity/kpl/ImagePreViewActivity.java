/*
 * Shows a full-screen, swipeable preview of image paths passed in the launching Intent, opened at
 * a chosen position, with a "current/total" counter in the title bar. launch puts the paths and
 * the start index into the Intent. initView reads them back, hands the paths to
 * ImageDetailPagerAdapter and registers the activity as page listener, so onPageSelected keeps
 * currentIndex and the counter in step with swipes. onClick only reports the click to the
 * analytics aspect.
 */
package com.altevia.mfshop.activity.kpl;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.altevia.base.AbsBaseActivity;
import com.altevia.mfshop.R;
import com.altevia.view.HackyViewPager;
import com.altevia.view.TitleBuilder;

import java.util.Arrays;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ImagePreViewActivity extends AbsBaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    //图片路径的key
    public static final String imagesKey = "bundle_key_images";
    //当前索引的key
    private static final String indexKey = "bundle_key_index";

    private String[] images;
    /**
     * Start position from the Intent, 0 when the extra is absent; only launch can set it, since
     * indexKey is private.
     */
    private int index;
    private int currentIndex = 0;
    private TitleBuilder titleBuilder;
    private ImageDetailPagerAdapter pagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_preview;
    }

    @Override
    protected void initView() {
        setFullScreen(true);

        //获取传递过来的参数
        images = this.getIntent().getStringArrayExtra(imagesKey);
        index = this.getIntent().getIntExtra(indexKey, 0);

        HackyViewPager viewPager = (HackyViewPager) findViewById(R.id.view_pager);
        pagerAdapter = new ImageDetailPagerAdapter(getSupportFragmentManager(), Arrays.asList(images));
        viewPager.setAdapter(pagerAdapter);

        //更新下标
        viewPager.addOnPageChangeListener(this);
        viewPager.setCurrentItem(index);
        // Called directly so currentIndex and the title match the start page without waiting for a
        // pager callback.
        onPageSelected(index);

        // Needed because onPageSelected leaves the title alone for a single image; e.g. index 2 of
        // 5 images gives "3/5", and one image gives "1/1". titleBuilder must already exist here,
        // created in initTitle.
        titleBuilder.setMiddleTitleText(String.format("%d/%d", (index + 1), images.length));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initTitle() {
        super.initTitle();
        titleBuilder = new TitleBuilder(this).setMiddleTitleText("")
                .withBackIcon();
    }

    /**
     * 打开图片查看器
     */
    public static void launch(Context context, int position, String[] images) {
        Intent intent = new Intent(context, ImagePreViewActivity.class);
        intent.putExtra(imagesKey, images);
        intent.putExtra(indexKey, position);
        context.startActivity(intent);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        currentIndex = position;
        if (images != null && images.length > 1 && titleBuilder != null) {
            titleBuilder.setMiddleTitleText(String.format("%d/%d", (currentIndex + 1), images.length));
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private static JoinPoint.StaticPart live_center_show_QR_code_click_J$point = null;

    private static void initJoinPoints() {
        Factory factory = new Factory("ImagePreViewActivity.java",
                ImagePreViewActivity.class);
        live_center_show_QR_code_click_J$point =
                factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.altevia.mfshop.activity.kpl.ImagePreViewActivity",
                        "android.view.View", "v", "", "void"), 98);
    }

    static {
        initJoinPoints();
    }

    @Override
    public void onClick(View v) {
        try {
            // Builds a join point for this click, carrying the activity and the clicked view, and
            // passes it to the analytics click aspect; nothing else happens on click.
            JoinPoint joinPoint = Factory.makeJP(live_center_show_QR_code_click_J$point, this, this, v);
            ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
        } catch (Throwable throwable) {
            // Any throwable from the aspect propagates as-is, checked ones included, without being
            // wrapped.
            throw rethrow(throwable);
        }
    }

    //不声明受检异常，原样重新抛出
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
