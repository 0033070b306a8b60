package com.velbevel.devplayer.activities

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import app.coroutines.ImportTypeListener
import app.coroutines.handleSeriesBackdropJob
import app.ui2.ImmersiveActivity
import com.velbevel.devplayer.viewmodels.ImportViewModel
import com.velbevel.hulkxtream.R
import kotlinx.coroutines.launch

/**
 * Import of the account's categories and streams after a login: live, movies, then series, each
 * once the one before has come in; then the series with a cover or backdrop are stored for the home
 * slider and the dashboard opens. A failed type is shown and stops the import here.
 */
class ImportActivity : ImmersiveActivity() {

    private val viewModel: ImportViewModel by viewModels()
    /**
     * The order of the import. Each type is removed when requested, so an empty list means all
     * three are in.
     */
    private val types = arrayListOf("live", "movie", "series")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_import)
        val listener = ImportTypeListener(viewModel)
        viewModel.importTypeResult.observe(this) { imported ->
            if (imported != true) return@observe
            if (types.isNotEmpty()) {
                listener.onTypeSelected(types.removeAt(0))
            } else {
                viewModel.viewModelScope.launch { viewModel.handleSeriesBackdropJob() }
            }
        }
        viewModel.backdropCompleted.observe(this) { done ->
            if (done != true) return@observe
            startActivity(Intent(this, DashboardActivity::class.java))
            finish()
        }
        // Starts the chain with live; each later type is started from the observer above.
        listener.onTypeSelected(types.removeAt(0))
    }
}
