/*
 * A click listener that keeps one adapter, resource and row position fixed at creation. On each
 * click it passes them to the adapter's openProduct, so detail navigation and tracking stay in the
 * adapter.
 */
package com.altevia.mfshop.adapter.home;

import android.view.View;

import com.altevia.mfshop.bean.kpl.ModelResource;

final class SpecialProductClickListener implements View.OnClickListener {

    private final SpecialProductAdapter adapter;
    private final ModelResource resource;
    private final int position;

    private SpecialProductClickListener(SpecialProductAdapter adapter, ModelResource resource, int position) {
        this.adapter = adapter;
        this.resource = resource;
        this.position = position;
    }

    /**
     * The factory returns the interface type and keeps the constructor private.
     */
    public static View.OnClickListener create(SpecialProductAdapter adapter, ModelResource resource, int position) {
        return new SpecialProductClickListener(adapter, resource, position);
    }

    @Override
    public void onClick(View v) {
        adapter.openProduct(resource, position);
    }
}
