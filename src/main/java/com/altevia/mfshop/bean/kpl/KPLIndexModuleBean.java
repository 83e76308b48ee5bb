/*
 * Holds one module of the personalized home page: a template string plus its list of brand and
 * category detail entries. Both fields are marked @Expose for Gson mapping.
 */
package com.altevia.mfshop.bean.kpl;

import com.google.gson.annotations.Expose;
import com.altevia.mfshop.bean.base.BaseBean;

import java.util.List;

/**
 * 个性化首页子模块bean
 */
public class KPLIndexModuleBean extends BaseBean {

    /**
     * Stays null when it is absent from the JSON; callers check it before iterating.
     */
    @Expose
    private List<KPLModuleBrandCat> revealTemplateDetailsDto;
    /**
     * A plain string; this class does not limit which template values are valid.
     */
    @Expose
    private String template;

    public List<KPLModuleBrandCat> getRevealTemplateDetailsDto() {
        return revealTemplateDetailsDto;
    }

    public void setRevealTemplateDetailsDto(List<KPLModuleBrandCat> revealTemplateDetailsDto) {
        this.revealTemplateDetailsDto = revealTemplateDetailsDto;
    }

    public String getTemplate() {
        return template;
    }

    public void setTemplate(String template) {
        this.template = template;
    }
}
