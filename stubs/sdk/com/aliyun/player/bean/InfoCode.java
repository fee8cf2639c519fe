// Stands in for Aliyun player's InfoCode: the kind of an info event.
package com.aliyun.player.bean;

public enum InfoCode {
    Unknown,
    CurrentPosition,
    BufferedPosition
}
