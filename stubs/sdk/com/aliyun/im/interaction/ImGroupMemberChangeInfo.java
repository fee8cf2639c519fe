// Stands in for Aliyun IM's member change event: a group's online members and page views.
package com.aliyun.im.interaction;

public class ImGroupMemberChangeInfo {
    private final String groupId;
    private final long memberCount;
    private final long pv;

    public ImGroupMemberChangeInfo(String groupId, long memberCount, long pv) {
        this.groupId = groupId;
        this.memberCount = memberCount;
        this.pv = pv;
    }

    public String getGroupId() {
        return groupId;
    }

    public long getMemberCount() {
        return memberCount;
    }

    public long getPv() {
        return pv;
    }
}
