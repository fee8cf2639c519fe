// Stands in for Aliyun IM's group info change (new title or notice of a group); the stand-in sends none.
package com.aliyun.im.interaction;

public class ImGroupInfoStatus {
}
