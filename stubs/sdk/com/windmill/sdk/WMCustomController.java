// Stands in for the WindMill (ToBid) ad SDK: WMCustomController, the app's answers on which device
// data the SDK may use.
package com.windmill.sdk;

public abstract class WMCustomController {
}
