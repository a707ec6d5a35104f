package K2;

import kotlin.jvm.functions.Function0;

/** Kotlin's function of no argument (kotlin.jvm.functions.Function0); b is its invoke. */
public interface a_2 extends Function0<Object>, L2.g_2 {
    Object b();

    @Override
    default Object invoke() {
        return b();
    }
}
