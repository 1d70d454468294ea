/*
 * Holds one chat message: its text, the writer's name and id, and a time in milliseconds. The
 * three-argument constructor stamps the time itself.
 */
package com.tortator.mypc.vegetablesandfruitsvocabulary.Class;

import java.util.Date;

/**
 * One chat message, stamped with the time it was written.
 */
public class cChatMessage {
    public String messageText;
    public String messageUser;
    public String messageUserId;
    public long messageTime;

    /**
     * Leaves every field at its default: null strings and a time of 0.
     */
    public cChatMessage() {
    }

    public cChatMessage(String messageText, String messageUser, String messageUserId) {
        this.messageText = messageText;
        this.messageUser = messageUser;
        this.messageUserId = messageUserId;
        // Milliseconds since the epoch, taken when the message is built, not when it is sent or
        // stored.
        messageTime = new Date().getTime();
    }

    public String getMessageText() {
        return messageText;
    }

    public String getMessageUser() {
        return messageUser;
    }

    public long getMessageTime() {
        return messageTime;
    }
}
