package com.velbevel.devplayer.activities

import android.os.Bundle
import android.widget.RadioGroup
import android.widget.RelativeLayout
import app.databinding.AddHeaderBinding
import app.databinding.RadioGroupBinding
import app.ui2.ImmersiveActivity
import com.velbevel.hulkxtream.R

/** Choice of the app language. */
class AppLanguageActivity : ImmersiveActivity() {

    /** Set when the user picks another language. */
    @JvmField
    var languageChanged = false

    /** The screen's views: the header, the radio group of languages and the option rows. */
    lateinit var binding: RadioGroupBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(R.layout.activity_app_language, null)
        binding = RadioGroupBinding(
            root,
            AddHeaderBinding.bind(root.findViewById(R.id.includeHeader)),
            root.findViewById<RadioGroup>(R.id.radioGroup),
            root.findViewById<RelativeLayout>(R.id.optionOne),
            root.findViewById<RelativeLayout>(R.id.optionTwo)
        )
        setContentView(root)
    }
}
