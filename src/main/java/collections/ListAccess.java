package collections;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** Kotlin's List.getOrNull (kotlin.collections). */
public final class ListAccess {
    private ListAccess() {}

    public static Object itemAtOrNull(int index, List list) {
        return CollectionsKt.getOrNull(list, index);
    }
}
