/*
 * Holds the filter options for a product list: brand and category entries, and an algorithm type
 * string. It only stores these values, with plain accessors.
 */
package com.altevia.mfshop.bean.kpl;

import com.altevia.mfshop.bean.base.BaseBean;

import java.util.List;

public class FilterBean extends BaseBean {

    /**
     * The element types are the BrandBean and CatBean classes nested in CatNameBeans.
     */
    private List<CatNameBeans.BrandBean> brandDtos;
    private List<CatNameBeans.CatBean> categoryDtos;

    /**
     * A free-form string; this class does not limit its values.
     */
    private String algorithmType;

    public List<CatNameBeans.BrandBean> getBrandDtos() {
        return brandDtos;
    }

    public void setBrandDtos(List<CatNameBeans.BrandBean> brandDtos) {
        this.brandDtos = brandDtos;
    }

    public List<CatNameBeans.CatBean> getCategoryDtos() {
        return categoryDtos;
    }

    public void setCategoryDtos(List<CatNameBeans.CatBean> categoryDtos) {
        this.categoryDtos = categoryDtos;
    }

    public String getAlgorithmType() {
        return algorithmType;
    }

    public void setAlgorithmType(String algorithmType) {
        this.algorithmType = algorithmType;
    }
}
