package com.velbevel.devplayer.activities

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import app.coroutines.handleEpgJob
import app.ui2.ImmersiveActivity
import com.velbevel.devplayer.viewmodels.ImportViewModel
import com.velbevel.hulkxtream.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Import of the EPG after a change of its source: stores the guide of each channel, then closes. */
class ImportEPGActivity : ImmersiveActivity() {

    private val viewModel: ImportViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_import_epg)
        // Closes only on a true result; anything else leaves the screen open.
        viewModel.epgCompleted.observe(this) { if (it == true) finish() }
        // Runs on the IO dispatcher in the view model's scope, so the job outlives a rotation of
        // this screen.
        viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.handleEpgJob() }
    }
}
