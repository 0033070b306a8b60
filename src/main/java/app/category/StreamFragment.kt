package app.category

/**
 * A dashboard page that lists streams (StreamCategoryFragment); after a change the dashboard
 * marks a refresh as pending and asks it to load its streams again.
 */
interface StreamFragment {
    var refreshPending: Boolean

    fun reloadStreams()
}
