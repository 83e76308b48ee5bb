package com.altevia.mfshop.bean.base;

import java.io.Serializable;

import lombok.ToString;

/**
 * 用信状态 held by UserData. Nothing reads a field of it yet.
 */
@ToString
public class CreditBean implements Serializable {
}
