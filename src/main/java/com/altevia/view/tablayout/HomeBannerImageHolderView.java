/*
 * A banner holder: createView makes one ImageView stretched to fill the page and keeps it in a
 * field, and UpdateUI loads the resource's image URL into that view with Glide, so UpdateUI relies
 * on createView having run first on the same holder.
 */
package com.altevia.view.tablayout;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.altevia.mfshop.bean.kpl.ModelResource;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;

/**
 * Home page banner page: shows the image of a module resource.
 */
public class HomeBannerImageHolderView implements Holder<ModelResource> {

    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, ModelResource data) {
        Glide.with(context).load(data.getImgUrl()).into(imageView);
    }
}
