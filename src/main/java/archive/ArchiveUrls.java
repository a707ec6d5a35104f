package archive;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Catch-up (archive) addresses: a query appended to the stream URL, or a catch-up template with
 * its placeholders filled in. Times are Unix seconds: start is the archive segment's start, utc
 * the present.
 */
public final class ArchiveUrls extends runtime.Reference {
    public static final ArchiveUrls instance = new ArchiveUrls();

    private ArchiveUrls() {
        super(2, ArchiveUrls.class, "formatTemplate", "formatTemplate(JJLjava/lang/String;)Ljava/lang/String;", 0);
    }

    /** The URL with the query added after '?' or, when it already has a query, after '&'. */
    public static String appendQuery(String url, String query) {
        if (query.isEmpty()) return url;
        return url + (url.indexOf('?') >= 0 ? "&" : "?") + query;
    }

    /**
     * The template with {utc}, {start}, ${start}, {lutc}, {now}, ${now}, {timestamp}, {duration},
     * {offset} and the start's UTC date and time parts {Y} {m} {d} {H} {M} {S} filled in.
     */
    public static String formatTemplate(long start, long utc, String template) {
        long duration = utc - start;
        String result = template
                .replace("${start}", String.valueOf(start))
                .replace("{utc}", String.valueOf(start))
                .replace("{start}", String.valueOf(start))
                .replace("${now}", String.valueOf(utc))
                .replace("{lutc}", String.valueOf(utc))
                .replace("{now}", String.valueOf(utc))
                .replace("{timestamp}", String.valueOf(utc))
                .replace("{duration}", String.valueOf(duration))
                .replace("{offset}", String.valueOf(duration));
        String[] parts = {"Y", "yyyy", "m", "MM", "d", "dd", "H", "HH", "M", "mm", "S", "ss"};
        for (int i = 0; i < parts.length; i += 2) {
            SimpleDateFormat format = new SimpleDateFormat(parts[i + 1], Locale.ROOT);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            result = result.replace("{" + parts[i] + "}", format.format(new Date(start * 1000L)));
        }
        return result;
    }
}
