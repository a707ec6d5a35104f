package app.net

import java.io.IOException

/** The server answered with a status other than 2xx. */
class HttpStatusException(val code: Int) : IOException("HTTP $code")
