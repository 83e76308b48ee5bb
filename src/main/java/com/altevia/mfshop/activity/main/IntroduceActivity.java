/*
 * Shows a three-page swipeable introduction whose indicator dots follow the selected page and
 * whose close button appears only on the last page. Each time the screen resumes, a four-second
 * countdown restarts and fills the circular progress view, which becomes tappable in its final
 * seconds. The close button and that tap hand control to login methods of the base class. The
 * countdown is cancelled before each restart and on destroy.
 */
package com.altevia.mfshop.activity.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.altevia.mfshop.R;
import com.altevia.mfshop.activity.login.BaseLoginActivity;
import com.altevia.view.CircleProgressView;

import java.util.ArrayList;
import java.util.List;

public class IntroduceActivity extends BaseLoginActivity {

    @Bind(R.id.intr_viewpager)
    ViewPager intrViewpager;
    @Bind(R.id.intr_view1)
    View intrView1;
    @Bind(R.id.intr_view2)
    View intrView2;
    @Bind(R.id.intr_view3)
    View intrView3;
    @Bind(R.id.intr_btn_close)
    Button intrBtnClose;
    @Bind(R.id.cpv)
    CircleProgressView cpv;
    /**
     * Image ids in page order; the array's length decides which position counts as the last page.
     */
    private int[] guideImages = {
            R.mipmap.ydy_1, R.mipmap.ydy_2, R.mipmap.ydy_3
    };
    private CountDownTimer countDownTimer;
    /**
     * Filled in initData in the same order as guideImages, so a page position indexes its dot
     * directly.
     */
    private List<View> dotViews = new ArrayList<View>();
    private int currentPage = 0;
    private int elapsedTime = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.introduce_activity;
    }

    @Override
    protected void initData() {
        dotViews.add(intrView1);
        dotViews.add(intrView2);
        dotViews.add(intrView3);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cancelling the earlier timer first keeps two countdowns from ticking into the same
        // progress view after a pause and resume.
        if (countDownTimer != null) countDownTimer.cancel();
        elapsedTime = 0;
        // Ticks come about once a second over four seconds: the first tick sees about 4000 ms left
        // and sets progress 1000, and the third sees about 2000 ms left, sets 3000 and attaches
        // the click listener.
        countDownTimer = new CountDownTimer(4000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                elapsedTime += 1000;
                if (cpv != null) cpv.setProgress(elapsedTime);
                // the progress view becomes clickable once two seconds or less remain
                if (millisUntilFinished <= 2000) {
                    cpv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onLoginFailed();
                        }
                    });
                }
            }

            @Override
            public void onFinish() {
            }
        };
        countDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) countDownTimer.cancel();
    }

    @Override
    protected void initView() {
        IntroducePagerAdapter adapter = new IntroducePagerAdapter(this, guideImages, getIntent());
        intrViewpager.setAdapter(adapter);
        intrViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The old page's dot is reset before currentPage moves on, so only one dot shows
                // as selected.
                updateDots(currentPage, position);
                currentPage = position;
                // With three images, this shows the close button only at position 2.
                if (position == guideImages.length - 1) {
                    intrBtnClose.setVisibility(View.VISIBLE);
                }else{
                    intrBtnClose.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        intrBtnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (autoLogin){
                    doLogin();
                }else{
                    skipLogin();
                }
            }
        });
    }

    /**
     * A negative index skips that dot's update.
     */
    private void updateDots(int pre, int current) {
        if (pre >= 0) dotViews.get(pre).setBackgroundResource(R.drawable.shape_dotted_normal);
        if (current >= 0)
            dotViews.get(current).setBackgroundResource(R.drawable.shape_dotted_select);
    }

    public static void start(Context context) {
        Intent intro = new Intent();
        intro.setClass(context, IntroduceActivity.class);
        // This flag marks the launch as not coming from the user, so the activity being paused
        // does not get its user-leave-hint callback.
        intro.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        context.startActivity(intro);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
