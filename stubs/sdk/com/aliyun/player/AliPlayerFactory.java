// Stands in for Aliyun player's AliPlayerFactory. The player it makes decodes nothing: a source is
// taken as an empty 1280x720 stream, so prepare() reports loading, the video size, the prepared
// state; start() reports the first frame rendered and then the end of the stream; a source with no
// address reports an error. Every callback arrives on the main thread, in a device's order.
package com.aliyun.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.videoview.AliDisplayView;

/**
 * Every player it creates is a fresh BlankPlayer, and the context is ignored. onStateChanged fires
 * only when the state really changes, and release() drops pending callbacks without reporting the
 * idle state.
 */
public class AliPlayerFactory {

    public static AliPlayer createAliPlayer(Context context) {
        return new BlankPlayer();
    }

    private static final class BlankPlayer implements AliPlayer {
        private static final int WIDTH = 1280;
        private static final int HEIGHT = 720;

        private final Handler handler = new Handler(Looper.getMainLooper());
        private int state = idle;
        private UrlSource source;
        /**
         * The view is kept but nothing is ever drawn to it, where the real player renders decoded
         * frames into it.
         */
        private AliDisplayView displayView;
        private ScaleMode scaleMode = ScaleMode.SCALE_ASPECT_FIT;
        private String traceId;
        private int videoWidth;
        private int videoHeight;
        private boolean rendered;

        private OnPreparedListener onPrepared;
        private OnRenderingStartListener onRenderingStart;
        private OnVideoSizeChangedListener onVideoSizeChanged;
        private OnStateChangedListener onStateChanged;
        /**
         * Stored but never called, while the real player reports info such as the play position
         * through it.
         */
        private OnInfoListener onInfo;
        private OnErrorListener onError;
        private OnCompletionListener onCompletion;
        private OnLoadingStatusListener onLoadingStatus;

        private void setState(int newState) {
            if (state == newState) {
                return;
            }
            state = newState;
            if (onStateChanged != null) {
                onStateChanged.onStateChanged(newState);
            }
        }

        @Override
        public void setTraceId(String traceId) {
            this.traceId = traceId;
        }

        @Override
        public void setDisplayView(AliDisplayView view) {
            displayView = view;
        }

        @Override
        public void setScaleMode(ScaleMode mode) {
            scaleMode = mode;
        }

        @Override
        public ScaleMode getScaleMode() {
            return scaleMode;
        }

        @Override
        public void setDataSource(UrlSource source) {
            this.source = source;
            rendered = false;
            setState(initalized);
        }

        @Override
        public void prepare() {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (state == idle || state == error) {
                        return;
                    }
                    if (source == null || TextUtils.isEmpty(source.getUri())) {
                        setState(error);
                        if (onError != null) {
                            onError.onError(new ErrorInfo(ErrorCode.ERROR_DATASOURCE_EMPTY, "No address to play"));
                        }
                        return;
                    }
                    if (onLoadingStatus != null) {
                        onLoadingStatus.onLoadingBegin();
                    }
                    videoWidth = WIDTH;
                    videoHeight = HEIGHT;
                    if (onVideoSizeChanged != null) {
                        onVideoSizeChanged.onVideoSizeChanged(videoWidth, videoHeight);
                    }
                    if (onLoadingStatus != null) {
                        // Progress jumps straight to 100 with no download speed, where a real load
                        // reports it step by step.
                        onLoadingStatus.onLoadingProgress(100, 0f);
                        onLoadingStatus.onLoadingEnd();
                    }
                    setState(prepared);
                    if (onPrepared != null) {
                        onPrepared.onPrepared();
                    }
                }
            });
        }

        @Override
        public void start() {
            if (state != prepared && state != paused) {
                return;
            }
            setState(started);
            if (rendered) {
                return;
            }
            rendered = true;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (state != started) {
                        return;
                    }
                    if (onRenderingStart != null) {
                        onRenderingStart.onRenderingStart();
                    }
                    // Completion follows the first frame at once, whereas the real player first
                    // plays for the stream's length.
                    setState(completion);
                    if (onCompletion != null) {
                        onCompletion.onCompletion();
                    }
                }
            });
        }

        @Override
        public void pause() {
            if (state == started) {
                setState(paused);
            }
        }

        @Override
        public void stop() {
            if (state != idle && state != error) {
                setState(stopped);
            }
        }

        @Override
        public void release() {
            handler.removeCallbacksAndMessages(null);
            state = idle;
            source = null;
            displayView = null;
        }

        @Override
        public int getVideoWidth() {
            return videoWidth;
        }

        @Override
        public int getVideoHeight() {
            return videoHeight;
        }

        @Override
        public int getVideoRotation() {
            // Always 0 here; the real player gives the stream's rotation.
            return 0;
        }

        @Override
        public void setOnPreparedListener(OnPreparedListener l) {
            onPrepared = l;
        }

        @Override
        public void setOnRenderingStartListener(OnRenderingStartListener l) {
            onRenderingStart = l;
        }

        @Override
        public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener l) {
            onVideoSizeChanged = l;
        }

        @Override
        public void setOnStateChangedListener(OnStateChangedListener l) {
            onStateChanged = l;
        }

        @Override
        public void setOnInfoListener(OnInfoListener l) {
            onInfo = l;
        }

        @Override
        public void setOnErrorListener(OnErrorListener l) {
            onError = l;
        }

        @Override
        public void setOnCompletionListener(OnCompletionListener l) {
            onCompletion = l;
        }

        @Override
        public void setOnLoadingStatusListener(OnLoadingStatusListener l) {
            onLoadingStatus = l;
        }
    }
}
