/*
 * Listener for changes to an enabled flag and to visibility.
 */
package com.altevia.global;

public interface SwitchCallback {
    void onEnabledChanged(boolean enabled);

    void onVisibilityChanged(boolean visible);
}
