package com.baidu.rim.demo.ocr.idcard;

/**
 * Stand-in for the Baidu RIM sample's OCR upload bean (the SDK and its samples are not served by
 * any registry): the recognised card fields the app sends with the card image.
 */
public class IdcardOcrResult {
    private String name;
    private String gender;
    private String nation;
    private String birthday;
    private String address;
    private String citizen_id;
    private String agency;
    private String valid_date_begin;
    private String valid_date_end;

    public void setName(String name) {
        this.name = name;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCitizen_id(String citizen_id) {
        this.citizen_id = citizen_id;
    }

    public void setAgency(String agency) {
        this.agency = agency;
    }

    public void setValid_date_begin(String valid_date_begin) {
        this.valid_date_begin = valid_date_begin;
    }

    public void setValid_date_end(String valid_date_end) {
        this.valid_date_end = valid_date_end;
    }
}
