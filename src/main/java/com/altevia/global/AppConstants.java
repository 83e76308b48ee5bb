package com.altevia.global;

import java.io.File;

public class AppConstants {
    public static final int CONFIG_VERSION = 5;

    public static final String APP_NAME = "MFShop";

    public static final String ICON_FONT_PATH = "iconfont/iconfont.ttf";

    /**
     * With a "/" separator this is "/MFShop/file". IMAGE_DIR is built the same way.
     */
    public static final String FILE_DIR = File.separator + APP_NAME + File.separator + "file";

    public static final String IMAGE_DIR = File.separator + APP_NAME + File.separator + "image";

    /**
     * Changed at runtime by ChoiceEnvironmentActivity, so it is not final.
     */
    public static boolean debugMode = false; // 默认 正式环境

    public static int envIndex = 0;

}
