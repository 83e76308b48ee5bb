/*
 * Keeps one process-wide cart selection over a list of shops, each holding products, and computes
 * the total price of selected items. loadShops resets all state and starts with every product in
 * checkedIds. The check, mark and toggle methods then move ids between checkedIds, which
 * computeTotal prices, and uncheckedIds, which delete removes from the shops. Call loadShops
 * first, since the other methods only work on the ids and shops it fills.
 */
package com.altevia.utils.common;

import com.altevia.mfshop.bean.bill.EcomCartBean;
import com.altevia.mfshop.bean.bill.StageListBean;

import java.util.ArrayList;
import java.util.List;

public class CartManager {
    /**
     * 所有项的商品id
     */
    private List<String> productIds;
    /**
     * 选中的商品id（已勾选+已标记）
     */
    private List<String> checkedIds;
    /**
     * 取消选中的商品id（已取消勾选+已标记）
     */
    private List<String> uncheckedIds;
    /**
     * 所有项
     */
    private List<StageListBean.Shops> shops;

    /**
     * Total from the last computeTotal call, in the smallest currency unit; getTotalPrice returns
     * it, and it stays stale until computeTotal runs again.
     */
    private int totalPrice;

    private static CartManager instance;

    private CartManager() {
        productIds = new ArrayList<>();
        checkedIds = new ArrayList<>();
        uncheckedIds = new ArrayList<>();
        shops = new ArrayList<>();
    }

    /**
     * Lazily creates the one shared instance; every caller sees the same lists, so a load from one
     * place replaces the selection seen by another.
     */
    public static CartManager getInstance() {
        if (instance == null) {
            synchronized (CartManager.class) {
                if (instance == null) {
                    instance = new CartManager();
                }
            }
        }
        return instance;
    }

    /**
     * 加载所有项
     */
    public CartManager loadShops(List<StageListBean.Shops> shops) {
        // uncheckedIds is cleared here, so marks from an earlier load do not carry over.
        if (this.shops.size() > 0) {
            this.shops.clear();
        }
        uncheckedIds.clear();
        if (checkedIds.size() > 0) {
            checkedIds.clear();
        }
        if (productIds.size() > 0) {
            productIds.clear();
        }
        // Only the list of Shops references is copied; the Shops objects and their products lists
        // stay shared with the caller, and delete later edits them in place.
        this.shops.addAll(shops);
        for (int i = 0; i < this.shops.size(); i++) {
            List<EcomCartBean.ShopsBean> products = this.shops.get(i).products;
            for (int j = 0; j < products.size(); j++) {
                this.productIds.add(products.get(j).productId);
                this.checkedIds.add(products.get(j).productId);
            }
        }
        return this;
    }

    /**
     * 取消选中项
     */
    public CartManager uncheckProduct(String productId) {
        checkedIds.remove(productId);
        uncheckedIds.add(productId);
        return this;
    }

    /**
     * 选中项
     */
    public CartManager checkProduct(String productId) {
        checkedIds.add(productId);
        uncheckedIds.remove(productId);
        return this;
    }

    /**
     * 取消标记
     */
    public CartManager unmarkProduct(String productId) {
        checkedIds.remove(productId);
        uncheckedIds.remove(productId);
        return this;
    }

    /**
     * 标记项
     */
    public CartManager markProduct(String productId) {
        // Keeps checkedIds free of a duplicate here, so a marked product is counted once by
        // computeTotal; uncheckedIds gets the id regardless.
        if (!checkedIds.contains(productId)) {
            checkedIds.add(productId);
        }
        uncheckedIds.add(productId);
        return this;
    }

