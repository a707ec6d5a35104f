package sequences;

/** Kotlin's transforming sequence (kotlin.sequences.TransformingSequence): source's items mapped by transform. */
public final class MappedSequence {
    public final Object source;
    public final Object transform;

    public MappedSequence(Object source, Object transform) {
        this.source = source;
        this.transform = transform;
    }
}
