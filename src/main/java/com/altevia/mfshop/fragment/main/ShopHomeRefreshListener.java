/*
 * Pull-to-refresh listener for ShopHomeFragment: each refresh gesture calls loadFirstPage(false)
 * on the fragment passed to create.
 */
package com.altevia.mfshop.fragment.main;

import android.support.v4.widget.SwipeRefreshLayout;

final class ShopHomeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final ShopHomeFragment fragment;

    private ShopHomeRefreshListener(ShopHomeFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Only way to build one, since the constructor is private.
     */
    public static SwipeRefreshLayout.OnRefreshListener create(ShopHomeFragment fragment) {
        return new ShopHomeRefreshListener(fragment);
    }

    @Override
    public void onRefresh() {
        this.fragment.loadFirstPage(false);
    }
}
