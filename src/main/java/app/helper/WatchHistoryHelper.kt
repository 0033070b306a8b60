package app.helper

import app.common.DispatcherProvider
import app.network.ConnectionHelper
import app.query.RecentWatchDatabase
import helpers.ToastHelper

/**
 * The recent-watch store handed to LocalRepository with its dispatchers, toast and connection
 * helpers. No caller uses a member of it yet.
 */
class WatchHistoryHelper(
    val recentWatchDatabase: RecentWatchDatabase,
    val dispatchers: DispatcherProvider,
    val toast: ToastHelper,
    val connectionHelper: ConnectionHelper
)
