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

    public static void notNullParam(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void notNullValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void uninitialized(String name) {
        Intrinsics.throwUninitializedPropertyAccessException(name);
    }

    public static void failUninitialized(String name) {
        Intrinsics.throwUninitializedPropertyAccessException(name);
    }
}
