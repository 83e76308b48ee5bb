/*
 * Shows ranked goods in a three-column grid and opens the full ranking screen when tv_tops_more is
 * tapped. The host code passes goods in through refreshGoods and sets the category id and name
 * through the two setters. onClick copies those two values into the Intent as extras, so they must
 * be set before the user can tap. The adapter is built once from the fragment's own goods list and
 * is reused when the view is made again.
 */
package com.altevia.mfshop.fragment.kpl;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.altevia.base.AbsBaseFragment;
import com.altevia.mfshop.R;
import com.altevia.mfshop.activity.kpl.ProductTopsActivity;
import com.altevia.mfshop.adapter.home.SpacingItemDecoration;
import com.altevia.mfshop.adapter.kpl.DetailRecommendItemAdapter;
import com.altevia.mfshop.bean.kpl.KPLGoodsBean;

import java.util.ArrayList;
import java.util.List;

public class GoodTopsFragment extends AbsBaseFragment {
    private static final String ARG_KEY = "key";

    @Bind(R.id.rv)
    RecyclerView rv;

    private String key;
    private FragmentManager fragmentManager;

    private DetailRecommendItemAdapter adapter;
    private List<KPLGoodsBean> goods = new ArrayList<>();
    private long categoryId;
    private String categoryName;

    /**
     * Stores key in the arguments Bundle under ARG_KEY. The arguments survive when the system
     * recreates the fragment, so initData can read the key back.
     */
    public static GoodTopsFragment newInstance(String key) {
        GoodTopsFragment fragment = new GoodTopsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_KEY, key);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.kpl_good_detail_tops;
    }


    @Override
    protected void initView() {
        // Only the first call builds the adapter; a view made again gets the same adapter.
        if (adapter == null) {
            adapter = new DetailRecommendItemAdapter(getActivity(), goods, R.layout.recommend_item_layout);
            adapter.setShowRank(true);
        }
        // With nested scrolling off, the grid leaves scrolling to the layout around it. With three
        // columns, seven goods fill two full rows plus one item on a third row.
        rv.setNestedScrollingEnabled(false);
        rv.setAdapter(adapter);
        rv.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        rv.addItemDecoration(new SpacingItemDecoration(getActivity()));
    }

    @Override
    protected void initData() {
        super.initData();

        // Arguments are null when the fragment was made with the constructor instead of
        // newInstance; key then stays null.
        if (getArguments() != null) {
            key = getArguments().getString(ARG_KEY);
        }
    }

    @Override
    protected void initListener() {

    }

    // 刷新数据
    public void refreshGoods(List<KPLGoodsBean> goods) {
        // Before initView has created the adapter this does nothing, and the list passed in is
        // dropped, not kept for later.
        if (adapter != null) {
            adapter.setGoodsList(goods);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    @OnClick(R.id.tv_tops_more)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_tops_more:
                Intent intent = new Intent(getActivity(), ProductTopsActivity.class);
                intent.putExtra("category_id", categoryId);
                intent.putExtra("category_name", categoryName);
                getActivity().startActivity(intent);
            default:
                break;
        }
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The @Bind fields are filled from the root view that the base class returns.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }
}
