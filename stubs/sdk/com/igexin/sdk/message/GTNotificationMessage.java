// Stands in for Getui push's GTNotificationMessage: a notification pushed to the device.
package com.igexin.sdk.message;

public class GTNotificationMessage {
    private final String title;
    private final String content;

    public GTNotificationMessage(String title, String content) {
        this.title = title;
        this.content = content;
    }
}
