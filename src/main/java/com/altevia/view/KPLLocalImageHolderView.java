/*
 * Banner page holder: createView builds one ImageView that stretches its image to the page bounds
 * (FIT_XY, so aspect ratio is not kept), and UpdateUI has Glide load the given URL into that same
 * stored view, so createView must run first.
 */
package com.altevia.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;

/**
 * Banner page showing the image at a URL, filling the page.
 */
public class KPLLocalImageHolderView implements Holder<String> {

    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String url) {
        Glide.with(context).load(url).into(imageView);
    }
}
