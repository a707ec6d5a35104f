package runtime;

import java.util.Objects;

/**
 * Kotlin's callable reference (kotlin.jvm.internal.CallableReference): the function's owner, name
 * and signature, and its receiver when bound; two are equal when they name the same function of
 * the same receiver.
 */
public abstract class Reference {
    protected final Object receiver;
    protected final Class owner;
    protected final String name;
    protected final String signature;

    protected Reference(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        this.receiver = receiver;
        this.owner = owner;
        this.name = name;
        this.signature = signature;
    }

    protected Reference(int arity, Class owner, String name, String signature, int flags) {
        this(arity, null, owner, name, signature, flags);
    }

    public Object getBoundReceiver() {
        return receiver;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Reference)) return false;
        Reference that = (Reference) other;
        return receiver == that.receiver && Objects.equals(owner, that.owner) && name.equals(that.name) && signature.equals(that.signature);
    }

    @Override
    public int hashCode() {
        return (Objects.hashCode(owner) * 31 + name.hashCode()) * 31 + signature.hashCode();
    }
}
