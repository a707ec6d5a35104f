package groups

import app.category.FavoritesCategory
import app.category.RecentCategory

/**
 * A category of the channel list as the Java helpers name it. key is how it is saved and how the
 * A–Z set names it: "favorites", "history", "all" or "g:" plus the group's name.
 */
abstract class Group(name: String?) : app.catalog.Category, model.ChannelEntry {
    @JvmField
    val key: String = when (this) {
        is FavoritesCategory -> "favorites"
        is RecentCategory -> "history"
        is AllGroup -> "all"
        is NamedGroup -> "g:$name"
        else -> ""
    }
}

/** One group of the playlist (group-title); equal by name. */
open class NamedGroup(@JvmField val name: String) : app.category.Category(name) {
    override fun equals(other: Any?): Boolean = other is NamedGroup && other.name == name

    override fun hashCode(): Int = name.hashCode()

    override fun toString(): String = "Group($name)"
}

/** Every channel of the playlist. */
object AllGroup : app.category.Category() {
    @JvmField
    val ALL: app.category.Category = this
}

/** No category; never listed. */
object EmptyGroup : app.category.Category()
