// Stands in for Aliyun IM's group mute state.
package com.aliyun.im.interaction;

public class ImGroupMuteStatus {
    private final boolean muteAll;

    public ImGroupMuteStatus(boolean muteAll) {
        this.muteAll = muteAll;
    }

    public boolean isMuteAll() {
        return muteAll;
    }
}
