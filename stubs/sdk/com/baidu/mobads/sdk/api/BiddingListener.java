// Stands in for the Baidu mobads SDK: BiddingListener, the result of a bid report.
package com.baidu.mobads.sdk.api;

import java.util.HashMap;

public interface BiddingListener {
    void onBiddingResult(boolean success, String taskId, HashMap<String, Object> customObject);
}
