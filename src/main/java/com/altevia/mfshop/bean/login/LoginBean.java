/*
 * Holds a login reply: a result flag and message, a token, the account name, a nested user profile
 * and a first-registration flag. Every field carries Gson's @Expose, which matters when Gson is
 * built to skip unmarked fields. The nested UserInfoBean keeps the profile fields and maps one
 * JSON key to a different field name. Accessors only copy values in and out, with no checks, so
 * any field missing from the reply stays null or false.
 */
package com.altevia.mfshop.bean.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginBean {

    @Expose
    private String displayInfo;
    @Expose
    private String mfAppToken;
    /**
     * This is a primitive boolean, so a reply without this key reads as false, the same as an
     * explicit failure.
     */
    @Expose
    private boolean operationResult;
    @Expose
    private String accountName;
    @Expose
    private UserInfoBean userInfo;
    @Expose
    private boolean weChatFirst;//微信第一次注册  true/false


    public String getDisplayInfo() {
        return displayInfo;
    }

    public void setDisplayInfo(String displayInfo) {
        this.displayInfo = displayInfo;
    }

    public String getMfAppToken() {
        return mfAppToken;
    }

    public void setMfAppToken(String mfAppToken) {
        this.mfAppToken = mfAppToken;
    }

    public boolean isOperationResult() {
        return operationResult;
    }

    public void setOperationResult(boolean operationResult) {
        this.operationResult = operationResult;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    public boolean isWeChatFirst() {
        return weChatFirst;
    }

    public void setWeChatFirst(boolean weChatFirst) {
        this.weChatFirst = weChatFirst;
    }

    /**
     * This class is static, so Gson or callers can create it without a LoginBean instance.
     */
    public static class UserInfoBean {

        @Expose
        private String creditStatus;

        @Expose
        private String headImageUrl;
        @Expose
        private String loginName;
        @Expose
        private String mobileNo;
        @Expose
        private String realName;

        /**
         * This maps the JSON key "iDCard" to idcard for both reading and writing; without it the
         * key would have to be "idcard".
         */
        @Expose
        @SerializedName("iDCard")
        private String idcard;

        public String getCreditStatus() {
            return creditStatus;
        }

        public void setCreditStatus(String creditStatus) {
            this.creditStatus = creditStatus;
        }

        public String getLoginName() {
            return loginName;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public String getMobileNo() {
            return mobileNo;
        }

        public void setMobileNo(String mobileNo) {
            this.mobileNo = mobileNo;
        }

        public String getHeadImageUrl() {
            return headImageUrl;
        }

        public void setHeadImageUrl(String headImageUrl) {
            this.headImageUrl = headImageUrl;
        }

        public void setLoginName(String loginName) {
            this.loginName = loginName;
        }

        public String getIdcard() {
            return idcard;
        }

        public void setIdcard(String idcard) {
            this.idcard = idcard;
        }
    }
}
