// Stands in for the Hailiang (QM) ad SDK: IMultiAdObject, a loaded ad. The stand-in SDK never loads
// one.
package com.hailiang.advlib.core;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import java.util.List;

/**
 * Declares a loaded ad: its eCPM, creative fields, display calls for each ad format, and win and
 * loss notices.
 */
public interface IMultiAdObject {
    interface ADEventListener {
        void onADExposed();

        void onAdClick();

        void onAdFailed(String message);
    }

    interface SplashEventListener {
        void onObShow();

        void onObClicked();

        void onObSkip();

        void onObTimeOver();
    }

    interface ADStateListener {
        void onAdEvent(int event, Bundle bundle);
    }

    int getECPM();

    List<String> getImageUrls();

    String getTitle();

    String getDesc();

    long getIdeaId();

    String getRequestId();

    void setADStateListener(ADStateListener listener);

    void bindView(ViewGroup container, ADEventListener listener);

    void showSplashView(ViewGroup container, SplashEventListener listener);

    void showInteractionAd(Activity activity, AdRequestParam.ADInteractionListener listener);

    void showRewardVideo(Activity activity, AdRequestParam.ADRewardVideoListener listener);

    void winNotice(int price);

    void lossNotice(int price, String code, String winner);

    void destroy();
}
