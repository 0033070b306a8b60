package com.velbevel.ndplayer.activities

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.ui.folders.FoldersFragment
import app.ui2.ImmersiveActivity
import com.velbevel.hulkxtream.R

/** The local-media player's main screen: the device's video folders. */
class MainActivity : ImmersiveActivity() {

    companion object {
        const val DEFAULT_INDEX = 0

        /** How many times the folder list has been reloaded; a refresh starts it from zero. */
        @JvmField
        var reloadCount = 0
    }

    /** Opens the app's settings to grant storage access; the folders load again on return. */
    @JvmField
    val permissionLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { handleActivityResult() }

    /** Called when the settings screen returns: the folders are loaded with the new permission. */
    fun handleActivityResult() {
        // The launcher is registered in a field initializer, which runs before the activity
        // starts, as registerForActivityResult requires. The result code is ignored.
        reload()
    }

    /** Loads the folder list again from the start. */
    fun refresh() {
        reload()
    }

    /** Loads the device's video folders again by building the screen anew. */
    fun reload() {
        // The counter lives in the companion object, so it survives recreate(). It goes up before
        // the screen is rebuilt.
        reloadCount++
        recreate()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // The video folders; a recreated screen gets its fragment back from the saved state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, FoldersFragment().apply {
                    // "type_video" is the value FileModel uses for video files.
                    arguments = Bundle().apply { putString("type", "type_video") }
                })
                .commit()
        }
    }
}
