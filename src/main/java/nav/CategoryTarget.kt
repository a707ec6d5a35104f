package nav

/** A group opened by name, as the search result names it. */
typealias CategoryTarget = app.category.Category.Group
