// Stands in for the JY ad SDK (no such type in the SDK): what every loaded ad answers. The stand-in
// SDK never loads one.
package cn.jy.ad.sdk.jyapi;

import java.util.Map;

public interface JyLoadedAd {
    int getEcpm();

    Map<String, Object> getExtraInfo();

    void reportBiddingSuccess(Map<String, Object> info);

    void reportBiddingFail(Map<String, Object> info);
}
