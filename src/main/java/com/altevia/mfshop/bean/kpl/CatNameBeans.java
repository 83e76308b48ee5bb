/*
 * Models the category tree below a first-level category, two levels deep. A named second-level
 * group holds lists of CatBean and BrandBean, and each entry carries a filterSelected flag, which
 * is the only state a caller can change. Nothing here sorts the lists or guards against null
 * lists.
 */
package com.altevia.mfshop.bean.kpl;

import java.util.List;

/**
 * A second-level category with its third-level cats and its brands. The same CatBean and
 * BrandBean come back as the filters of a search; filterSelected is the pick made in the filter.
 */
public class CatNameBeans {

    private String categoryName;
    private List<CatBean> cats;
    private List<BrandBean> brands;

    public String getCategoryName() {
        return categoryName;
    }

    public List<CatBean> getCats() {
        return cats;
    }

    public List<BrandBean> getBrands() {
        return brands;
    }

    public static class CatBean {

        private long id;
        private String name;
        private String categoryName;
        private String imgUrl;
        /** "id,id" */
        private String jdCategoryIds;
        private boolean filterSelected;

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        /**
         * Returns the raw comma-joined String; a caller wanting the ids must split on commas
         * itself.
         */
        public String getJdCategoryIds() {
            return jdCategoryIds;
        }

        public boolean isFilterSelected() {
            return filterSelected;
        }

        /**
         * Toggles this one cat only; keeping a single selection across the list means clearing the
         * others first.
         */
        public void setFilterSelected(boolean filterSelected) {
            this.filterSelected = filterSelected;
        }
    }

    public static class BrandBean {

        /**
         * id and brandId are separate fields and need not hold the same number.
         */
        private long id;
        private long brandId;
        private String brandName;
        private String brandImagePath;
        private boolean filterSelected;

        public long getId() {
            return id;
        }

        public long getBrandId() {
            return brandId;
        }

        public String getBrandName() {
            return brandName;
        }

        public String getBrandImagePath() {
            return brandImagePath;
        }

        public boolean isFilterSelected() {
            return filterSelected;
        }

        public void setFilterSelected(boolean filterSelected) {
            this.filterSelected = filterSelected;
        }
    }
}
