/*
 * Pairs a module key of type IndexModuleKeys with the list of resources for that module.
 */
package com.altevia.mfshop.bean.kpl;

import com.altevia.mfshop.bean.base.BaseBean;

import java.util.List;

public class IndexModuleBean extends BaseBean {

    private IndexModuleKeys model;

    /**
     * May be null when it is absent; callers check it before iterating.
     */
    private List<ModelResource> modelResource;

    public IndexModuleKeys getModel() {
        return model;
    }

    public void setModel(IndexModuleKeys model) {
        this.model = model;
    }

    public List<ModelResource> getModelResource() {
        return modelResource;
    }

    public void setModelResource(List<ModelResource> modelResource) {
        this.modelResource = modelResource;
    }
}
