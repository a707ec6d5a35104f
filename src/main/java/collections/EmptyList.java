package collections;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** Kotlin's shared empty list (kotlin.collections.EmptyList). */
public final class EmptyList {
    private EmptyList() {}

    public static final List<Object> INSTANCE = CollectionsKt.emptyList();
}
