package com.altevia.mfshop.bean.base;

import java.io.Serializable;

/**
 * Common parent of the response beans; Serializable so they can travel in Intents.
 */
public class BaseBean implements Serializable {
}
