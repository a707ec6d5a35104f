package z2;

import java.util.List;

import kotlin.collections.ArraysKt;

/** Kotlin's Array.asList (kotlin.collections). */
public final class h_2 {
    private h_2() {}

    public static List<Object> P(Object[] array) {
        return ArraysKt.asList(array);
    }
}
