/*
 * Pairs a key with a display value, and only the key decides identity. Lombok adds chained getters
 * and setters, and the hand-written toString, equals and hashCode take the place of Lombok's
 * versions.
 */
package com.altevia.mfshop.bean.base;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class KeyValueBean implements Serializable {

    @Expose
    private String key;

    @Expose
    private String value;

    @Override
    public String toString() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        KeyValueBean keyValueBean = (KeyValueBean) o;
        // Beans with key "1" and values "A" and "B" compare equal, so a set keeps only one.
        return key.equals(keyValueBean.key);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }
}
