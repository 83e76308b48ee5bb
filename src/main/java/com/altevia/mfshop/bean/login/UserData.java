/*
 * Keeps the current user's data, meaning the ResultBean fields plus user info and credit status,
 * in one process-wide static instance. getInstance creates an empty instance lazily on first use.
 * setUserData either clears the shared instance or replaces it with the caller's object.
 */
package com.altevia.mfshop.bean.login;

import com.google.gson.annotations.Expose;
import com.altevia.mfshop.bean.base.CreditBean;
import com.altevia.mfshop.bean.base.ResultBean;
import com.altevia.mfshop.bean.base.UserBean;

import java.io.Serializable;

/**
 * 用户信息
 */
public class UserData extends ResultBean implements Serializable {

    /**
     * The output also includes ResultBean's own toString, so the base fields appear inside
     * "super=".
     */
    @Override
    public String toString() {
        return "UserData(super=" + super.toString() + ", userInfo=" + getUserInfo() + ", creditBean="
                + getCreditBean() + ")";
    }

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

    @Expose
    protected UserBean userInfo;
    @Expose
    protected CreditBean creditBean;//用信状态


    /**
     * This is the shared instance. It is null until getInstance or setUserData assigns it.
     */
    private static UserData userData;

    private UserData() {

    }


    /**
     * After setUserData(null), the next call returns a new empty UserData, not the one that was
     * cleared.
     */
    public static UserData getInstance() {
        if (userData == null) {
            userData = new UserData();
        }
        return userData;
    }

    /**
     * Passing null clears the shared instance. Otherwise the passed object itself becomes the
     * shared instance, so later getInstance calls return that same reference and changes made
     * through either reference are visible to both.
     */
    public static void setUserData(UserData user) {
        if (user == null) {
            userData = null;
        } else {
            userData = getInstance();
            userData = user;
        }
    }
}
