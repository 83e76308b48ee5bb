package com.altevia.mfshop.bean.base;

import lombok.Data;

/**
 * Envelope of every backend reply: status "1" is success, msg the message to show, data the
 * payload (object, array or string), read separately as raw JSON by the listeners.
 */
@Data
public class ResponseBean {

    private String status;

    private String code;

    private String msg;

    private Object data;
}
