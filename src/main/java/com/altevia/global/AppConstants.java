/*
 * Holds app-wide constants: app name, storage subdirectories, purchase limits, signing identifiers
 * taken from BuildConfig and home-page module codes, plus two mutable statics for the running
 * environment.
 */
package com.altevia.global;

import com.altevia.mfshop.BuildConfig;

import java.io.File;

public class AppConstants {
    public static final int CONFIG_VERSION = 5;

    public static final String APP_NAME = "MFShop";

    public static final String ICON_FONT_PATH = "iconfont/iconfont.ttf";

    /**
     * Example with a slash separator: /MFShop/file; the image directory is built the same way.
     */
    public static final String FILE_DIR = File.separator + APP_NAME + File.separator + "file";

    public static final String IMAGE_DIR = File.separator + APP_NAME + File.separator + "image";

    /**
     * Changed at run time: the environment picker sets it when a button is chosen.
     */
    public static boolean debugMode = false; // 默认 正式环境

    public static int envIndex = 0;

    /** 单件商品可购买的最大数量 */
    public static final int MAX_ITEMS = 99;
    /** 限购数量不超过此值时直接显示限购提示 */
    public static final int SHOWN_LIMIT_MAX = 10;
    /** 签名用的商户号与密钥 */
    public static final String MERCHANT_ID = BuildConfig.APPLICATION_ID;
    /**
     * Comes from the build configuration, so it changes per build rather than in code.
     */
    public static final String SECRET_KEY = BuildConfig.SIGN_SECRET;

    /** 结果提示的展示级别 */
    public static class ChannelCode {
        public static final String CHANNEL_1 = "1";
    }

    /** 首页模板编码 */
    public static class ModuleCode {
        public static final String MODULE_XSMS = "XSMS";
        public static final String MODULE_DJDZK = "DJDZK";
        public static final String MODULE_XFSP = "XFSP";
        public static final String MODULE_HWTJ = "HWTJ";
        public static final String MODULE_RMSP = "RMSP";
        public static final String MODULE_RMPP = "RMPP";
        public static final String MODULE_GXTJ = "GXTJ";
        public static final String MODULE_RMSS = "RMSS";
    }
}
