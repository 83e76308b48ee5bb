package com.altevia.global;

import com.altevia.mfshop.BuildConfig;

public class AppConstants2 {
    /** 单件商品可购买的最大数量 */
    public static final int MAX_ITEMS = 99;
    /** 限购数量不超过此值时直接显示限购提示 */
    public static final int PAGE_SIZE = 10;
    /** 签名用的商户号与密钥 */
    public static final String MERCHANT_ID = BuildConfig.APPLICATION_ID;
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
