// Stands in for Aliyun IM's group statistics: the online members and page views of a group.
package com.aliyun.im.interaction;

public class ImGroupStatistics {
    private final int onlineCount;
    private final int pv;

    public ImGroupStatistics(int onlineCount, int pv) {
        this.onlineCount = onlineCount;
        this.pv = pv;
    }

    public int getOnlineCount() {
        return onlineCount;
    }

    public int getPv() {
        return pv;
    }
}
