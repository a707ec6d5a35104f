package Z2;

import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;

/**
 * OkHttp's HttpUrl.Builder, and the HttpUrl it builds, as the activation link is made: d parses a
 * URL, b builds it (h is the built URL), f starts a new builder from a built URL; g holds the
 * encoded query's names and values in turn (null for no query), a adds the code parameter.
 */
public final class o_2 {
    public List<String> g;
    public String h;
    HttpUrl url;

    public o_2 d(HttpUrl base, String input) {
        return set(base == null ? HttpUrl.get(input) : base.resolve(input));
    }

    public o_2 b() {
        HttpUrl.Builder builder = url.newBuilder().encodedQuery(null);
        if (g != null) {
            for (int i = 0; i < g.size(); i += 2) {
                builder.addEncodedQueryParameter(g.get(i), g.get(i + 1));
            }
        }
        return new o_2().set(builder.build());
    }

    public o_2 f() {
        return new o_2().set(url);
    }

    public o_2 a(String code) {
        if (g == null) g = new ArrayList<>();
        g.add("code");
        g.add(b_2.b(code, 0, code.length(), " \"'<>#&=", 0));
        return this;
    }

    o_2 set(HttpUrl url) {
        this.url = url;
        this.h = url.toString();
        String query = url.encodedQuery();
        this.g = null;
        if (query != null) {
            g = new ArrayList<>();
            for (String part : query.split("&", -1)) {
                int equals = part.indexOf('=');
                g.add(equals < 0 ? part : part.substring(0, equals));
                g.add(equals < 0 ? null : part.substring(equals + 1));
            }
        }
        return this;
    }
}
