// Stands in for the CJ (LY/ZY) ad SDK: LYAdSdkController, the app's answers on which device data
// the SDK may use.
package cj.mobile.zy.ad;

public abstract class LYAdSdkController {
}
