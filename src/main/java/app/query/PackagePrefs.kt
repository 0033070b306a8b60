package app.query

import android.content.SharedPreferences

/**
 * Holds the preference file with the two stored package-name parts ("startPart", "endPart").
 * Nothing opens it yet, so readers fall back to their defaults.
 */
object PackagePrefs {
    @JvmStatic
    var prefs: SharedPreferences? = null
}
