// Stands in for Aliyun player's ErrorCode: why playback failed.
package com.aliyun.player.bean;

public enum ErrorCode {
    ERROR_UNKNOWN,
    ERROR_DATASOURCE_EMPTY
}
