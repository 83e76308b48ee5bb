/*
 * Maps numeric bank codes "1" through "12" to bank icons and full bank names, and formats a card
 * number as its last four digits in full-width brackets. setBankIcon and getBankName use the same
 * code set, so a new bank needs a case in both switches.
 */
package com.altevia.utils.common;

import android.text.TextUtils;
import android.widget.ImageView;

import com.altevia.mfshop.R;

/**
 * Stateless static helpers; nothing is kept between calls.
 */
public class BankUtil {
    /**
     * 设置银行图标
     *
     * @param bankCode 银行编码
     */
    public static void setBankIcon(ImageView iv, String bankCode) {
        // A null bankCode throws NullPointerException at a String switch; an unknown code leaves
        // the ImageView's current image unchanged.
        switch (bankCode) {
            case "1": //建设银行
                iv.setImageResource(R.mipmap.icon_yh16_js);
                break;
            case "2": //工商银行
                iv.setImageResource(R.mipmap.icon_yh16_gs);
                break;
            case "3": //农业银行
                iv.setImageResource(R.mipmap.icon_yh16_ny);
                break;
            case "4": //中国银行
                iv.setImageResource(R.mipmap.icon_yh16_zg);
                break;
            case "5": //光大银行
                iv.setImageResource(R.mipmap.icon_yh16_gd);
                break;
            case "6": // 招商银行
                iv.setImageResource(R.mipmap.icon_yh16_zs);
                break;
            case "7": // 民生银行
                iv.setImageResource(R.mipmap.icon_yh16_ms);
                break;
            case "8": // 中信银行
                iv.setImageResource(R.mipmap.icon_yh16_zx);
                break;
            case "9": // 广发银行
                iv.setImageResource(R.mipmap.icon_yh16_gf);
                break;
            case "10": // 浦发银行
                iv.setImageResource(R.mipmap.icon_yh16_pf);
                break;
            case "11": // 平安银行
                iv.setImageResource(R.mipmap.icon_yh16_pa);
                break;
            case "12": // 兴业银行
                iv.setImageResource(R.mipmap.icon_yh16_xy);
                break;
            default:
                break;
        }
    }

    /**
     * Keeps only the last four characters, so input must be at least four long; the result is "（",
     * then those four characters, then "）", with full-width brackets. Empty or null input returns
     * null rather than an empty string.
     */
    public static String maskCardNumber(String bankCardNum) {
        if (!TextUtils.isEmpty(bankCardNum)) {
            return "（" + bankCardNum.substring(bankCardNum.length() - 4) + "）";
        } else {
            return null;
        }
    }

    /**
     * Returns an empty string, not null, for an unknown code, so callers can test the result with
     * isEmpty to detect an unsupported bank; a null code throws NullPointerException at the
     * switch.
     */
    public static String getBankName(String bankCode) {
        String bankName = "";
        switch (bankCode) {
            case "1": //建设银行
                bankName = "中国建设银行";
                break;
            case "2": //工商银行
                bankName = "中国工商银行";
                break;
            case "3": //农业银行
                bankName = "中国农业银行";
                break;
            case "4": //中国银行
                bankName = "中国银行";
                break;
            case "5": //光大银行
                bankName = "中国光大银行";
                break;
            case "6": // 招商银行
                bankName = "招商银行";
                break;
            case "7": // 民生银行
                bankName = "中国民生银行";
                break;
            case "8": // 中信银行
                bankName = "中信银行";
                break;
            case "9": // 广发银行
                bankName = "广东发展银行";
                break;
            case "10": // 浦发银行
                bankName = "浦发银行";
                break;
            case "11": // 平安银行
                bankName = "平安银行股份有限公司";
                break;
            case "12": // 兴业银行
                bankName = "兴业银行";
                break;
            default:
                break;
        }
        return bankName;
    }
}
