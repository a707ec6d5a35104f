package collections;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** Kotlin's list functions under the name the helpers use. */
public final class ListOps {
    private ListOps() {}

    public static <T> List<T> takeFirst(int count, Iterable<T> items) {
        return CollectionsKt.take(items, count);
    }
}
