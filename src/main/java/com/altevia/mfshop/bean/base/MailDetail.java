/*
 * Holds an icon, a mail string and a last-time string as text. @Expose lets Gson include them when
 * it filters on that annotation.
 */
package com.altevia.mfshop.bean.base;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

@Getter
@Setter
@ToString(callSuper = true)
@Accessors(chain = true)
public class MailDetail implements Serializable {

    @Expose
    protected String icon;

    @Expose
    protected String mail;

    @Expose
    protected String lastTime;

}
