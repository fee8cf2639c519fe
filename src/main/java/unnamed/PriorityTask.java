/*
 * Base class for runnable tasks that are ordered by priority. Each task gets an id made of a
 * random UUID plus nanoTime.
 */
package unnamed;

import com.bytedance.k.q.k.p.p$k;

import java.util.UUID;

public abstract class PriorityTask implements Comparable, Runnable {
    public p$k priority = p$k.NORMAL;
    public String id = UUID.randomUUID().toString() + "-" + String.valueOf(System.nanoTime());

    /**
     * Puts higher k() values first. If this task returns 5 and the other returns 2, the result is
     * -1, so an ascending sort places this task earlier. Equal values give 0.
     */
    public int comparePriority(PriorityTask other) {
        if (this.getPriority().k() < other.getPriority().k()) {
            return 1;
        } else {
            return this.getPriority().k() > other.getPriority().k() ? -1 : 0;
        }
    }

    @Override
    public int compareTo(Object other) {
        return this.comparePriority((PriorityTask) other);
    }

    public p$k getPriority() {
        return priority;
    }
}
