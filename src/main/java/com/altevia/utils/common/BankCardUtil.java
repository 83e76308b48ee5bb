package com.altevia.utils.common;

public class BankCardUtil {

    /**
     * The last count digits of a card number ("尾号"), e.g. lastDigits("6222021234567890", 4) gives
     * "7890". A shorter number is returned whole; null gives "".
     */
    public static String lastDigits(String cardNo, int count) {
        if (cardNo == null) {
            return "";
        }
        String no = cardNo.trim();
        return no.length() <= count ? no : no.substring(no.length() - count);
    }
}
