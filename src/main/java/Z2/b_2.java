package Z2;

/**
 * OkHttp's canonicalization of a URL part: the characters of the encode set, controls, '%' and
 * non-ASCII are percent-encoded (UTF-8); the range and flags select the part of the input.
 */
public final class b_2 {
    private b_2() {}

    public static String b(String input, int pos, int limit, String encodeSet, int flags) {
        int end = limit > pos ? limit : input.length();
        StringBuilder out = new StringBuilder();
        for (byte unit : input.substring(pos, end).getBytes(java.nio.charset.StandardCharsets.UTF_8)) {
            int c = unit & 0xff;
            if (c < 0x20 || c >= 0x7f || c == '%' || encodeSet.indexOf(c) >= 0) {
                out.append('%').append(Character.toUpperCase(Character.forDigit(c >> 4, 16))).append(Character.toUpperCase(Character.forDigit(c & 15, 16)));
            } else {
                out.append((char) c);
            }
        }
        return out.toString();
    }
}
