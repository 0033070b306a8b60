package callbacks

import app.model.AboutItem

/**
 * Receives the item picked from a list dialog.
 */
interface SelectionCallback {
    fun onResult(selectedItem: AboutItem)
}
