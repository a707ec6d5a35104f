package runtime;

/** Kotlin's reference to a function, bound to its receiver when it has one (kotlin.jvm.internal.FunctionReferenceImpl). */
public abstract class BoundReference extends Reference {
    protected BoundReference(int arity, Object receiver, Class owner, String name, String signature, int flags, int mode) {
        super(arity, receiver, owner, name, signature, flags);
    }

    protected BoundReference(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
