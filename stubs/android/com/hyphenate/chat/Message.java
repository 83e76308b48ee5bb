package com.hyphenate.chat;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Hyphenate (Easemob) customer-service SDK's chat message (the kefu SDK is not
 * served by any registry): a typed message to one user, with text and extra content items.
 * Parcelable so a screen can pass it in an Intent; the extra content stays behind.
 */
public class Message implements Parcelable {
    public enum Type { TXT, IMAGE, LOCATION, VOICE }

    private final Type type;
    private final String text;
    private final String to;
    private final List<Object> contents = new ArrayList<>();

    private Message(Type type, String text, String to) {
        this.type = type;
        this.text = text;
        this.to = to;
    }

    public static Message createTxtSendMessage(String content, String toUser) {
        return new Message(Type.TXT, content, toUser);
    }

    public void addContent(Object content) {
        contents.add(content);
    }

    public Type getType() {
        return type;
    }

    public String getText() {
        return text;
    }

    public String getTo() {
        return to;
    }

    public List<Object> getContents() {
        return contents;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type.name());
        dest.writeString(text);
        dest.writeString(to);
    }

    public static final Creator<Message> CREATOR = new Creator<Message>() {
        @Override
        public Message createFromParcel(Parcel source) {
            return new Message(Type.valueOf(source.readString()), source.readString(), source.readString());
        }

        @Override
        public Message[] newArray(int size) {
            return new Message[size];
        }
    };
}
