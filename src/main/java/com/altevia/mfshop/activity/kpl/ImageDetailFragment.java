/*
 * Shows one zoomable image loaded from a URL with a tinted loading spinner, and closes its
 * activity when the image is tapped. newInstance stores the URL in the arguments bundle, onCreate
 * reads it back, onCreateView builds the view and attaches PhotoViewAttacher with a
 * CloseOnPhotoTapListener. onActivityCreated then starts the Glide load, whose callbacks fill the
 * image and toggle the spinner; it relies on onCreateView having set the view fields.
 */
package com.altevia.mfshop.activity.kpl;

import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.altevia.mfshop.R;

import uk.co.senab.photoview.PhotoViewAttacher;

public class ImageDetailFragment extends Fragment {
    private String imageUrl;
    private ImageView imageView;
    private ContentLoadingProgressBar progressBar;
    private PhotoViewAttacher photoViewAttacher;

    /**
     * Keeping the URL in the arguments bundle lets it be read again when the system recreates the
     * fragment.
     */
    public static ImageDetailFragment newInstance(String imageUrl) {
        final ImageDetailFragment f = new ImageDetailFragment();

        final Bundle args = new Bundle();
        args.putString("url", imageUrl);
        f.setArguments(args);

        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments the URL stays null and Glide is asked to load null.
        imageUrl = getArguments() != null ? getArguments().getString("url") : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(this, inflater, container, savedInstanceState);
    }

    /**
     * Writes the view fields straight into the given fragment, so it must run before
     * onActivityCreated uses them.
     */
    static final View createView(ImageDetailFragment fragment, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.image_preview_item, container, false);
        fragment.imageView = (ImageView) view.findViewById(R.id.photoview);
        fragment.progressBar = (ContentLoadingProgressBar) view.findViewById(R.id.pb);
        //设置photoView
        fragment.photoViewAttacher = new PhotoViewAttacher(fragment.imageView);
        fragment.photoViewAttacher.setOnPhotoTapListener(new CloseOnPhotoTapListener(fragment));
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // MULTIPLY tints the spinner's indeterminate drawable with the red button color.
        progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.btn_main_red), PorterDuff.Mode.MULTIPLY);

        // 设置图片
        SimpleTarget<Bitmap> target = new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap image, GlideAnimation<? super Bitmap> glideAnimation) {
                imageView.setImageBitmap(image);
                // update() makes the attacher recompute its zoom and scale for the newly set
                // bitmap; without it the old drawable's bounds would still apply.
                photoViewAttacher.update();
                progressBar.hide();
            }

            @Override
            public void onLoadStarted(Drawable errorDrawable) {
                super.onLoadStarted(errorDrawable);
                progressBar.show();
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                super.onLoadFailed(e, errorDrawable);
                progressBar.hide();
            }
        };
        // Loading with the application context ties the request to the application rather than to
        // this fragment; the placeholder shows until the bitmap arrives.
        Glide.with(getActivity().getApplicationContext())
                .load(imageUrl)
                .asBitmap()
                .placeholder(R.mipmap.error_no_pic_good_detail)
                .into(target);
    }
}
