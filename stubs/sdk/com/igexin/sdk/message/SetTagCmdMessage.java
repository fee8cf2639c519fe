// Stands in for Getui push's SetTagCmdMessage: the result of PushManager.setTag ("0" is success).
package com.igexin.sdk.message;

public class SetTagCmdMessage extends GTCmdMessage {
    /** The action of a set-tag result. */
    public static final int ACTION_SET_TAG_RESULT = 10009;

    private final String sn;
    private final String code;

    public SetTagCmdMessage(String sn, String code) {
        super(ACTION_SET_TAG_RESULT);
        this.sn = sn;
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
