/*
 * Runnable bound to one ShopHomeFragment; each run passes that fragment to
 * ShopHomeFragment.access$11200.
 */
package com.altevia.mfshop.fragment.main;

final class ShopHomeRunnable implements Runnable {
    private final ShopHomeFragment fragment;

    private ShopHomeRunnable(ShopHomeFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(ShopHomeFragment fragment) {
        return new ShopHomeRunnable(fragment);
    }

    @Override
    public void run() {
        ShopHomeFragment.access$11200(this.fragment);
    }
}
