package com.altevia.mfshop.bean.kpl;

/**
 * A shop category page entry; only its Brand cells are shown.
 */
public class CategoryChildBean {

    public static class Brand {

        private String name;
        /** image url */
        private String address;

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }
    }
}
