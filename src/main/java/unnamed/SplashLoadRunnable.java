/*
 * Runs on the main thread once SplashInitWaiter sees init settle, and passes every argument the
 * waiter captured to loadSplashNow unchanged.
 */
package unnamed;

// Splash delayed load - calls loadSplashNow
public class SplashLoadRunnable implements Runnable {
    public final SplashInitWaiter waiter;

    public SplashLoadRunnable(SplashInitWaiter waiter) {
        this.waiter = waiter;
    }

    @Override
    public void run() {
        waiter.loader.loadSplashNow(waiter.context, waiter.appId, waiter.slotId, waiter.sceneId,
                waiter.width, waiter.height, waiter.splashCallback, waiter.loadCallback);
    }
}
