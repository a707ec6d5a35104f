package runtime;

/** Kotlin's reference to a method of a receiver (kotlin.jvm.internal.FunctionReferenceImpl), used for its equality. */
public final class MethodReference extends Reference {
    public MethodReference(Object receiver, Class owner, String name, String signature) {
        super(1, receiver, owner, name, signature, 0);
    }
}
