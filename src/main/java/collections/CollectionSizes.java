package collections;

import kotlin.collections.CollectionsKt;

/** Kotlin's collectionSizeOrDefault (kotlin.collections), the capacity map starts with. */
public final class CollectionSizes {
    private CollectionSizes() {}

    public static int expectedSize(Iterable<?> items) {
        return CollectionsKt.collectionSizeOrDefault(items, 10);
    }
}
