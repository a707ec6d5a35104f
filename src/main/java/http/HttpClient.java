package http;

import okhttp3.OkHttpClient;

/** OkHttp's client, as the player's streams are fetched with it. */
public class HttpClient extends OkHttpClient {
}
