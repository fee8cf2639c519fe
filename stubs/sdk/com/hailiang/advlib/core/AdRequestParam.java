// Stands in for the Hailiang (QM) ad SDK: AdRequestParam, the request for an ad and its listeners.
package com.hailiang.advlib.core;

import android.os.Bundle;

/**
 * The Builder keeps only the load listener; adslotID and adType are ignored, so requests differ
 * only in that listener.
 */
public class AdRequestParam {
    public interface ADLoadListener {
        void onADLoaded(IMultiAdObject ad);

        void onAdFailed(String message);
    }

    public interface ADInteractionListener {
        void onADExposed();

        void onAdClick();

        void onAdClose(Bundle bundle);

        void onAdFailed(String message);
    }

    public interface ADRewardVideoListener {
        void onAdShow(Bundle bundle);

        void onAdClick(Bundle bundle);

        void onVideoComplete(Bundle bundle);

        void onVideoError(Bundle bundle);

        void onSkippedVideo(Bundle bundle);

        void onReward(Bundle bundle);

        void onAdClose(Bundle bundle);
    }

    final ADLoadListener loadListener;

    private AdRequestParam(ADLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    public static class Builder {
        private ADLoadListener loadListener;

        public Builder adslotID(String slotId) {
            return this;
        }

        public Builder adType(int type) {
            return this;
        }

        public Builder adLoadListener(ADLoadListener listener) {
            loadListener = listener;
            return this;
        }

        public AdRequestParam build() {
            return new AdRequestParam(loadListener);
        }
    }
}
