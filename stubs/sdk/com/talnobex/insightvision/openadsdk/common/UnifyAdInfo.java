// Stands in for the Talnobex (InsightVision) ad SDK: UnifyAdInfo, the data of a loaded ad. The
// stand-in SDK never loads one; the type is all its users need.
package com.talnobex.insightvision.openadsdk.common;

public interface UnifyAdInfo {
}
