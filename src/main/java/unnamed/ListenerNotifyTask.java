/*
 * When run, fires the trigger first, then calls onTriggered on each listener held by the owning
 * registry, walking them by index. The listener count is read once, before the loop.
 */
package unnamed;

public final class ListenerNotifyTask implements Runnable {
    public final ListenerRegistry owner;
    public final Trigger trigger;

    @Override
    public final void run() {
        trigger.invoke();
        int size = ListenerRegistry.getListeners(owner).size();
        for (int i = 0; i < size; i++) {
            ((Listener) ListenerRegistry.getListeners(owner).valueAt(i)).onTriggered();
        }
    }

    public ListenerNotifyTask(ListenerRegistry owner, Trigger trigger) {
        this.owner = owner;
        this.trigger = trigger;
    }
}
