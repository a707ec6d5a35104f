package runtime;

import kotlin.jvm.internal.Intrinsics;

/** Kotlin's own null and equality checks (kotlin.jvm.internal.Intrinsics) under the name the helpers use. */
public final class Checks {
    private Checks() {}

    public static void checkParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static boolean same(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
