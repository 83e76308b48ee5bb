/*
 * Maps a value to a new value of the same type.
 */
package com.altevia.global;

public interface ValueTransformer<T> {
    T transform(T value);
}
