package androidx.lifecycle;

/**
 * androidx's DefaultLifecycleObserver as the player implements it: a, b and d are onCreate,
 * onResume and onPause; the owner is one of the app's activities (s_2).
 */
public interface d_2 extends DefaultLifecycleObserver {
    void a(s_2 owner);

    void b(s_2 owner);

    void d(s_2 owner);

    void onStart(s_2 owner);

    void onStop(s_2 owner);

    void onDestroy(s_2 owner);

    @Override
    default void onCreate(LifecycleOwner owner) {
        a((s_2) owner);
    }

    @Override
    default void onResume(LifecycleOwner owner) {
        b((s_2) owner);
    }

    @Override
    default void onPause(LifecycleOwner owner) {
        d((s_2) owner);
    }

    @Override
    default void onStart(LifecycleOwner owner) {
        onStart((s_2) owner);
    }

    @Override
    default void onStop(LifecycleOwner owner) {
        onStop((s_2) owner);
    }

    @Override
    default void onDestroy(LifecycleOwner owner) {
        onDestroy((s_2) owner);
    }
}
