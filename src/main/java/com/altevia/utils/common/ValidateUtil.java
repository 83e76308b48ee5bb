package com.altevia.utils.common;

import java.util.regex.Pattern;

/**
 * 输入校验: the rules the login, register, bind-card, address and invoice screens check before
 * sending anything. A null value is never valid.
 */
public class ValidateUtil {

    /** 11 位手机号, 1 then 3-9 then nine digits, e.g. 13812345678. */
    private static final Pattern MOBILE = Pattern.compile("1[3-9]\\d{9}");
    /** 6-16 位字母和数字组合: letters and digits only, at least one of each. */
    private static final Pattern PASSWORD = Pattern.compile("(?=.*\\d)(?=.*[A-Za-z])[A-Za-z\\d]{6,16}");
    /** 银行卡号: 16 to 19 digits, no spaces. */
    private static final Pattern BANK_CARD = Pattern.compile("\\d{16,19}");
    private static final Pattern EMAIL = Pattern.compile("[\\w.%+-]+@[A-Za-z\\d-]+(\\.[A-Za-z\\d-]+)*\\.[A-Za-z]{2,}");

    /**
     * Surrounding blanks are ignored, as the screens send the trimmed number.
     */
    public static boolean isValidPhone(String phone) {
        return phone != null && MOBILE.matcher(phone.trim()).matches();
    }

    public static boolean isMobileNo(String phone) {
        return isValidPhone(phone);
    }

    public static boolean isPhoneNo(String phone) {
        return isValidPhone(phone);
    }

    public static boolean isValidPassword(String password) {
        return password != null && PASSWORD.matcher(password).matches();
    }

    public static boolean isBankCardNo(String cardNo) {
        return cardNo != null && BANK_CARD.matcher(cardNo).matches();
    }

    public static boolean isValidEmail(String email) {
        return email != null && EMAIL.matcher(email.trim()).matches();
    }

    public static boolean isEmail(String email) {
        return isValidEmail(email);
    }
}
