/*
 * Sorts a list of SearchBean in place by the numeric value of getPrice(), ascending or descending.
 * sortByPrice first stores the requested order in the static sortOrder, then calls
 * Collections.sort. PriceComparator reads that shared field on every comparison.
 */
package com.altevia.utils.common;

import com.altevia.mfshop.bean.main.SearchBean;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 商品排序工具类
 */
public class ProductSorter {

    /**
     * 设置排序方式
     */
    public static int sortOrder = 1;

    /**
     * 升序排序
     */
    public static final int SORT_ASCENDING = 1;
    /**
     * 降序排序
     */
    public static final int SORT_DESCENDING = 2;

    /**
     * 通过价格排序
     *
     * @param productList 商品集合
     * @param order       排列方式
     * @return 排序后的商品集合
     */
    public static List<SearchBean> sortByPrice(List<SearchBean> productList, int order) {
        //设置排序方式
        sortOrder = order;
        //调用Collections类的sort()静态方法
        Collections.sort(productList, new PriceComparator());
        // Returns the same list object that was sorted, not a copy.
        return productList;
    }

    /**
     * 创建内部比较类
     */
    public static class PriceComparator implements Comparator {

        @Override
        public int compare(Object o1, Object o2) {
            return compareByPrice((SearchBean) o1, (SearchBean) o2);
        }

        /**
         * 比较价格
         *
         * @param o1
         * @param o2
         * @return
         */
        public int compareByPrice(SearchBean o1, SearchBean o2) {
            SearchBean quota1 = o1;
            SearchBean quota2 = o2;
            // Prices arrive as strings; a null or non-numeric price makes parseDouble throw, which
            // ends the sort.
            double price1 = Double.parseDouble(quota1.getPrice());
            double price2 = Double.parseDouble(quota2.getPrice());

            if (price1 > price2) {
                if (sortOrder == ProductSorter.SORT_ASCENDING) {
                    return 1;
                } else if (sortOrder == ProductSorter.SORT_DESCENDING) {
                    return -1;
                }
            }

            if (price1 < price2) {
                if (sortOrder == ProductSorter.SORT_ASCENDING) {
                    return -1;
                } else if (sortOrder == ProductSorter.SORT_DESCENDING) {
                    return 1;
                }
            }

            // Equal prices, or a sortOrder other than 1 or 2, give 0. Example: with order 2,
            // prices "5" and "3" give -1, so "5" comes first.
            return 0;
        }
    }
}
