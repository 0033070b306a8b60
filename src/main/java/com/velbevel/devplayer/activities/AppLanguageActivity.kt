package com.velbevel.devplayer.activities

import android.content.Intent
import android.os.Bundle
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import app.databinding.AddHeaderBinding
import app.databinding.RadioGroupBinding
import app.query.AppPrefs
import app.ui.getLanguageName
import app.ui2.AppLanguageRadioListener
import app.ui2.ClickHandler2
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
        binding.headerBinding.titleText.text = getString(R.string.app_language)
        binding.headerBinding.backIcon.setOnClickListener(ClickHandler2(2, this))

        // AppLanguageRadioListener reads the checked id as the index of the code.
        val current = AppPrefs.getString("language", "en")
        LANGUAGE_CODES.forEachIndexed { index, code ->
            val button = RadioButton(this)
            // The radio id is the index into LANGUAGE_CODES. AppLanguageRadioListener maps the
            // checked id back to a code through it.
            button.id = index
            button.text = getLanguageName(code)
            binding.radioGroup.addView(button)
            // The saved language is checked before the listener is set below, so this initial
            // check does not count as a change.
            if (code == current) button.isChecked = true
        }
        binding.radioGroup.setOnCheckedChangeListener(AppLanguageRadioListener(this, LANGUAGE_CODES))
    }

    /** After a new language the dashboard opens afresh, so its screens load in that language. */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (languageChanged) {
            // NEW_TASK with CLEAR_TASK drops every activity in the task, so no screen in the old
            // language is left on the back stack.
            startActivity(Intent(this, DashboardActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
            finish()
        } else {
            super.onBackPressed()
        }
    }

    companion object {
        /** The languages the app offers, as getLanguageName names them. */
        @JvmField
        val LANGUAGE_CODES = arrayOf("en", "ar", "de", "el", "es", "fi", "fr", "it", "pl", "pt", "ro", "sv", "tr")
    }
}
