/*
 * Click listener that holds one ShopHomeFragment$4 instance and hands every click, with the
 * clicked view, to ShopHomeFragment$4.access$3700.
 */
package com.altevia.mfshop.fragment.main;

import android.view.View;

final class ShopHomeClickListener implements View.OnClickListener {
    private final ShopHomeFragment$4 host;

    private ShopHomeClickListener(ShopHomeFragment$4 host) {
        this.host = host;
    }

    /**
     * Only way to build one, since the constructor is private.
     */
    public static View.OnClickListener create(ShopHomeFragment$4 host) {
        return new ShopHomeClickListener(host);
    }

    @Override
    public void onClick(View view) {
        ShopHomeFragment$4.access$3700(this.host, view);
    }
}
