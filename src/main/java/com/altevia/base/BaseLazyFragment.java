/*
 * Base fragment that puts off its data load and reports page views and lifecycle calls to
 * analytics. onActivityCreated and the first setUserVisibleHint(true) both call lazyLoad, and
 * loadData runs only from the second such call on, so it waits until both have happened. After
 * that, later hint changes and resumes drive onVisible and onInvisible. onCreateView, onResume and
 * setUserVisibleHint each build an AspectJ join point and hand it to the FragmentAspectj analytics
 * aspect, while onResume and onPause send page start and end events under pageName. EventBus
 * registration spans onCreate to onDestroy when isEventBusEnabled returns true.
 */
package com.altevia.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sensorsdata.analytics.android.runtime.FragmentAspectj;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 懒加载的fragment基类, 配合滑动标签使用
 */
public abstract class BaseLazyFragment extends Fragment {


    /**
     * Each instance's own simple class name, set in onCreate; the page start and end events report
     * it.
     */
    protected String pageName = null;
    protected static String placeholderTag;
    /**
     * Static join-point descriptions built once in the static initializer; each call pairs one
     * with its current arguments through Factory.makeJP.
     */
    private static JoinPoint.StaticPart onCreateViewStaticPart = null;
    private static JoinPoint.StaticPart onResumeStaticPart = null;
    private static JoinPoint.StaticPart setUserVisibleHintStaticPart = null;
    /**
     * Screen metrics of the default display, filled in onViewCreated; they stay zero until a view
     * has been created.
     */
    protected float screenDensity;
    protected int screenHeight, screenWidth;
    /**
     * Set in onAttach, so it is null before the fragment is attached.
     */
    protected Context activity;
    /**
     * Turns true on the first lazyLoad call; loadData runs on every lazyLoad call made after that.
     */
    private boolean lazyLoaded;
    private boolean firstResume = true;
    /**
     * One-shot guards that send the first true hint to lazyLoad and the first false hint to
     * onFirstHidden, instead of to onVisible and onInvisible.
     */
    private boolean firstVisible = true;
    private boolean firstHidden = true;

    static {
        initStaticParts();
    }

