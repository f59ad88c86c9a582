package com.rentelin.carnaval.model;

/**
 * One chat message as kept under the "chat" node: the sender's user name and uid, and the text.
 */
public class ChatMessage {
    String name;
    String uid;
    String text;

    public ChatMessage() {
    }

    public ChatMessage(String name, String uid, String text) {
        this.name = name;
        this.uid = uid;
        this.text = text;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
