package androidx.lifecycle;

/** androidx's Lifecycle.State values the player compares with. */
public final class l_2 {
    private l_2() {}

    public static final Lifecycle.State STARTED = Lifecycle.State.STARTED;
}
