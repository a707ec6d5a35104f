package functions;

import kotlin.jvm.functions.Function1;

/** Kotlin's function of one argument (kotlin.jvm.functions.Function1). */
public interface Callback extends Function1<Object, Object> {
}
