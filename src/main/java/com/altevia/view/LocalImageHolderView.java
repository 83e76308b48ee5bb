package com.altevia.view;

/**
 * The product page's banner holder: the same URL image page as KPLLocalImageHolderView.
 */
public class LocalImageHolderView extends KPLLocalImageHolderView {
}
