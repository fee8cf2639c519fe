// Stands in for the JY ad SDK: JyNativeExpress, a loaded template ad.
package cn.jy.ad.sdk.jyapi;

import android.view.View;

public interface JyNativeExpress extends JyLoadedAd {
    interface AdInteractionListener {
        void onAdShow();

        void onAdClicked();

        void onAdClose();
    }

    interface RenderListener {
        void onRenderSuccess(View view, float width, float height);

        void onRenderFail(View view, int code, String message);
    }

    void setAdInteractionListener(AdInteractionListener listener);

    void setRenderListener(RenderListener listener);

    void render();

    View getAdView();
}
