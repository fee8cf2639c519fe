// Stands in for Aliyun IM's group info change (new title or notice of a group).
package com.aliyun.im.interaction;

public class ImGroupInfoStatus {
    private final String title;
    private final String notice;

    public ImGroupInfoStatus(String title, String notice) {
        this.title = title;
        this.notice = notice;
    }

    public String getTitle() {
        return title;
    }

    public String getNotice() {
        return notice;
    }
}
