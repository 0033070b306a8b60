package app.category

/**
 * A dashboard page that lists only categories (CategoryFragment2, e.g. the playlists); the
 * dashboard asks it to load them again after a change.
 */
interface OnlyCategoryFragment {
    fun reloadCategories()
}
