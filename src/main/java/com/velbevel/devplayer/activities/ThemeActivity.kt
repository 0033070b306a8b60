/*
 * Switches the app between the dark and light theme, stored in AppPrefs under
 * ActivityThemeHelper.THEME_KEY. onCreate applies the stored theme, checks the matching radio
 * button, and on a change saves the new value and recreates this screen so the change shows at
 * once.
 */
package com.velbevel.devplayer.activities

import android.os.Bundle
import android.widget.RadioGroup
import app.databinding.AddHeaderBinding
import app.query.AppPrefs
import app.ui.ActivityThemeHelper
import app.ui2.ClickHandler
import app.ui2.ImmersiveActivity
import com.velbevel.hulkxtream.R

/** Choice of the app theme: the dark AppTheme or its light variant; screens opened later use it. */
class ThemeActivity : ImmersiveActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setContentView, since a theme set after inflation does not restyle
        // views already inflated.
        ActivityThemeHelper.applyTheme(this)
        setContentView(R.layout.activity_theme)
        val header = AddHeaderBinding.bind(findViewById(R.id.includeHeader))
        header.titleText.text = getString(R.string.app_themes)
        header.backIcon.setOnClickListener(ClickHandler(9, this))

        val group = findViewById<RadioGroup>(R.id.radioGroupTheme)
        // A missing or unknown stored value checks the dark button; only an exact THEME_LIGHT
        // match checks light.
        group.check(if (AppPrefs.getString(ActivityThemeHelper.THEME_KEY, ActivityThemeHelper.THEME_DARK) == ActivityThemeHelper.THEME_LIGHT) R.id.radioThemeLight else R.id.radioThemeDark)
        // Attached after check(), so setting the first selection does not save and recreate.
        group.setOnCheckedChangeListener { _, checkedId ->
            AppPrefs.saveString(ActivityThemeHelper.THEME_KEY, if (checkedId == R.id.radioThemeLight) ActivityThemeHelper.THEME_LIGHT else ActivityThemeHelper.THEME_DARK)
            recreate()
        }
    }
}
