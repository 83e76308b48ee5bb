/*
 * Carries an int icon and a URL. Chained setters let setIcon(x).setUrl(y) run in one expression.
 */
package com.altevia.mfshop.bean.base;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

@Getter
@Setter
@ToString(callSuper = true)
@Accessors(chain = true)
public class MailBean implements Serializable {

    protected int icon;

    protected String url;

}
