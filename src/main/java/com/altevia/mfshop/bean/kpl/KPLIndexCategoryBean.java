/*
 * Holds the home-page category templates as one @Expose list of module beans.
 */
package com.altevia.mfshop.bean.kpl;

import com.google.gson.annotations.Expose;
import com.altevia.mfshop.bean.base.BaseBean;

import java.util.List;

/**
 * 首页分类
 */

public class KPLIndexCategoryBean extends BaseBean {

    /**
     * Package-private, so code in this package can reach it without the accessors.
     */
    @Expose
    List<KPLIndexModuleBean> revealTemplates;

    public List<KPLIndexModuleBean> getRevealTemplates() {
        return revealTemplates;
    }

    public void setRevealTemplates(List<KPLIndexModuleBean> revealTemplates) {
        this.revealTemplates = revealTemplates;
    }
}
