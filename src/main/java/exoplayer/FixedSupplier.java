package exoplayer;

/** Guava's Suppliers.ofInstance as the player builder keeps its parts: always the same value. */
public final class FixedSupplier implements com.google.common.base.Supplier<Object> {
    public final Object value;
    public final int kind;

    public FixedSupplier(Object value, int kind) {
        this.value = value;
        this.kind = kind;
    }

    @Override
    public Object get() {
        return value;
    }
}
