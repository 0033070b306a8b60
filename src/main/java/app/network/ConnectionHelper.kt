package app.network

import helpers.ToastHelper

/**
 * Handed to the repositories and WatchHistoryHelper with the view models' toast helper. No caller
 * uses a member of it yet.
 */
class ConnectionHelper(val toast: ToastHelper)
