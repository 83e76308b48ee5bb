package com.hyphenate.chat;

/**
 * Stand-in for the Hyphenate (Easemob) customer-service SDK's client (the kefu SDK is not served
 * by any registry, and its chat service can't be reached). Logging in only records the visitor
 * name on this device; nothing goes over the network.
 */
public class ChatClient {
    private static final ChatClient INSTANCE = new ChatClient();
    private final ChatManager chatManager = new ChatManager();
    private String currentUser;

    /** Result of an asynchronous call. */
    public interface Callback {
        void onSuccess();

        void onError(int code, String error);
    }

    public static ChatClient getInstance() {
        return INSTANCE;
    }

    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    /** Logs the visitor in; an empty user name is refused. */
    public void login(String userName, String password, Callback callback) {
        if (userName == null || userName.isEmpty()) {
            callback.onError(1, "user name is empty");
            return;
        }
        currentUser = userName;
        callback.onSuccess();
    }

    public String currentUserName() {
        return currentUser;
    }

    public ChatManager chatManager() {
        return chatManager;
    }
}
