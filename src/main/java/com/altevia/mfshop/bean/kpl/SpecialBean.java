package com.altevia.mfshop.bean.kpl;

/**
 * A special of the old home page. Nothing reads a field of it.
 */
public class SpecialBean {
}
