package collections;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** Kotlin's shared empty list. */
public final class EmptyItems {
    private EmptyItems() {}

    public static final List<Object> INSTANCE = CollectionsKt.emptyList();
}
