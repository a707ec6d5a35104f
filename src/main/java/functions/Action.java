package functions;

import kotlin.jvm.functions.Function0;

/** Kotlin's function of no argument (kotlin.jvm.functions.Function0). */
public interface Action extends Function0<Object> {
    default Object call() {
        return invoke();
    }
}
