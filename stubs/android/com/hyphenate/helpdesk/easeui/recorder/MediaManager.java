package com.hyphenate.helpdesk.easeui.recorder;

/**
 * Stand-in for the Hyphenate helpdesk easeui voice-message player (easeui is not served by any
 * registry). With no chat service no voice message is ever played, so there is nothing to free.
 */
public class MediaManager {

    public static void release() {
    }
}
