package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Hyphenate (Easemob) customer-service SDK's message store (the kefu SDK is not
 * served by any registry). Messages stay in memory; with no chat service to reach, a sent message
 * is only kept, like a saved one, and shows in its conversation. Listeners hear of every new one.
 */
public class ChatManager {
    private final List<Message> messages = new ArrayList<>();
    private final List<MessageListener> listeners = new ArrayList<>();

    /** Told of each message saved or sent. */
    public interface MessageListener {
        void onMessage(Message message);
    }

    public void saveMessage(Message message) {
        add(message);
    }

    public void sendMessage(Message message) {
        add(message);
    }

    /** The messages to one user, oldest first. */
    public List<Message> getMessages(String toUser) {
        List<Message> result = new ArrayList<>();
        for (Message m : messages) {
            if (toUser == null ? m.getTo() == null : toUser.equals(m.getTo())) {
                result.add(m);
            }
        }
        return result;
    }

    public void addMessageListener(MessageListener listener) {
        listeners.add(listener);
    }

    public void removeMessageListener(MessageListener listener) {
        listeners.remove(listener);
    }

    private void add(Message message) {
        messages.add(message);
        for (MessageListener l : new ArrayList<>(listeners)) {
            l.onMessage(message);
        }
    }
}
