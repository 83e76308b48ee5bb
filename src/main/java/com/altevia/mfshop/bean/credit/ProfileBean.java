/*
 * Values read only to fill the analytics user profile. Every field is exposed through a getter and
 * nothing is derived. A field missing from the reply keeps Java's default, so 0 for numbers and
 * times, false for loanSuccess and null for strings.
 */
package com.altevia.mfshop.bean.credit;

/**
 * 用户画像, only used to set the analytics profile. Times are in ms, loanAmount in fen.
 */
public class ProfileBean {

    private String gender;
    /**
     * An int, alongside birthday, which is a string.
     */
    private int yearOfBirth;
    private String birthday;
    private String accountType;
    private String phoneNumber;
    /**
     * Together with firstOrderTime and lastOrderTime, these are epoch milliseconds; 0 means the
     * reply gave no value.
     */
    private long registerTime;
    private long firstOrderTime;
    private long lastOrderTime;
    private String bankName;
    /**
     * A boolean that stays false when absent; loanAmount holds the amount itself.
     */
    private boolean loanSuccess;
    private long loanAmount;
    private String creditResult;

    public String getGender() {
        return gender;
    }

    public int getYearOfBirth() {
        return yearOfBirth;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getAccountType() {
        return accountType;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public long getRegisterTime() {
        return registerTime;
    }

    public long getFirstOrderTime() {
        return firstOrderTime;
    }

    public long getLastOrderTime() {
        return lastOrderTime;
    }

    public String getBankName() {
        return bankName;
    }

    public boolean isLoanSuccess() {
        return loanSuccess;
    }

    public long getLoanAmount() {
        return loanAmount;
    }

    public String getCreditResult() {
        return creditResult;
    }
}
