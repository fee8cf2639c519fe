// Stands in for the Baidu mobads SDK: ExpressResponse, a loaded template ad. The stand-in SDK never
// loads one.
package com.baidu.mobads.sdk.api;

import android.view.View;

import java.util.Map;

public interface ExpressResponse {
    interface ExpressInteractionListener {
        void onAdClick();

        void onAdExposed();

        void onAdRenderFail(View view, String reason, int code);

        void onAdRenderSuccess(View view, float width, float height);

        void onAdUnionClick();
    }

    interface ExpressDislikeListener {
        void onDislikeWindowShow();

        void onDislikeItemClick(String reason);

        void onDislikeWindowClose();
    }

    String getECPMLevel();

    View getExpressAdView();

    void setInteractionListener(ExpressInteractionListener listener);

    void setAdDislikeListener(ExpressDislikeListener listener);

    void render();

    void biddingSuccess(Map<String, Object> info, BiddingListener listener);

    void biddingFail(Map<String, Object> info, BiddingListener listener);
}
