package app.category

/**
 * What the channel list shows.
 */
sealed class Category

/**
 * Favorites and Recent each get their own empty-list message; other categories share one.
 */
data object FavoritesCategory : Category()

data object RecentCategory : Category()
