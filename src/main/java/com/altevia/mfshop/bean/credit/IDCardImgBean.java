package com.altevia.mfshop.bean.credit;

import com.oliveapp.face.livenessdetectorsdk.d.a.a_2;

/**
 * A captured ID-card front: the JPEG bytes and the capture result holding the face rectangle,
 * posted from the capture screen to the identify screen.
 */
public class IDCardImgBean {

    private byte[] imageContent;
    private a_2 faceRect;

    public IDCardImgBean(byte[] imageContent, a_2 faceRect) {
        this.imageContent = imageContent;
        this.faceRect = faceRect;
    }

    public byte[] getImageContent() {
        return imageContent;
    }

    public a_2 getFaceRect() {
        return faceRect;
    }
}
