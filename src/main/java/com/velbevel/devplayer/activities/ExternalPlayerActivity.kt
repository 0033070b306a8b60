package com.velbevel.devplayer.activities

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import app.ui2.FinishActivityClickListener
import app.ui2.ImmersiveActivity
import app.ui2.PlayerDialogClickListener
import com.velbevel.hulkxtream.R

/** Hands a stream to an external player app. */
class ExternalPlayerActivity : ImmersiveActivity() {

    companion object {
        const val NO_FLAG = 0
    }

    /**
     * Sends the "url" extra to the app of the "packageName" extra and closes; when that app can't
     * take it, a dialog offers a player from the store or closes the screen.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_external_player)
        // setPackage limits the intent to that one app; a null "packageName" lets any video player
        // take it.
        val intent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(Uri.parse(getIntent().getStringExtra("url")), "video/*")
            .setPackage(getIntent().getStringExtra("packageName"))
        try {
            // finish runs only when the start succeeds; on ActivityNotFoundException the screen
            // stays open under the dialog.
            startActivity(intent)
            finish()
        } catch (e: ActivityNotFoundException) {
            // Not cancelable, so back can't dismiss the dialog and leave a blank screen; the user
            // must install or cancel.
            AlertDialog.Builder(this)
                .setMessage(R.string.player_not_found)
                .setPositiveButton(R.string.install, PlayerDialogClickListener(0, this))
                .setNegativeButton(R.string.cancel, FinishActivityClickListener(this))
                .setCancelable(false)
                .show()
        }
    }
}
