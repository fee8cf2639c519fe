// Stands in for Aliyun IM's group info: a joined group and its counts.
package com.aliyun.im.interaction;

public class ImGroupInfo {
    private final String groupId;
    private final long memberCount;
    private final long pv;

    public ImGroupInfo(String groupId, long memberCount, long pv) {
        this.groupId = groupId;
        this.memberCount = memberCount;
        this.pv = pv;
    }

    public ImGroupStatistics getStatistics() {
        return new ImGroupStatistics((int) memberCount, (int) pv);
    }
}
