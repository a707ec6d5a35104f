package datasource;

import okhttp3.Call;

/** media3's OkHttpDataSource.Factory as the player build fills it: the client and the user agent. */
public final class HttpDataSourceFactory {
    /** The request properties every factory starts with: none. */
    public static final Object sharedState = java.util.Collections.emptyMap();

    public final Call.Factory client;
    public String userAgent;

    public HttpDataSourceFactory(Call.Factory client) {
        this.client = client;
    }
}
