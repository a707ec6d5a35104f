package Q2;

import kotlin.Unit;

/**
 * The app's lambdas that do nothing with their argument: kind 1 is the overlay list's long press,
 * kind 5 reads an API answer whose body carries nothing.
 */
public final class p_2 implements K2.l_2 {
    public final int kind;

    public p_2(int kind) {
        this.kind = kind;
    }

    @Override
    public Object a(Object argument) {
        return Unit.INSTANCE;
    }
}
