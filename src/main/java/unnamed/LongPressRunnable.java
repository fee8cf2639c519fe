/*
 * Delivers one long press by calling the owner's listener with the owner's stored view, and does
 * nothing when that listener is null.
 */
package unnamed;

public class LongPressRunnable implements Runnable {
    public final LongPressTouchListener owner;

    public LongPressRunnable(LongPressTouchListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.listener != null) {
            owner.listener.onLongClick(owner.view);
        }
    }
}
