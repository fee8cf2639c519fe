/*
 * Keeps, per action string, a list of listeners and hands each posted object to them on the main
 * thread. register and unregister change the shared map under the class lock. post copies the
 * action's list under that lock and calls the copy outside it, so a listener may register or
 * unregister while it is being called. A post made on the main thread is delivered before post
 * returns; from any other thread it is queued on the main looper.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Hands an object to every listener registered for an action, on the main thread. Listeners are
 * held until they unregister.
 */
public final class EventBus {

    public interface EventListener {
        void onEvent(String action, Object data);
    }

    /**
     * Maps each action to its listeners in registration order; the synchronized static methods
     * guard it with the EventBus class lock.
     */
    private static final Map<String, List<EventListener>> LISTENERS = new HashMap<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private EventBus() {
    }

    public static synchronized void register(String action, EventListener listener) {
        List<EventListener> list = LISTENERS.get(action);
        if (list == null) {
            list = new ArrayList<>();
            LISTENERS.put(action, list);
        }
        // A listener registered twice for one action is kept once, so it is called once per post.
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    public static synchronized void unregister(String action, EventListener listener) {
        List<EventListener> list = LISTENERS.get(action);
        if (list != null) {
            list.remove(listener);
        }
    }

    public static void post(final String action, final Object data) {
        final List<EventListener> list;
        synchronized (EventBus.class) {
            List<EventListener> registered = LISTENERS.get(action);
            // Delivery runs over this snapshot: a listener added after this line misses this post,
            // and one removed after it still gets it.
            list = registered == null ? new ArrayList<>() : new ArrayList<>(registered);
        }
        Runnable deliver = () -> {
            for (EventListener listener : list) {
                listener.onEvent(action, data);
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver.run();
        } else {
            MAIN.post(deliver);
        }
    }

    public static void send(String action, Object data) {
        post(action, data);
    }
}
