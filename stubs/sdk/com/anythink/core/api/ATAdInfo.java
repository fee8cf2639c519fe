// Stands in for the AnyThink (TopOn) ad SDK: ATAdInfo, what the network said about a shown ad. The
// stand-in SDK never shows one.
package com.anythink.core.api;

public interface ATAdInfo {
    double getEcpm(ATAdConst.CURRENCY currency);
}