    // 埋点切面使用的连接点信息
    private static void initStaticParts() {
        // Describes each method by modifier, name, declaring type, parameter types and names, and
        // return type; the trailing number is passed as given.
        Factory factory = new Factory("BaseLazyFragment.java", BaseLazyFragment.class);
        onCreateViewStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreateView", "com.altevia.base.BaseLazyFragment",
                "android.view.LayoutInflater:android.view.ViewGroup:android.os.Bundle",
                "inflater:container:savedInstanceState", "", "android.view.View"), 68);
        onResumeStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onResume", "com.altevia.base.BaseLazyFragment", "", "", "", "void"),
                126);
        setUserVisibleHintStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setUserVisibleHint", "com.altevia.base.BaseLazyFragment", "boolean",
                "isVisibleToUser", "", "void"), 149);
    }


    /**
     * 获取布局id, 传入0则进行手动初始化
     */
    protected abstract int getLayoutId();

    /**
     * 初始化视图
     */
    protected abstract void initView(View root);

    /**
     * 第一次可见时(懒加载)
     */
    protected abstract void loadData();


    ///////////////////////////////////////////////////////////////////////////
    // generic
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageName = this.getClass().getSimpleName();
        if (isEventBusEnabled()) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Performs the real view creation for the aspect's closure: a nonzero getLayoutId is inflated
     * and its root passed to initView, while zero falls back to Fragment's own onCreateView
     * through superOnCreateView.
     */
    static final View onCreateViewBody(BaseLazyFragment fragment, LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState, JoinPoint joinPoint) {
        if (fragment.getLayoutId() != 0) {
            // Inflated against the container without attaching, so layout attributes on the
            // layout's root element are applied.
            View root = inflater.inflate(fragment.getLayoutId(), container, false);
            fragment.initView(root);
            return root;
        }
        return fragment.superOnCreateView(inflater, container, savedInstanceState);
    }

    // 通过埋点切面执行视图创建
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        try {
            // Wraps the arguments in a join point, then gives the aspect a closure whose state
            // holds the fragment and the same arguments in the order
            // LazyFragmentCreateViewClosure.run casts them; the aspect proceeds through the
            // closure, which calls onCreateViewBody and returns its View.
            JoinPoint joinPoint = Factory.makeJP(onCreateViewStaticPart, this, this,
                    new Object[]{inflater, container, savedInstanceState});
            FragmentAspectj aspectj = FragmentAspectj.aspectOf();
            Object[] state = {this, inflater, container, savedInstanceState, joinPoint};
            return (View) aspectj.fragmentOnCreateViewMethod(
                    new LazyFragmentCreateViewClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable, checked or not, propagates unchanged rather than wrapped.
            throw rethrow(throwable);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        DisplayMetrics metrics = new DisplayMetrics();
        // getActivity() is non-null here because a view is only created while the fragment is
        // attached; the sizes are in pixels.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

        screenDensity = metrics.density;
        screenHeight = metrics.heightPixels;
        screenWidth = metrics.widthPixels;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isEventBusEnabled()) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // 分离后清空子FragmentManager
        try {
            // Sets Fragment's private child manager field to null by reflection after detach. If
            // the support library has no field by that name, or access is refused, detach throws a
            // RuntimeException.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // One of the two lazyLoad triggers; together with the first visible hint it decides when
        // loadData runs.
        lazyLoad();
    }


    ///////////////////////////////////////////////////////////////////////////
    // 可见状态的处理
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 可见状态时调用  在tab切换或者viewpager中进行处理
     */
    protected abstract void onVisible();

    /**
     * 不可见状态调用 在tab切换或者viewpager中进行处理
     */
    protected abstract void onInvisible();

    /**
     * Empty hook, reached only on the first false hint in place of onInvisible.
     */
    private void onFirstHidden() {
    }


    ///////////////////////////////////////////////////////////////////////////
    // 懒加载
    ///////////////////////////////////////////////////////////////////////////


    /**
     * 延迟加载
     */
    private synchronized void lazyLoad() {
        // Example: hint true arrives first, so that call only sets the flag, and onActivityCreated
        // then calls loadData. Each later onActivityCreated loads again. If only one of the two
        // calls ever happens, loadData does not run.
        if (!lazyLoaded) {
            lazyLoaded = true;
        } else {
            loadData();
        }
    }

    /**
     * On the first resume onVisible does not fire. Later resumes fire it only while the hint is
     * true. The page-start event fires on every resume. The aspect is notified in finally, even if
     * the body throws.
     */
    @Override
    public void onResume() {
        try {
            JoinPoint joinPoint = Factory.makeJP(onResumeStaticPart, this, this);
            try {
                super.onResume();
                if (firstResume) {
                    firstResume = false;
                } else {
                    if (getUserVisibleHint()) {
                        onVisible();
                    }
                }
                MobclickAgent.onPageStart(pageName);
            } finally {
                FragmentAspectj.aspectOf().onResumeMethod(joinPoint);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageName);
        // Unlike onResume there is no first-call guard, so the first pause with the hint true
        // calls onInvisible even though the first resume did not call onVisible.
        if (getUserVisibleHint()) {
            onInvisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        try {
            // Boxes the flag so the aspect receives it as the join point's only argument.
            JoinPoint joinPoint = Factory.makeJP(setUserVisibleHintStaticPart, this, this,
                    Conversions.booleanObject(isVisibleToUser));
            try {
                super.setUserVisibleHint(isVisibleToUser);
                // Trace for hints false, true, false, true: onFirstHidden, lazyLoad, onInvisible,
                // onVisible. Only the first true and the first false are diverted; all later hints
                // go to onVisible or onInvisible.
                if (isVisibleToUser) {
                    if (firstVisible) {
                        firstVisible = false;
                        lazyLoad();
                    } else {
                        onVisible();
                    }
                } else {
                    if (firstHidden) {
                        firstHidden = false;
                        onFirstHidden();
                    } else {
                        onInvisible();
                    }
                }
            } finally {
                // In finally so the aspect sees the call even when a hook throws.
                FragmentAspectj.aspectOf().setUserVisibleHintMethod(joinPoint);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // 其他
    ///////////////////////////////////////////////////////////////////////////

    protected FragmentManager getActivityFragmentManager() {
        // Uses the host activity's manager, not the child manager; getActivity() is null once
        // detached, so call only while attached.
        return getActivity().getSupportFragmentManager();
    }

    protected void openActivity(Class<?> cls) {
        Intent intent = new Intent(getActivity(), cls);
        startActivity(intent);
    }

    protected void openActivityWithBundle(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(getActivity(), cls);
        // A null bundle just starts the activity without extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    protected void openActivityForResult(Class<?> cls, int requestResult) {
        Intent intent = new Intent(getActivity(), cls);
        startActivityForResult(intent, requestResult);
    }

    protected void openActivityForResultWithBundle(Class<?> cls, int requestResult, Bundle bundle) {
        Intent intent = new Intent(getActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestResult);
    }

    /**
     * Read in both onCreate and onDestroy, so it must return the same value at both points for
     * register and unregister to stay paired.
     */
    protected abstract boolean isEventBusEnabled();

    /**
     * EventBus calls this on the main thread while the fragment is registered, between onCreate
     * and onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public abstract void onEventComing(int eventCode);

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Lets the static onCreateViewBody reach Fragment's own onCreateView when the layout id is
     * zero.
     */
    private View superOnCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
