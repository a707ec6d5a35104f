package enums;

/** Kotlin's EnumEntries under the readable name the mode dialog uses. */
public interface EntryList extends F2.a_2 {
}
