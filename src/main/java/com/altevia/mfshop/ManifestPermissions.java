/*
 * Holds one constant: the app's custom permission name for receiving push messages.
 */
package com.altevia.mfshop;

public final class ManifestPermissions {
    public static final class PushPermissions {
        public static final String PUSH_RECEIVE_PERMISSION = "com.altevia.mfshop.permission.MIPUSH_RECEIVE";
    }
}
