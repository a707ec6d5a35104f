package K2;

import kotlin.jvm.functions.Function1;

/** Kotlin's function of one argument (kotlin.jvm.functions.Function1); a is its invoke. */
public interface l_2 extends Function1<Object, Object>, functions.Call1, L2.g_2 {
    Object a(Object argument);

    @Override
    default Object invoke(Object argument) {
        return a(argument);
    }

    @Override
    default Object call(Object argument) {
        return a(argument);
    }
}
