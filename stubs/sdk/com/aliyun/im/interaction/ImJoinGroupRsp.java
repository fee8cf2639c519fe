// Stands in for Aliyun IM's answer to joining a group: the group's info.
package com.aliyun.im.interaction;

public class ImJoinGroupRsp {
    private final ImGroupInfo groupInfo;

    public ImJoinGroupRsp(ImGroupInfo groupInfo) {
        this.groupInfo = groupInfo;
    }

    public ImGroupInfo getGroupInfo() {
        return groupInfo;
    }
}
