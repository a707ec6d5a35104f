package androidx.lifecycle;

/** androidx's LifecycleOwner under the name the player's lifecycle callbacks take. */
public interface s_2 extends LifecycleOwner {
}
