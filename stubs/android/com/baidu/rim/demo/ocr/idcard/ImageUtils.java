package com.baidu.rim.demo.ocr.idcard;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the Baidu RIM sample's image helper (the SDK and its samples are not served by any
 * registry).
 */
public class ImageUtils {

    /** Decodes the picture at this local path, or null if it can't be read. */
    public static Bitmap getBPfromsdcard(String path) {
        try (InputStream in = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }
}
