/*
 * Connects a type-selection callback to the import view model, launching its import job in the
 * view model scope when the type is non-empty.
 */
package app.coroutines

import com.velbevel.devplayer.viewmodels.ImportViewModel
import callbacks.ImportTypeCallback
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class ImportTypeListener(
    private val viewModel: ImportViewModel
) : ImportTypeCallback {
    override fun onTypeSelected(type: String) {
        if (type.isNotEmpty()) {
            viewModel.viewModelScope.launch {
                viewModel.importTypeJob(type)
            }
        } else {
            // An empty type launches nothing and reports false at once.
            viewModel.importTypeResult.value = false
        }
    }
}
