/*
 * Holds one order line item as string-valued properties plus a list of tracking entries, with
 * nothing beyond get/set pairs. Prices, tax, quantity and instalment figures are all kept as text,
 * so any arithmetic needs the caller to parse them and handle null or non-numeric values. The
 * nested TrackersBean carries one tracking message each, and the outer bean keeps them in the
 * trackers list. Nothing is validated or defaulted: every field starts as null, or false for the
 * head flag, until its setter runs.
 */
package com.altevia.mfshop.bean.kpl;

import java.util.List;

public class KPLOrderDetailBean {
    private String category;
    private String price;
    private String tax;
    /**
     * Quantity is kept as a string, and no check is made that it is numeric, so an empty string or
     * "abc" is stored as given.
     */
    private String num;
    private String oid;
    private String applyLoanMoney;

    public String getApplyLoanMoney() {
        return applyLoanMoney;
    }

    public void setApplyLoanMoney(String applyLoanMoney) {
        this.applyLoanMoney = applyLoanMoney;
    }

    /**
     * kvopProductId is declared below these accessors; Java allows methods to use an instance
     * field declared later in the class.
     */
    public String getKvopProductId() {
        return kvopProductId;
    }

    public void setKvopProductId(String kvopProductId) {
        this.kvopProductId = kvopProductId;
    }

    private String kvopProductId;
    private String downPaymentFee;
    private String salePrice;
    private String type;
    private String stagesDate;
    private String stagesMonth;
    private String orderId;
    private String jdOrderId;
    private String taxPrice;

    private String color;
    private String imagePath;
    private String similarImgUrl;

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getJdOrderId() {
        return jdOrderId;
    }

    public void setJdOrderId(String jdOrderId) {
        this.jdOrderId = jdOrderId;
    }

    public String getTaxPrice() {
        return taxPrice;
    }

    public void setTaxPrice(String taxPrice) {
        this.taxPrice = taxPrice;
    }

    public String getDownPaymentFee() {
        return downPaymentFee;
    }

    public void setDownPaymentFee(String downPaymentFee) {
        this.downPaymentFee = downPaymentFee;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSimilarImgUrl() {
        return similarImgUrl;
    }

    public void setSimilarImgUrl(String similarImgUrl) {
        this.similarImgUrl = similarImgUrl;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTax() {
        return tax;
    }

    public void setTax(String tax) {
        this.tax = tax;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    /**
     * orderKvopId is declared just below these accessors, apart from the other fields, and behaves
     * like any other string property.
     */
    public String getOrderKvopId() {
        return orderKvopId;
    }

    public void setOrderKvopId(String orderKvopId) {
        this.orderKvopId = orderKvopId;
    }

    private String orderKvopId;

    public String getOid() {
        return oid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    private String name;//商品名字
    private String skuId;//商品型号id
    private String nakedPrice;
    private String similar;

    public String getStagesMonth() {
        return stagesMonth;
    }

    public void setStagesMonth(String stagesMonth) {
        this.stagesMonth = stagesMonth;
    }

    public String getStagesDate() {
        return stagesDate;
    }

    public void setStagesDate(String stagesDate) {
        this.stagesDate = stagesDate;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    /**
     * getTrackers returns this same list reference rather than a copy, so edits made through it
     * change the bean; the list stays null until setTrackers is called.
     */
    private List<TrackersBean> trackers;

    public String getNakedPrice() {
        return nakedPrice;
    }

    public void setNakedPrice(String nakedPrice) {
        this.nakedPrice = nakedPrice;
    }

    public String getSimilar() {
        return similar;
    }

    public void setSimilar(String similar) {
        this.similar = similar;
    }

    public List<TrackersBean> getTrackers() {
        return trackers;
    }

    public void setTrackers(List<TrackersBean> trackers) {
        this.trackers = trackers;
    }

    /**
     * Static nested type, so it can be created without a KPLOrderDetailBean instance, and it holds
     * no link back to the order line that lists it.
     */
    public static class TrackersBean {
        private String content;
        private boolean isHead;
        private String operator;
        private String msgTime;

        /**
         * The boolean field isHead is exposed through isHead() and setHead(), so JavaBeans
         * introspection reports a property named head, while reflection on fields sees the name
         * isHead.
         */
        public boolean isHead() {
            return isHead;
        }

        public void setHead(boolean head) {
            isHead = head;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        /**
         * msgTime stays a raw string; nothing here parses it or sorts by it, so the trackers list
         * keeps whatever order it was given in.
         */
        public String getMsgTime() {
            return msgTime;
        }

        public void setMsgTime(String msgTime) {
            this.msgTime = msgTime;
        }

        public String getOperator() {
            return operator;
        }

        public void setOperator(String operator) {
            this.operator = operator;
        }
    }
}
