/*
 * Application class that stores itself in a static field when created and supplies app-wide
 * settings and a storage path.
 */
package com.altevia.global;

import android.support.multidex.MultiDexApplication;

import com.altevia.mfshop.R;
import com.altevia.utils.common.StorageUtils;

import java.io.File;

public class BaseApp extends MultiDexApplication {

    private static BaseApp appInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        appInstance = this;
    }

    /**
     * 获取应用实例
     */
    public static BaseApp getInstance(){
        // Null until onCreate has run.
        return appInstance;
    }


    /**
     * 获取应用默认编码
     */
    public String getEncoding() {
        return "UTF-8";
    }



    /**
     * 获取DEBUG模式
     */
    public boolean getDebugMode() {
        // Fixed to false, separate from AppConstants.debugMode.
        return false;
    }

    /**
     * 全局文件存放路径
     */
    public String getFilePath() {
        File cartoonDir = StorageUtils.getStorageDirectory(this, getString(R.string.app_name));
        // Falls back to the app's internal files directory when StorageUtils gives no directory.
        if (cartoonDir == null) {
            cartoonDir = getFilesDir();
        }
        return cartoonDir.getAbsolutePath();
    }

}
