package L2;

/** Kotlin's equality check (kotlin.jvm.internal.Intrinsics.areEqual) under the name PlaylistActivity uses. */
public final class Intrinsics {
    private Intrinsics() {}

    public static boolean areEqual(Object first, Object second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }
}
