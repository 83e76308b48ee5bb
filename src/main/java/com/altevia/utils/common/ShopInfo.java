/*
 * Maps numeric string shop codes "0" to "9" to shop display names, login page addresses and icon
 * resource ids, and maps a free-text shop name back to a code. Each forward lookup is a switch on
 * the code string, so a null code throws NullPointerException and an unknown code returns the
 * starting value. Code "0" is a catch-all entry whose name and address are both the literal All.
 */
package com.altevia.utils.common;

import com.altevia.mfshop.R;

/**
 * Description：商铺信息工具类 <br>
 */
public class ShopInfo {


    /**
     * 根据ShopCode获取商铺名称
     *
     * @param shopCode 商铺code
     * @return 商铺名称
     */
    public static String getShopName(String shopCode) {
        // Codes outside 0 to 9 return this empty string.
        String shopName = "";
        switch (shopCode) {
            case "0":
                shopName = "All";
                break;
            case "1":
                shopName = "淘宝";
                break;
            case "2":
                shopName = "京东";
                break;
            case "3":
                shopName = "支付宝";
                break;
            case "4":
                shopName = "苏宁";
                break;
            case "5":
                shopName = "国美";
                break;
            case "6":
                shopName = "亚马逊";
                break;
            case "7":
                shopName = "1号店";
                break;
            case "8":
                shopName = "当当";
                break;
            case "9":
                shopName = "唯品会";
                break;
            default:
                break;
        }
        return shopName;

    }

    /**
     * 根据ShopCode获取商铺登录链接
     *
     * @param shopCode 商铺code
     * @return 商铺登录链接
     */
    public static String getShopLoginUrl(String shopCode) {
        // Code 3 and any unknown code both give an empty string, so callers cannot tell them apart
        // by the result.
        String shopLoginUrl = "";
        switch (shopCode) {
            case "0":
                // For code 0 this returns All, not an address.
                shopLoginUrl = "All";
                break;
            case "1":
                shopLoginUrl = "https://login.m.taobao.com/login.htm";
                break;
            case "2":
                shopLoginUrl = "http://home.m.jd.com/myJd/newhome.action";
                break;
            case "3":
                shopLoginUrl = "";
                break;
            case "4":
                shopLoginUrl = "http://my.suning.com/msi-web/wap/home.do";
                break;
            case "5":
                shopLoginUrl = "https://m.gome.com.cn/login.html";
                break;
            case "6":
                shopLoginUrl = "https://www.amazon.cn/gp/aw/recs/ys/ref=navm_ftr_ys";
                break;
            case "7":
                shopLoginUrl = "https://passport.yhd.com/m/login_input.do";
                break;
            case "8":
                shopLoginUrl = "https://mpassport.dangdang.com/login.php";
                break;
            case "9":
                shopLoginUrl = "https://mlogin.vip.com/user-login.html";
                break;
            default:
                break;

        }
        return shopLoginUrl;
    }

    /**
     * 根据ShopCode获取商铺图标
     *
     * @param shopCode 商铺code
     * @return 商铺icon
     */
    public static int getShopIcon(String shopCode) {
        // Starts at the code 1 icon, so codes 0, 3 and any unknown code also get that icon.
        int shopIconResId = R.mipmap.icon_ds36_tb;
        switch (shopCode) {
            case "1":
                shopIconResId = R.mipmap.icon_ds36_tb;
                break;
            case "2":
                shopIconResId = R.mipmap.icon_ds36_jd;
                break;
            case "4":
                shopIconResId = R.mipmap.icon_ds36_sn;
                break;
            case "5":
                shopIconResId = R.mipmap.icon_ds36_gm;
                break;
            case "6":
                shopIconResId = R.mipmap.icon_ds36_ymx;
                break;
            case "7":
                shopIconResId = R.mipmap.icon_ds36_yhd;
                break;
            case "8":
                shopIconResId = R.mipmap.icon_ds36_dd;
                break;
            case "9":
                shopIconResId = R.mipmap.icon_ds36_wph;
                break;
            default:
                break;
        }
        return shopIconResId;
    }

    /**
     * 根据商铺名称获取ShopCode
     *
     * @param shopName 商铺名称
     * @return 商铺code
     */
    public static String getShopCode(String shopName) {
        // Checks are substring tests in this order, so a name containing two known names gets the
        // code of the first match; two different names both map to code 1.
        if (shopName.contains("淘宝") || shopName.contains("天猫")) {
            return "1";
        } else if (shopName.contains("京东商城")) {
            return "2";
        } else if (shopName.contains("1号店")) {
            return "7";
        } else if (shopName.contains("亚马逊")) {
            return "6";
        } else if (shopName.contains("唯品会")) {
            return "9";
        } else if (shopName.contains("当当")) {
            return "8";
        } else if (shopName.contains("国美")) {
            return "5";
        } else if (shopName.contains("苏宁")) {
            return "4";
        }
        // Codes 0 and 3 are never returned; an unmatched name gives null, and a null shopName
        // throws NullPointerException.
        return null;

    }
}
