package com.velbevel.devplayer.activities

import android.os.Bundle
import app.ui2.ImmersiveActivity
import com.velbevel.hulkxtream.R

/** Page presenting the companion player app. */
class OtherAppActivity : ImmersiveActivity() {

    /** Package of the companion player app, opened in the Play Store. */
    @JvmField
    val ndPlayerPackage = "com.velbevel.ndplayer"

    /** Web address of the companion app's store page. */
    @JvmField
    val appUrl = "https://play.google.com/store/apps/details?id=$ndPlayerPackage"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_other_app)
    }
}
