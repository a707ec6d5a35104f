package functions;

import kotlin.jvm.functions.Function2;

/** Kotlin's function of two arguments (kotlin.jvm.functions.Function2); call is its invoke. */
public interface Call2 extends Function2<Object, Object, Object> {
    Object call(Object first, Object second);

    @Override
    default Object invoke(Object first, Object second) {
        return call(first, second);
    }
}
