/*
 * Keeps one process-wide response, reached through getInstance, that holds the user's info and
 * credit details. getInstance builds an empty instance on first use. setUserData swaps in the
 * given object, and passing null clears it so that the next getInstance starts fresh.
 */
package com.altevia.mfshop.bean.base;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

import lombok.ToString;

@ToString(callSuper = true)
public class UserData extends ResultBean implements Serializable {
    @Expose
    protected UserBean userInfo;

    @Expose
    protected CreditBean creditBean;

    public UserBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserBean userInfo) {
        this.userInfo = userInfo;
    }

    public CreditBean getCreditBean() {
        return creditBean;
    }

    public void setCreditBean(CreditBean creditBean) {
        this.creditBean = creditBean;
    }

    //pattern singleton
    private UserData() {
    }

    private static UserData userData;

    public static UserData getInstance() {
        if (userData == null)
            userData = new UserData();
        return userData;
    }

    public static void setUserData(UserData data) {
        // For example, setUserData(null) followed by getInstance() yields a new instance whose
        // userInfo and creditBean are null.
        if (data == null) {
            userData = null;
        } else {
            userData = getInstance();
            userData = data;
        }
    }
}
