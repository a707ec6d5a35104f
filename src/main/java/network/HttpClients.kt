package network

import http.HttpClient

/** The player's one OkHttp client, made when the first player is built. */
object HttpClients {
    @JvmField
    val client: Lazy<HttpClient> = lazy { HttpClient() }
}
