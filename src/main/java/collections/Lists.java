package collections;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** Kotlin's List.getOrNull (kotlin.collections). */
public final class Lists {
    private Lists() {}

    public static Object getOrNull(int index, List list) {
        return CollectionsKt.getOrNull(list, index);
    }
}
