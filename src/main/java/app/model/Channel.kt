/*
 * Pairs a channel's display name with its stream address.
 */
package app.model

data class Channel(
    val name: String,
    val url: String,
)
