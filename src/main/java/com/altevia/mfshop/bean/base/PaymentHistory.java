/*
 * Describes one payment record as text: the bill month, year and date, the amount, and the day and
 * time it was paid. Every field carries @Expose so Gson maps it.
 */
package com.altevia.mfshop.bean.base;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

@Getter
@Setter
@Accessors(chain = true)
public class PaymentHistory implements Serializable {

    @Expose
    protected String month;

    @Expose
    protected String year;

    @Expose
    protected String billDate;

    @Expose
    protected String money;

    @Expose
    protected String payDate;

    @Expose
    protected String payTime;

}
