/*
 * Holds a list of index modules together with the server time.
 */
package com.altevia.mfshop.bean.kpl;

import com.altevia.mfshop.bean.base.BaseBean;

import java.util.List;

public class IndexBean extends BaseBean {

    private List<IndexModuleBean> body;
    /**
     * A long time value whose unit is not fixed here; it reads 0 when it is absent.
     */
    private long serverTime;
    public List<IndexModuleBean> getBody() {
        return body;
    }

    public void setBody(List<IndexModuleBean> body) {
        this.body = body;
    }

    public long getServerTime() {
        return serverTime;
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }
}
