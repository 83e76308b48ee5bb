package com.altevia.utils.common;

import android.graphics.Bitmap;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * The signature pages' names for the BitmapUtils work.
 */
public class ImageUtils {

    /** Like decodeFile, but a missing or unreadable image is an IOException. */
    public static Bitmap loadBitmap(String path) throws IOException {
        Bitmap bitmap = BitmapUtils.decodeFile(path);
        if (bitmap == null) {
            throw new FileNotFoundException("no image at " + path);
        }
        return bitmap;
    }

    public static Bitmap decodeBitmap(String path) {
        return BitmapUtils.decodeFile(path);
    }

    public static Bitmap decodeFile(String path) {
        return BitmapUtils.decodeFile(path);
    }

    /** Scales down so the longer side is at most maxSide px. */
    public static Bitmap compressBitmap(Bitmap bitmap, int maxSide) {
        return BitmapUtils.scale(bitmap, maxSide);
    }

    public static String bitmapToBase64(Bitmap bitmap) {
        return BitmapUtils.toBase64(bitmap);
    }

    public static String encodeBase64(Bitmap bitmap) {
        return BitmapUtils.toBase64(bitmap);
    }
}
