package runtime;

import kotlin.jvm.internal.Lambda;

/** Kotlin's lambda base class (kotlin.jvm.internal.Lambda). */
public abstract class LambdaBase extends Lambda<Object> {
    protected LambdaBase(int arity) {
        super(arity);
    }
}
