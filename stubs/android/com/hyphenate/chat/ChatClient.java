package com.hyphenate.chat;

/**
 * Stand-in for the Hyphenate (Easemob) customer-service SDK's client (the kefu SDK is not served
 * by any registry, and its chat service can't be reached). No account ever logs in here.
 */
public class ChatClient {
    private static final ChatClient INSTANCE = new ChatClient();
    private final ChatManager chatManager = new ChatManager();

    public static ChatClient getInstance() {
        return INSTANCE;
    }

    public boolean isLoggedInBefore() {
        return false;
    }

    public ChatManager chatManager() {
        return chatManager;
    }
}
