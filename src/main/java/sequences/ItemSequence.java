package sequences;

import java.util.Iterator;
import java.util.List;

import kotlin.sequences.Sequence;

/** Kotlin's sequence over the items of a list. */
public final class ItemSequence implements Sequence<Object> {
    public final List<?> items;

    public ItemSequence(List<?> items) {
        this.items = items;
    }

    @Override
    public Iterator<Object> iterator() {
        return (Iterator<Object>) items.iterator();
    }
}
