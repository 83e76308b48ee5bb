package com.altevia.mfshop.bean.credit;

import java.io.Serializable;

/**
 * A captured ID-card image: the JPEG bytes sent for recognition.
 */
public class IDCardImgBean implements Serializable {
    private byte[] imageContent;

    public byte[] getImageContent() {
        return imageContent;
    }
}
