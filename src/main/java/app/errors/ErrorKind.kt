package app.errors

/** Why a playlist could not be imported; the form's messages follow this order. */
enum class ErrorKind {
    EMPTY,
    WRONG_LOGIN,
    REFUSED,
    NOT_FOUND,
    HTTP,
    TOO_LARGE,
    OFFLINE,
    HOST_NOT_FOUND,
    CANT_CONNECT,
    TIMEOUT,
    SECURE_CONNECTION,
    BAD_ADDRESS,
    OTHER,
}
