// Stands in for Aliyun IM's message: a typed payload from a sender, in a group or to one user.
package com.aliyun.im.interaction;

public class ImMessage {
    private String messageId;
    private String groupId;
    private int type;
    private String data;
    private ImUser sender;
    private long timestamp;

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public ImUser getSender() {
        return sender;
    }

    public void setSender(ImUser sender) {
        this.sender = sender;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
