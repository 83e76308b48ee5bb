package com.altevia.mfshop.bean.kpl;

/**
 * A brand entry of the old home page. Nothing reads a field of it.
 */
public class Brand {
}
