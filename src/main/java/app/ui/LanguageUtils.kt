/*
 * Maps language codes to display names and applies the stored language to a context's resources.
 */
package app.ui

import android.content.Context
import android.content.res.Configuration
import app.query.AppPrefs
import java.util.Locale

/**
 * Any code not listed, including "en", falls through to English.
 */
fun getLanguageName(code: String): String = when (code) {
    "ar" -> "Arabic"
    "de" -> "German"
    "es" -> "Spanish"
    "fi" -> "Finnish"
    "fr" -> "French"
    "it" -> "Italian"
    "pl" -> "Polish"
    "pt" -> "Portuguese"
    "ro" -> "Romanian"
    "sv" -> "Swedish"
    "tr" -> "Turkish"
    "el" -> "Greek"
    else -> "English"
}

/**
 * Reads the "language" preference, defaulting to "en". It sets the JVM default locale and updates
 * both the given context's and the application's resources, so strings resolved afterwards use
 * that locale.
 */
fun applyLanguage(context: Context?) {

    val lang = AppPrefs.mInstance?.getString("language", "en") ?: "en"
    context?.let {
        val res = context.resources
        val appContext = context.applicationContext
        val appRes = appContext.resources

        val locale = Locale(lang)
        Locale.setDefault(locale)

        val config = Configuration()
        config.locale = locale

        res.updateConfiguration(config, res.displayMetrics)
        appRes.updateConfiguration(config, res.displayMetrics)

        val refreshConfig = res.configuration
        refreshConfig.setLocale(locale)


        appContext.createConfigurationContext(refreshConfig)
        context.createConfigurationContext(refreshConfig)
    }
}