    /**
     * 全选、全不选
     */
    public CartManager toggleAll() {
        /**
         * 已标记ids为空，则全选。
         */
        if (uncheckedIds.size() == 0) {
            uncheckedIds.addAll(productIds);
            if (checkedIds.size() > 0) {
                checkedIds.clear();
            }
            checkedIds.addAll(productIds);
        }
        /**
         * 已标记ids未包含所有ids，则全选。
         */
        else if (!uncheckedIds.containsAll(productIds)) {
            // Reached when some but not all products are marked, e.g. 2 of 5; both lists are
            // rebuilt to hold all 5 ids, the same end state as the empty case.
            uncheckedIds.clear();
            uncheckedIds.addAll(productIds);
            checkedIds.clear();
            checkedIds.addAll(productIds);
        }
        /**
         * 反之，全不选
         */
        else {
            // Every product is marked, so both lists are emptied.
            uncheckedIds.clear();
            checkedIds.clear();
        }
        return this;
    }

    /**
     * 清空已选中商品
     */
    public CartManager clearChecked() {
        if (checkedIds.size() > 0) {
            checkedIds.clear();
        }
        if (uncheckedIds.size() > 0) {
            uncheckedIds.clear();
        }
        return this;
    }

    /**
     * 删除选中项
     */
    public List<StageListBean.Shops> delete() {
        // 1. 删除所有项id
        for (int i = 0; i < productIds.size(); i++) {
            for (int k = 0; k < uncheckedIds.size(); k++) {
                if (productIds.get(i).equals(uncheckedIds.get(k))) {
                    productIds.remove(i);
                    // Stepping i back after a removal revisits the index the next id shifted into;
                    // with ids [A, B] both marked, skipping this would leave B behind.
                    i--;
                    break;
                }
            }
        }

        // 2. 删除所有项
        for (int j = 0; j < shops.size(); j++) {
            List<EcomCartBean.ShopsBean> products = shops.get(j).products;
            for (int k = 0; k < products.size(); k++) {
                for (int h = 0; h < uncheckedIds.size(); h++) {
                    if (products.get(k).productId.equals(uncheckedIds.get(h))) {
                        // This removal edits the caller's Shops objects, since loadShops copied
                        // only references.
                        shops.get(j).products.remove(k);
                        k--;
                        break;
                    }
                }
            }
            // 店铺商品为空时移除店铺
            if (shops.get(j).products.size() == 0) {
                // A shop whose last product was removed is dropped, and j-- keeps the following
                // shop from being skipped.
                shops.remove(j);
                j--;
            }
        }

        // 3. 清空选中与标记
        uncheckedIds.clear();
        checkedIds.clear();
        return shops;
    }

    /**
     * 全选
     */
    public CartManager checkAll() {
        if (checkedIds.size() > 0) {
            checkedIds.clear();
        }
        checkedIds.addAll(productIds);
        if (uncheckedIds.size() > 0) {
            uncheckedIds.clear();
        }
        return this;
    }


    /**
     * 计算选中项总价
     */
    public String computeTotal() {
        totalPrice = 0;
        for (int i = 0; i < shops.size(); i++) {
            List<EcomCartBean.ShopsBean> products = shops.get(i).products;
            for (int j = 0; j < products.size(); j++) {
                for (int k = 0; k < checkedIds.size(); k++) {
                    if (products.get(j).productId.equals(checkedIds.get(k))) {
                        // Price is parsed as an integer in the smallest unit and multiplied by the
                        // quantity MoneyUtils.parseQty returns; price "1250" with quantity 2 adds
                        // 2500. A non-integer price string throws NumberFormatException.
                        totalPrice += Integer.parseInt(products.get(j).price) * MoneyUtils.parseQty(products.get(j).remainingQty);
                    }
                }
            }
        }
        // Dividing by 100.0 yields a double, so 2500 becomes "￥25.0" and 2550 becomes "￥25.5",
        // without fixed two decimals.
        return "￥" + totalPrice / 100.0;
    }

    /**
     * All getters hand out the live lists, so a caller's change alters the manager's state
     * directly.
     */
    public List<String> getProductIds() {
        return productIds;
    }

    public List<String> getCheckedIds() {
        return checkedIds;
    }

    public List<String> getUncheckedIds() {
        return uncheckedIds;
    }

    public List<StageListBean.Shops> getShops() {
        return shops;
    }

    public int getTotalPrice() {
        return totalPrice;
    }
}
