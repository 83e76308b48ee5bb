package com.altevia.utils.common;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class StorageUtils {

    /**
     * The named folder in the app's external files area, created when missing. null when no
     * external storage is mounted or the folder can't be made.
     */
    public static File getStorageDirectory(Context context, String dirName) {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return null;
        }
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            return null;
        }
        File dir = new File(root, dirName);
        return dir.isDirectory() || dir.mkdirs() ? dir : null;
    }
}
