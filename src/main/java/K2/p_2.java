package K2;

import kotlin.jvm.functions.Function2;

/** Kotlin's function of two arguments (kotlin.jvm.functions.Function2); i is its invoke. */
public interface p_2 extends Function2<Object, Object, Object>, L2.g_2 {
    Object i(Object first, Object second);

    @Override
    default Object invoke(Object first, Object second) {
        return i(first, second);
    }
}
