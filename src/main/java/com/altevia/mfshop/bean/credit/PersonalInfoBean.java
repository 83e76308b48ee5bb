package com.altevia.mfshop.bean.credit;

import java.util.List;

/**
 * 运营商认证 session: the token of the carrier check and the login types it accepts.
 */
public class PersonalInfoBean {

    private String token;
    private List<LoginTypesBean> loginTypes;

    public String getToken() {
        return token;
    }

    public List<LoginTypesBean> getLoginTypes() {
        return loginTypes;
    }

    public static class LoginTypesBean {

        /** "UP" 服务密码, "DP" 短信验证码, "UDP" 两者 */
        private String loginTypeCode;

        public String getLoginTypeCode() {
            return loginTypeCode;
        }
    }
}
