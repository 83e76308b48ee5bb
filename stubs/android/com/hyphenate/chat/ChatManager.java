package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Hyphenate (Easemob) customer-service SDK's message store (the kefu SDK is not
 * served by any registry). Messages stay in memory; with no chat service to reach, a sent message
 * is only kept, like a saved one.
 */
public class ChatManager {
    private final List<Message> messages = new ArrayList<>();

    public void saveMessage(Message message) {
        messages.add(message);
    }

    public void sendMessage(Message message) {
        messages.add(message);
    }
}
