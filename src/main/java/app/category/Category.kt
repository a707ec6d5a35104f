package app.category

/**
 * What the channel list shows.
 */
abstract class Category(name: String? = null) : groups.Group(name) {
    /** A group of the playlist, as the main screen builds it. */
    class Group(name: String) : groups.NamedGroup(name)

    /** The main screen's names for the fixed categories. */
    companion object {
        @JvmField
        val Favorites: Category = FavoritesCategory

        @JvmField
        val History: Category = RecentCategory

        @JvmField
        val All: Category = groups.AllGroup

        @JvmField
        val Empty: Category = groups.EmptyGroup
    }
}

/**
 * Favorites and Recent each get their own empty-list message; other categories share one.
 */
data object FavoritesCategory : Category()

data object RecentCategory : Category()
