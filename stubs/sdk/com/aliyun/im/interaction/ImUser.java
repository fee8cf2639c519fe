// Stands in for Aliyun IM's user: who sends a message (extension is the app's JSON about the user).
package com.aliyun.im.interaction;

public class ImUser {
    private String userId;
    private String userExtension;

    public ImUser() {
    }

    public ImUser(String userId, String userExtension) {
        this.userId = userId;
        this.userExtension = userExtension;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserExtension() {
        return userExtension;
    }
}
