/*
 * Collects an after-sale application: the order product id, service type, quantity, inspection
 * flag, a problem text and up to five picture values. It also holds the send-back way, a contact
 * name and phone, and two addresses: one for pickup or service and one for return. The class is
 * Serializable, so a partly filled form can be passed whole between screens. There is no
 * validation, so unset int fields are 0 and unset strings are null.
 */
package com.altevia.mfshop.bean.mine;

import java.io.Serializable;

/**
 * 申请售后
 */
public class ApplyAfterSaleBean implements Serializable{

    /**
     * afterSaleServiceType : 0
     * hasInspect : 0
     * kvopOrderProductId : string
     * problem : string
     * problemPic1 : string
     * problemPic2 : string
     * problemPic3 : string
     * problemPic4 : string
     * problemPic5 : string
     */

    private String kvopOrderProductId;
    /**
     * The service type is a bare int code with no mapping in this class. The sample shows 0.
     */
    private int afterSaleServiceType;
    /**
     * The quantity has no bound check here. It defaults to 0 if it is never set.
     */
    private int num;
    /**
     * hasInspect is an int flag rather than a boolean. The sample shows 0.
     */
    private int hasInspect;
    private String problem;
    /**
     * The five picture values are fixed slots rather than a list, so at most five can be carried.
     * Slots that are not set stay null, and nothing forces them to be filled in order.
     */
    private String problemPic1;
    private String problemPic2;
    private String problemPic3;
    private String problemPic4;
    private String problemPic5;
    /**
     * The default of 0 matches neither of the two listed ways.
     */
    private int sendBackWay;//1上门取件2客户邮寄
    private String contactName;//姓名
    private String contactMobileNo;//联系方式
    /**
     * The pick group and the return group each mirror the province, city, county, town,
     * linkAddress and detailAddress fields of AfterSaleOutlineBean.DefaultAddressBean. That
     * address can therefore be copied into either group field by field.
     */
    private int pickProvince;//服务省
    private int pickCity;//服务市
    private int pickCounty;//服务区
    private int pickTown;//服务街道
    private String pickLinkAddress;//服务地址
    private String pickDetailAddress;//服务详细地址
    private int returnProvince;//送回省
    private int returnCity;//送回市
    private int returnCounty;//送回区
    private int returnTown;//送回街道
    private String returnLinkAddress;//送回地址
    private String returnDetailAddress;//送回详细地址


    public String getKvopOrderProductId() {
        return kvopOrderProductId;
    }

    public void setKvopOrderProductId(String kvopOrderProductId) {
        this.kvopOrderProductId = kvopOrderProductId;
    }

    public int getAfterSaleServiceType() {
        return afterSaleServiceType;
    }

    public void setAfterSaleServiceType(int afterSaleServiceType) {
        this.afterSaleServiceType = afterSaleServiceType;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getHasInspect() {
        return hasInspect;
    }

    public void setHasInspect(int hasInspect) {
        this.hasInspect = hasInspect;
    }

    public String getProblem() {
        return problem;
    }

    public void setProblem(String problem) {
        this.problem = problem;
    }

    public int getSendBackWay() {
        return sendBackWay;
    }

    public void setSendBackWay(int sendBackWay) {
        this.sendBackWay = sendBackWay;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactMobileNo() {
        return contactMobileNo;
    }

    public void setContactMobileNo(String contactMobileNo) {
        this.contactMobileNo = contactMobileNo;
    }

    public int getPickProvince() {
        return pickProvince;
    }

    public void setPickProvince(int pickProvince) {
        this.pickProvince = pickProvince;
    }

    public int getPickCity() {
        return pickCity;
    }

    public void setPickCity(int pickCity) {
        this.pickCity = pickCity;
    }

    public int getPickCounty() {
        return pickCounty;
    }

    public void setPickCounty(int pickCounty) {
        this.pickCounty = pickCounty;
    }

    public int getPickTown() {
        return pickTown;
    }

    public void setPickTown(int pickTown) {
        this.pickTown = pickTown;
    }

    public String getPickLinkAddress() {
        return pickLinkAddress;
    }

    public void setPickLinkAddress(String pickLinkAddress) {
        this.pickLinkAddress = pickLinkAddress;
    }

    public String getPickDetailAddress() {
        return pickDetailAddress;
    }

    public void setPickDetailAddress(String pickDetailAddress) {
        this.pickDetailAddress = pickDetailAddress;
    }

    public int getReturnProvince() {
        return returnProvince;
    }

    public void setReturnProvince(int returnProvince) {
        this.returnProvince = returnProvince;
    }

    public int getReturnCity() {
        return returnCity;
    }

    public void setReturnCity(int returnCity) {
        this.returnCity = returnCity;
    }

    public int getReturnCounty() {
        return returnCounty;
    }

    public void setReturnCounty(int returnCounty) {
        this.returnCounty = returnCounty;
    }

    public int getReturnTown() {
        return returnTown;
    }

    public void setReturnTown(int returnTown) {
        this.returnTown = returnTown;
    }

    public String getReturnLinkAddress() {
        return returnLinkAddress;
    }

    public void setReturnLinkAddress(String returnLinkAddress) {
        this.returnLinkAddress = returnLinkAddress;
    }

    public String getReturnDetailAddress() {
        return returnDetailAddress;
    }

    public void setReturnDetailAddress(String returnDetailAddress) {
        this.returnDetailAddress = returnDetailAddress;
    }

    public String getProblemPic1() {
        return problemPic1;
    }

    public void setProblemPic1(String problemPic1) {
        this.problemPic1 = problemPic1;
    }

    public String getProblemPic2() {
        return problemPic2;
    }

    public void setProblemPic2(String problemPic2) {
        this.problemPic2 = problemPic2;
    }

    public String getProblemPic3() {
        return problemPic3;
    }

    public void setProblemPic3(String problemPic3) {
        this.problemPic3 = problemPic3;
    }

    public String getProblemPic4() {
        return problemPic4;
    }

    public void setProblemPic4(String problemPic4) {
        this.problemPic4 = problemPic4;
    }

    public String getProblemPic5() {
        return problemPic5;
    }

    public void setProblemPic5(String problemPic5) {
        this.problemPic5 = problemPic5;
    }

}
