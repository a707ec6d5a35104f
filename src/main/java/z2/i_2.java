package z2;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** Kotlin's Iterable.toList (kotlin.collections). */
public final class i_2 {
    private i_2() {}

    public static List<Object> c0(Iterable<?> items) {
        return (List<Object>) CollectionsKt.toList(items);
    }
}
