/*
 * Gives every fragment shared setup across its lifecycle. onAttach fills the context, request and
 * HTTP fields, onCreateView sends inflation through an analytics aspect, and onViewCreated runs
 * the subclass hooks. Two flags, viewCreated and lazyLoaded, make lazyLoad run at most once per
 * fragment instance, whichever of view creation and the visible hint comes last. Error display
 * swaps a subclass-chosen view for a network or generic error with a retry action, through a
 * controller made on first use and dropped with the view.
 */
package com.altevia.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.altevia.utils.http.RequestManager;
import com.altevia.utils.net.HttpUtil;
import com.altevia.view.VaryViewHelperController;
import com.sensorsdata.analytics.android.runtime.FragmentAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import butterknife.ButterKnife;

/**
 * Base of the app's fragments: inflates getLayoutId() (or getLayout()/getLayoutResId()) through
 * the tracking aspect, binds the views and runs the template steps in order once the view exists:
 * title, views, data, listeners, then afterViewCreated and loadData. lazyLoad runs once, the first
 * time the fragment is both created and visible.
 */
public abstract class AbsBaseFragment extends Fragment implements View.OnClickListener {
    /**
     * Describes onCreateView for the aspect; it is built once in the static block and shared by
     * every call.
     */
    private static final JoinPoint.StaticPart onCreateViewStaticPart;

    static {
        Factory factory = new Factory("AbsBaseFragment.java", AbsBaseFragment.class);
        onCreateViewStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCreateView",
                "com.altevia.base.AbsBaseFragment", "android.view.LayoutInflater:android.view.ViewGroup:android.os.Bundle",
                "inflater:container:savedInstanceState", "", "android.view.View"), 0);
    }

    protected Activity context;
    protected FragmentActivity activity;
    protected FragmentActivity mActivity;
    protected RequestManager requestManager;
    protected RequestManager mRequestManager;
    protected HttpUtil httpUtil;
    /** 滑动距离超过此值时显示回到顶部按钮 */
    protected int scrollThreshold;
    private VaryViewHelperController varyViewHelperController;
    private boolean viewCreated;
    private boolean lazyLoaded;

    @Override
    public void onAttach(Context ctx) {
        super.onAttach(ctx);
        // All three names refer to the same host activity.
        context = activity = mActivity = getActivity();
        requestManager = mRequestManager = RequestManager.getInstance(ctx);
        httpUtil = new HttpUtil(ctx);
    }

    static View onCreateViewBody(AbsBaseFragment fragment, LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState, JoinPoint joinPoint) {
        // Tried in the order getLayoutId, getLayout, getLayoutResId, and the first non-zero wins.
        // For example, 0, R.layout.x, R.layout.y gives x.
        int layoutId = fragment.getLayoutId() != 0 ? fragment.getLayoutId()
                : fragment.getLayout() != 0 ? fragment.getLayout() : fragment.getLayoutResId();
        if (layoutId == 0) {
            // With a null view the framework never calls onViewCreated, so no hooks run and
            // lazyLoad never fires.
            return null;
        }
        // attachToRoot is false because the framework adds the returned view to the container
        // itself.
        View root = inflater.inflate(layoutId, container, false);
        ButterKnife.bind(fragment, root);
        return root;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        JoinPoint joinPoint = Factory.makeJP(onCreateViewStaticPart, this, this,
                new Object[]{inflater, container, savedInstanceState});
        // Packs the fragment, the three arguments and the join point for the closure that runs the
        // body.
        Object[] state = {this, inflater, container, savedInstanceState, joinPoint};
        try {
            return (View) FragmentAspectj.aspectOf().fragmentOnCreateViewMethod(
                    new AbsFragmentCreateViewClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable raised through the aspect is rethrown wrapped in a RuntimeException.
            throw new RuntimeException(throwable);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initTitle();
        initView();
        initViews();
        bindTabsToPager();
        initData();
        initListener();
        initListeners();
        initEvents();
        afterViewCreated();
        loadData();
        // Set only after every hook, so lazyLoad sees a fully prepared view.
        viewCreated = true;
        tryLazyLoad();
    }

    @Override
    public void onResume() {
        super.onResume();
        requestManager = mRequestManager = RequestManager.getInstance(getActivity());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // In a pager the hint can change before the view exists; tryLazyLoad then waits for
        // onViewCreated.
        tryLazyLoad();
    }

    private void tryLazyLoad() {
        // Needs a view, a visible hint and no earlier load. The hint defaults to true, so a
        // fragment outside a pager loads right after onViewCreated.
        if (viewCreated && getUserVisibleHint() && !lazyLoaded) {
            lazyLoaded = true;
            lazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // lazyLoaded stays true, so a recreated view does not trigger lazyLoad again.
        viewCreated = false;
        // The controller wraps a view from the old layout, so a fresh one is made for the next
        // view.
        varyViewHelperController = null;
        ButterKnife.unbind(this);
    }

    protected int getLayoutId() {
        return 0;
    }

    protected int getLayout() {
        return 0;
    }

    protected int getLayoutResId() {
        return 0;
    }

    protected void initTitle() {
    }

    protected void initView() {
    }

    protected void initViews() {
    }

    protected void bindTabsToPager() {
    }

    protected void initData() {
    }

    protected void initListener() {
    }

    protected void initListeners() {
    }

    protected void initEvents() {
    }

    protected void afterViewCreated() {
    }

    protected void loadData() {
    }

    protected void lazyLoad() {
    }

    protected void onRefresh() {
    }

    @Override
    public void onClick(View v) {
    }

    /** 加载出错时被替换为错误提示的视图 */
    protected View getLoadingView() {
        return null;
    }

    /** 显示网络错误(isNetworkError)或加载失败提示，点击重试 */
    protected void showErrorView(boolean isNetworkError, View.OnClickListener retryClick) {
        // Without a loading view, error display does nothing.
        if (getLoadingView() == null) {
            return;
        }
        if (varyViewHelperController == null) {
            varyViewHelperController = new VaryViewHelperController(getLoadingView());
        }
        if (isNetworkError) {
            varyViewHelperController.showNetworkError(retryClick);
        } else {
            varyViewHelperController.showError(null, retryClick);
        }
    }

    protected void hideErrorView() {
        // Does nothing if no error has been shown since the view was created.
        if (varyViewHelperController != null) {
            varyViewHelperController.restore();
        }
    }
}
