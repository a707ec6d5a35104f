package androidx.lifecycle;

/**
 * An owner's Lifecycle as the player reads it: a adds an observer, d is the current state (kept
 * current by an observer added first, so it has moved before any later observer is called).
 */
public final class u_2 {
    public final Lifecycle lifecycle;
    public Lifecycle.State d;

    public u_2(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
        this.d = lifecycle.getCurrentState();
        lifecycle.addObserver((LifecycleEventObserver) (source, event) -> d = lifecycle.getCurrentState());
    }

    public void a(LifecycleObserver observer) {
        lifecycle.addObserver(observer);
    }
}
