/*
 * Lets carousel items supply an image URL through one method.
 */
package com.altevia.mfshop.bean.kpl;

/**
 * 轮播图需要实现这个接口
 */
public interface ImageSources {
    String getImageUrl();
}
