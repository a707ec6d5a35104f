/*
 * The two source kinds a stored playlist can have.
 */
package app.model

enum class Protocol { XTREAM, M3U }
