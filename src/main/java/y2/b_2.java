package y2;

/** Kotlin's Pair (kotlin.Pair): h is the first value, i the second. */
public final class b_2<A, B> {
    public final A h;
    public final B i;

    public b_2(A first, B second) {
        this.h = first;
        this.i = second;
    }

    public A getFirst() {
        return h;
    }

    public B getSecond() {
        return i;
    }
}
