package h3;

import kotlin.internal.ProgressionUtilKt;

/** Kotlin's getProgressionLastElement (kotlin.internal): the last value a stepped loop reaches. */
public final class d_2 {
    private d_2() {}

    public static int v(int start, int end, int step) {
        return ProgressionUtilKt.getProgressionLastElement(start, end, step);
    }
}
