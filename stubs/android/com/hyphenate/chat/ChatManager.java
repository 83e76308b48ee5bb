package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Hyphenate (Easemob) customer-service SDK's message store (the kefu SDK is not
 * served by any registry). Messages stay in memory; with no chat service to reach, a sent message
 * is only kept, like a saved one, and shows in its conversation. Each logged-in user has its own
 * messages, as the SDK keeps each user's conversations apart. Listeners hear of every new one.
 */
public class ChatManager {
    private final Map<String, List<Message>> messages = new HashMap<>();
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

    /** The logged-in user's messages to one user, oldest first. */
    public List<Message> getMessages(String toUser) {
        List<Message> result = new ArrayList<>();
        for (Message m : mine()) {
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
        mine().add(message);
        for (MessageListener l : new ArrayList<>(listeners)) {
            l.onMessage(message);
        }
    }

    private List<Message> mine() {
        return messages.computeIfAbsent(ChatClient.getInstance().currentUserName(), user -> new ArrayList<>());
    }
}
