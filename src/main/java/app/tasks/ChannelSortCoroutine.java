/*
 * Coroutine body that returns the channel list sorted by name, ignoring case. l() makes a fresh
 * instance bound to the same list and the given continuation, and i() does that and then runs n()
 * with Unit. n() sorts an array copy with SortComparator mode 0 and returns a list over that
 * array, so the list passed in keeps its order.
 */
package app.tasks;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.ArraysKt;
import kotlinx.coroutines.CoroutineScope;

public final class ChannelSortCoroutine extends E2.h_2 implements K2.p_2 {
    public final List channels;

    public ChannelSortCoroutine(List list, C2.d_2 continuation) {
        super(2, continuation);
        this.channels = list;
    }

    @Override
    public final Object i(Object obj, Object obj2) {
        return ((ChannelSortCoroutine) l((C2.d_2) obj2, (CoroutineScope) obj)).n(Unit.INSTANCE);
    }

    @Override
    public final C2.d_2 l(C2.d_2 continuation, Object obj) {
        return new ChannelSortCoroutine(this.channels, continuation);
    }

    @Override
    public final Object n(Object obj) {
        // If the resumed value carries a failure, it is rethrown here before any sorting.
        ResultKt.throwOnFailure(obj);
        Intrinsics.checkNotNullExpressionValue(String.CASE_INSENSITIVE_ORDER, "CASE_INSENSITIVE_ORDER");
        SortComparator comparator = new SortComparator(0);
        Collection list = this.channels;
        Intrinsics.checkNotNullParameter(list, "<this>");
        // A list of zero or one element goes through toList unsorted, because there is nothing to
        // order.
        if (list.size() <= 1) {
            return CollectionsKt.toList(list);
        }
        Object[] array = list.toArray(new Object[0]);
        Intrinsics.checkNotNullParameter(array, "<this>");
        if (array.length > 1) {
            // Object sorting in Arrays.sort is stable, so two channels whose names match ignoring
            // case keep their input order.
            Arrays.sort(array, comparator);
        }
        return ArraysKt.asList(array);
    }
}
