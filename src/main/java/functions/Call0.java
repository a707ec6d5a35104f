package functions;

import kotlin.jvm.functions.Function0;

/** Kotlin's function of no argument (kotlin.jvm.functions.Function0); call is its invoke, b the same under its other name. */
public interface Call0 extends Function0<Object>, K2.a_2 {
    Object call();

    @Override
    default Object invoke() {
        return call();
    }

    @Override
    default Object b() {
        return call();
    }
}
