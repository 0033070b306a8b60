/*
 * Tap handler that asks the adapter's listener to import the profile model bound to this row.
 */
package app.categories

import android.view.View
import com.velbevel.devplayer.models.MultiUserDBModel

class MultiUserClickListener(
    private val adapter: MultiUserAdapter,
    private val model: MultiUserDBModel,
) : (View) -> Unit {
    override fun invoke(view: View) {
        adapter.listener.importUser(model)
    }
}
