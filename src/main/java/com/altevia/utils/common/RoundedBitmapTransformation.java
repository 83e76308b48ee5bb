/*
 * A Glide bitmap transformation that paints the source, through a bitmap shader, as a rounded
 * rectangle onto a same-size ARGB_8888 bitmap taken from the pool or newly created. The radius is
 * given in dp and turned into pixels once in the constructor; getId includes the rounded radius so
 * instances with different radii get different ids.
 */
package com.altevia.utils.common;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

public class RoundedBitmapTransformation extends com.bumptech.glide.load.resource.bitmap.BitmapTransformation {

    /**
     * Per instance, so each transformation keeps its own radius, including the value getId reports.
     */
    private float cornerRadius = 0f;

    public RoundedBitmapTransformation(Context context) {
        // Default radius is 4 dp.
        this(context, 4);
    }

    // radius为圆角弧度大小，以 dp 为单位
    public RoundedBitmapTransformation(Context context, int radiusPx) {
        super(context);
        // Uses the system display density; e.g. 4 dp at density 2.0 becomes a radius of 8 px.
        float scale = Resources.getSystem().getDisplayMetrics().density;
        this.cornerRadius = radiusPx * scale;
    }

    @Override
    protected Bitmap transform(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are not used; the result keeps the source size.
        return roundCorners(pool, toTransform);
    }

    private Bitmap roundCorners(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap source) {
        if (source == null)
            return null;

        // If pool.get gives null, a new ARGB_8888 bitmap of the source size is allocated.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }

        // create new bitmap with rounded corners
        Canvas canvas = new Canvas(result);
        BitmapShader shader = new BitmapShader(source,
            Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Paint paint = new Paint();
        paint.setShader(shader);
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
        return result;
    }

    @Override
    public String getId() {
        // E.g. a radius of 10.5 px rounds to 11, so the id is the class name followed directly by
        // 11.
        return getClass().getName() + Math.round(cornerRadius);
    }

}
