package keys;

/** A preference key made of a prefix and a playlist id, such as "hidden_groups:7". */
public final class KeyBuilder {
    private KeyBuilder() {}

    public static String key(String prefix, long id) {
        return prefix + id;
    }
}
