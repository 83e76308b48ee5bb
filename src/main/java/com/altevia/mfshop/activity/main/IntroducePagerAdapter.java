/*
 * Pages through a fixed set of image resources, one page per id in imageIds. Each page is inflated
 * from introduce_activity_item, shows its image stretched to fill the view, is added to the
 * container and is returned as the page key. Because the key is the view itself, isViewFromObject
 * compares by identity and destroyItem removes that same view.
 */
package com.altevia.mfshop.activity.main;

import android.content.Context;
import android.content.Intent;
import android.opengl.GLES10;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.altevia.mfshop.R;

/**
 * Description:ViewPager适配器
 */

 class IntroducePagerAdapter extends PagerAdapter {

    private Context context;
    private int[] imageIds;
    private Intent intent;

    public IntroducePagerAdapter(Context context, int[] imageIds, Intent intent)
    {
        this.context = context;
        this.imageIds = imageIds;
        this.intent = intent;
    }

    @Override
    public int getCount()
    {
        return imageIds.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        container.removeView((View) object);
    }


    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        // Inflating with attachToRoot false and then calling addView once puts the page into the
        // container exactly one time.
        View view=LayoutInflater.from(context).inflate(R.layout.introduce_activity_item, container, false);
        ImageView img= (ImageView) view.findViewById(R.id.introduce_img);
        img.setImageResource(imageIds[position]);
        img.setScaleType(ImageView.ScaleType.FIT_XY);
        container.addView(view);
        return view;
    }

    /**
     * Reads GL_MAX_TEXTURE_SIZE from the current OpenGL ES context. It is true when either side is
     * larger; for example, with a maximum of 4096, a 5000 by 100 image gives true.
     */
    public  static  boolean isTextureSizeExceeded(final int width, final int height) {
        final int[] maxSize = new int[1];
        GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxSize, 0);
        return maxSize[0] < height || maxSize[0] < width;
    }


}
