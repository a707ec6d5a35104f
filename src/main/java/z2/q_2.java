package z2;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** Kotlin's EmptyList; h is its instance. */
public final class q_2 {
    private q_2() {}

    public static final List<Object> h = CollectionsKt.emptyList();
}
