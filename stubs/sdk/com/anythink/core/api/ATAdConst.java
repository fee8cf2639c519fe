// Stands in for the AnyThink (TopOn) ad SDK: ATAdConst, its constants.
package com.anythink.core.api;

public class ATAdConst {
    public enum CURRENCY {
        USD,
        RMB,
        RMB_CENT
    }
}
