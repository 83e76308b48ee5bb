package com.umeng.socialize.bean;

/**
 * Stand-in for the Umeng share SDK's platform list (the share SDK is not served by any
 * registry). The app shares to WeChat friends and WeChat moments.
 */
public enum SHARE_MEDIA {
    WEIXIN("com.tencent.mm"),
    WEIXIN_CIRCLE("com.tencent.mm");

    private final String packageName;

    SHARE_MEDIA(String packageName) {
        this.packageName = packageName;
    }

    /** The app that must be installed to share to this platform. */
    public String getPackageName() {
        return packageName;
    }
}
