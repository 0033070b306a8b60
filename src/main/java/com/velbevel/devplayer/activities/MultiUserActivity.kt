package com.velbevel.devplayer.activities

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.ui2.ImmersiveActivity
import com.velbevel.hulkxtream.R

/** The list of saved users to log in with. */
class MultiUserActivity : ImmersiveActivity() {

    /** Opens the restore screen; the user list is shown again when it comes back. */
    @JvmField
    val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { recreate() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_multi_user)
    }
}
