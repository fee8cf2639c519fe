// Stands in for the AnyThink (TopOn) ad SDK: ATNetworkConfirmInfo, what a download confirmation is
// about.
package com.anythink.core.api;

public class ATNetworkConfirmInfo {
}
