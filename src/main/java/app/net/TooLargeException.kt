package app.net

import java.io.IOException

/** A download went past its size limit; size is the declared or the counted length in bytes. */
class TooLargeException(val size: Long) : IOException("$size bytes")
