/*
 * A click listener that keeps one adapter, resource and row position fixed at creation. On each
 * click it hands them to the adapter's openProduct, which decides what opening a product does.
 */
package com.altevia.mfshop.adapter.home;

import android.view.View;

import com.altevia.mfshop.bean.kpl.ModelResource;

final class GuessLikeClickListener implements View.OnClickListener {

    private final GuessLikeAdapter adapter;
    private final ModelResource resource;
    private final int position;

    private GuessLikeClickListener(GuessLikeAdapter adapter, ModelResource resource, int position) {
        this.adapter = adapter;
        this.resource = resource;
        this.position = position;
    }

    /**
     * The factory returns the interface type and keeps the constructor private.
     */
    public static View.OnClickListener create(GuessLikeAdapter adapter, ModelResource resource, int position) {
        return new GuessLikeClickListener(adapter, resource, position);
    }

    @Override
    public void onClick(View v) {
        adapter.openProduct(resource, position);
    }
}
