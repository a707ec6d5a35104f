package F2;

import java.util.List;

/** Kotlin's EnumEntries: the values of an enumeration as a list. */
public interface a_2 extends List<Object> {
}
