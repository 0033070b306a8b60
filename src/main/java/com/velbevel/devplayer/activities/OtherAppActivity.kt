package com.velbevel.devplayer.activities

import android.os.Bundle
import app.databinding.AddHeaderBinding
import app.ui2.ClickHandler2
import app.ui2.ClickListener
import app.ui2.ImmersiveActivity
import app.ui2.ViewClickDispatcher
import com.velbevel.hulkxtream.R

/** Page presenting the companion player app, opened from the about page. */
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
        // The header is an included layout, so it is bound on its own from the inflated view.
        val header = AddHeaderBinding.bind(findViewById(R.id.includeHeader))
        header.titleText.text = getString(R.string.other_app)
        header.backIcon.setOnClickListener(ViewClickDispatcher(6, this))
        findViewById<android.view.View>(R.id.buttonOpenStore).setOnClickListener(ClickHandler2(8, this))
        findViewById<android.view.View>(R.id.buttonOpenPage).setOnClickListener(ClickListener(5, this))
    }
}
