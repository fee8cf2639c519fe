/*
 * Starts a splash load once SDK initialization has settled, holding every load argument until
 * then. It runs on a background thread and first arms the loader's 2000 ms timeout message. It
 * then polls AdConfig.initStatus until initSdk's callbacks set it. When that happens it hands
 * control to the main thread through a SplashLoadRunnable.
 */
package unnamed;

import android.content.Context;
import android.os.Message;

// Splash delayed init waiter - waits for SDK initialization before loading
public class SplashInitWaiter implements Runnable {
    public final WmAdLoader loader;
    public final String slotId;
    public final Context context;
    public final String appId;
    public final String sceneId;
    public final int width;
    public final int height;
    public final SplashAdCallback splashCallback;
    public final AdLoadCallback loadCallback;

    public SplashInitWaiter(WmAdLoader loader, String slotId, Context context, String appId,
                            String sceneId, int width, int height,
                            SplashAdCallback splashCallback, AdLoadCallback loadCallback) {
        this.loader = loader;
        this.slotId = slotId;
        this.context = context;
        this.appId = appId;
        this.sceneId = sceneId;
        this.width = width;
        this.height = height;
        this.splashCallback = splashCallback;
        this.loadCallback = loadCallback;
    }

    @Override
    public void run() {
        Message msg = new Message();
        msg.obj = slotId;
        // The timeout starts before the wait, so time spent waiting for init counts against the
        // 2000 ms. The message has the default what of 0, which later loads remove.
        loader.mainHandler.sendMessageDelayed(msg, 2000);
        while (true) {
            // initSdk sets 1 on success and 2 on failure, and either ends the loop. While
            // initStatus stays 0 the thread keeps polling every 50 ms.
            if (AdConfig.initStatus != 0) {
                // Posting to mainHandler runs loadSplashNow on the main looper, the same thread
                // that handles the timeout message.
                loader.mainHandler.post(new SplashLoadRunnable(this));
                return;
            }
            try {
                Thread.sleep(50L);
            } catch (InterruptedException ignored) {
            }
        }
    }
}
