// Stands in for Aliyun IM's group mute state; the stand-in sends none.
package com.aliyun.im.interaction;

public class ImGroupMuteStatus {
}
