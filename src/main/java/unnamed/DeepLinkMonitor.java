/*
 * Uses Activity lifecycle events to decide whether a deep-link attempt left the app, and reports
 * the outcome to a listener. startMonitoring must run first; until then, and after any reset,
 * every lifecycle handler returns at once. While monitoring, the first Activity started becomes
 * the target, and its start time is recorded. If the target then stops, onDeepLinkJumped reports
 * whether more than 1500 ms passed. If it resumes, onDeepLinkCanceled fires; if it is destroyed,
 * monitoring ends with no callback. Each outcome clears the monitoring flag, so later events are
 * ignored until the next startMonitoring.
 */
package unnamed;

import android.app.Activity;

import com.talnobex.insightvision.openadsdk.common.UnifyAdInfo;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public class DeepLinkMonitor {
    /**
     * volatile so that the double-checked lock in getInstance hands other threads a fully
     * constructed instance.
     */
    public static volatile DeepLinkMonitor instance;
    public final String tag = "DeepLinkMonitorManager";

    /**
     * Gate for every lifecycle handler; set only by startMonitoring and cleared only by
     * resetMonitoring.
     */
    public final AtomicBoolean monitoring = new AtomicBoolean(false); // 监听状态

    /**
     * May be null; the two callback methods then only log and update deepLinkJumped.
     */
    public DeepLinkListener listener;

    public UnifyAdInfo adInfo;

    // 目标 Activity 的弱引用
    public WeakReference<Activity> targetActivity;



    /**
     * Written when a target is recorded; onActivityStop measures elapsed time from it.
     */
    public volatile long startTime = 0; // 起始时间戳
    /**
     * True after onDeepLinkJumped; false after onDeepLinkCanceled or startMonitoring.
     */
    public boolean deepLinkJumped = false; // 标记是否已触发跳转行为

    public DeepLinkMonitor() {
    }

    // 单例获取方法（双重校验锁）
    public static DeepLinkMonitor getInstance() {
        if (instance == null) {
            synchronized (DeepLinkMonitor.class) {
                if (instance == null) {
                    instance = new DeepLinkMonitor();
                }
            }
        }
        return instance;
    }

    // ==================== 核心业务逻辑 ====================
    /**
     * 启动监听（重置目标 Activity 并开始监听）
     */
    public void startMonitoring() {
        // A repeated call while monitoring keeps the current target and start time.
        if (monitoring.get()) return;

        Log2.debug(tag, "startMonitoring ");
        monitoring.set(true);
        // Clearing the target lets the next onActivityStarted pick a new one.
        targetActivity = null; // 重置页面
        deepLinkJumped = false; // 重置状态
    }

    /**
     * ========== Activity 生命周期回调方法 ==========
     */
    public void onActivityDestroy(Activity activity) {
        if (!monitoring.get()) return;

        Log2.debug(tag, "onActivityDestroy " +  activity.getClass().getSimpleName());
        // 如果是目标 Activity 销毁，停止监听
        if (targetActivity != null && targetActivity.get() == activity) {
            // Destruction of the target ends monitoring without calling the listener.
            resetMonitoring();
        }
    }

    public void setAdInfo(UnifyAdInfo adInfo) {
        this.adInfo = adInfo;
    }

    /**
     * 设置深度链接监听器
     */
    public void setListener(DeepLinkListener listener) {
        this.listener = listener;
    }


    /**
     * 触发跳转回调
     */
    public final void onDeepLinkJumped(boolean userConfirmed) {
        Log2.debug(tag, "onDeepLinkJumped userConfirmed = " + userConfirmed);
        deepLinkJumped = true;
        if (listener != null) {
            // Receives the value onActivityStop computed: true only when the target stayed stopped
            // for more than 1500 ms after it started.
            listener.onJumped(userConfirmed);
        }
    }
    public void onActivityStarted(Activity activity) {
        if (!monitoring.get()) return;

        // 首次记录起始时间（假设第一个启动的 Activity 是目标）
        if (targetActivity == null || targetActivity.get() == null) {
            // Also re-targets when the earlier target was collected, because the weak reference
            // then yields null. Starts of other activities leave the target and time unchanged.
            setTargetActivity(activity);
            startTime = System.currentTimeMillis(); // 记录起始时间戳
        }
    }

    /**
     * 触发取消回调
     */
    public final void onDeepLinkCanceled() {
        Log2.debug(tag, "onDeepLinkCanceled");
        deepLinkJumped = false;
        if (listener != null) {
            listener.onCanceled();
        }
    }
    public void onActivityResume(Activity activity) {
        if (!monitoring.get()) return;

        Log2.debug(tag, "onActivityResume " + activity.getClass().getSimpleName());
        // Targets match by object identity, not by class.
        if (targetActivity != null && targetActivity.get() == activity) {
            Log2.debug(tag, "页面切回 视作用户点击弹窗取消 唤端失败");
            // The flag is cleared before the listener runs, so lifecycle events caused by the
            // callback are ignored.
            resetMonitoring();
            onDeepLinkCanceled();
        }

    }

    /**
     * 重置监听状态
     */
    public final void resetMonitoring() {
        // Only the flag changes; the target and start time stay until startMonitoring clears them.
        monitoring.set(false);
    }

    public void onActivityStop(Activity activity) {
        if (!monitoring.get()) return;

        Log2.debug(tag, "onActivityStop " +  activity.getClass().getSimpleName());
        // 仅处理目标 Activity 的停止
        if (targetActivity != null && targetActivity.get() == activity) {
            long stopTime = System.currentTimeMillis();
            // Example: start at 10000 ms and stop at 11200 gives 1200, so false; a stop at 11600
            // gives 1600, so true. Exactly 1500 gives false.
            boolean isLong = (stopTime - startTime) > 1500;
            // Here the listener runs before the flag is cleared, the reverse of onActivityResume.
            onDeepLinkJumped(isLong);
            resetMonitoring();

        }
    }

    /**
     * 设置目标 Activity（使用弱引用保存）
     */
    public void setTargetActivity(Activity activity) {
        if (activity == null) {
            targetActivity = null;
        } else {
            // A weak reference, so the static singleton does not keep a finished Activity alive.
            targetActivity = new WeakReference<>(activity);
            Log2.debug(tag, "设置目标 Activity: " + activity.getClass().getSimpleName());
        }
    }



    /**
     * 深度链接监听器接口
     */
    public interface DeepLinkListener {
        // 深链取消了
        void onCanceled();

        // 深链成功了
        void onJumped(boolean success);
    }

}
