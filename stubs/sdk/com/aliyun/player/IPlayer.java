// Stands in for Aliyun player's IPlayer: the player's controls, states and listeners.
package com.aliyun.player;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.videoview.AliDisplayView;

public interface IPlayer {
    int unknow = -1;
    int idle = 0;
    int initalized = 1;
    int prepared = 2;
    int started = 3;
    int paused = 4;
    int stopped = 5;
    int completion = 6;
    int error = 7;

    enum ScaleMode {
        SCALE_ASPECT_FIT,
        SCALE_ASPECT_FILL,
        SCALE_TO_FILL
    }

    interface OnPreparedListener {
        void onPrepared();
    }

    interface OnRenderingStartListener {
        void onRenderingStart();
    }

    interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(int width, int height);
    }

    interface OnStateChangedListener {
        void onStateChanged(int newState);
    }

    interface OnInfoListener {
        void onInfo(InfoBean info);
    }

    interface OnErrorListener {
        void onError(ErrorInfo errorInfo);
    }

    interface OnCompletionListener {
        void onCompletion();
    }

    interface OnLoadingStatusListener {
        void onLoadingBegin();

        void onLoadingEnd();

        void onLoadingProgress(int percent, float netSpeed);
    }

    void setTraceId(String traceId);

    void setDisplayView(AliDisplayView view);

    void setScaleMode(ScaleMode mode);

    ScaleMode getScaleMode();

    void setDataSource(UrlSource source);

    void prepare();

    void start();

    void pause();

    void stop();

    void release();

    int getVideoWidth();

    int getVideoHeight();

    int getVideoRotation();

    void setOnPreparedListener(OnPreparedListener l);

    void setOnRenderingStartListener(OnRenderingStartListener l);

    void setOnVideoSizeChangedListener(OnVideoSizeChangedListener l);

    void setOnStateChangedListener(OnStateChangedListener l);

    void setOnInfoListener(OnInfoListener l);

    void setOnErrorListener(OnErrorListener l);

    void setOnCompletionListener(OnCompletionListener l);

    void setOnLoadingStatusListener(OnLoadingStatusListener l);
}
