package app.ui

import android.app.Activity
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import androidx.core.content.ContextCompat
import app.query.AppPrefs
import com.velbevel.hulkxtream.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Screen theme and the clock/EPG time texts shown on the screens. Times follow the
 * "time_format" preference that the settings screen saves ("hh:mm a" or "HH:mm").
 */
object ActivityThemeHelper {

    /** Format of the start and end times in the panel's EPG listings. */
    private const val EPG_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss"

    /** Format of the catch-up day names the catch-up screen lists. */
    private const val DAY_PATTERN = "yyyy-MM-dd"

    /** Preference of the theme chosen on the theme screen, and its two values. */
    const val THEME_KEY = "app_theme"
    const val THEME_DARK = "dark"
    const val THEME_LIGHT = "light"

    /**
     * Sets the chosen app theme on [activity]; callers run it before inflating, so the layout
     * resolves its attributes against it.
     */
    fun applyTheme(activity: Activity) {
        // Any value other than THEME_LIGHT, an unset value included, gives the dark theme.
        val light = AppPrefs.getString(THEME_KEY, THEME_DARK) == THEME_LIGHT
        activity.setTheme(if (light) R.style.AppTheme_Light else R.style.AppTheme)
    }

    /**
     * Falls back to "hh:mm a" both when no preferences exist yet and when the key is unset.
     */
    private fun timePattern(): String = AppPrefs.prefs?.getString("time_format", "hh:mm a") ?: "hh:mm a"

    /** The current time in the chosen time format. */
    fun getTime(): String = SimpleDateFormat(timePattern(), Locale.getDefault()).format(Date())

    /** The current date, as the screen headers show it. */
    fun getDate(): String = SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(Date())

    /**
     * Parses an EPG time ("yyyy-MM-dd HH:mm:ss") and moves it by the EPG time shift the user
     * chose; null when the text is not such a time.
     */
    fun parseTime(value: String?): Date? {
        // Null or empty text returns null before any parsing.
        if (value.isNullOrEmpty()) return null
        return try {
            // Locale.US keeps digit parsing the same under any device locale; text after the
            // seconds is ignored.
            val date = SimpleDateFormat(EPG_TIME_PATTERN, Locale.US).parse(value) ?: return null
            // The shift is added in milliseconds; for example, a shift of 3_600_000 turns 10:00
            // into 11:00.
            Date(date.time + AppUtils.getEpgTimeShift())
        } catch (e: Exception) {
            e.printStackTrace()
            // A parse failure gives null instead of reaching the caller.
            null
        }
    }

    /** The time of [date] in the chosen time format; empty for null. */
    fun formatTime(date: Date?): String {
        if (date == null) return ""
        return SimpleDateFormat(timePattern(), Locale.getDefault()).format(date)
    }

    /** An external EPG timestamp (milliseconds) in the chosen time format; empty when not a number. */
    fun formatTimeStamp(value: String?): String {
        // Surrounding spaces are trimmed, and the number is read as epoch milliseconds, not
        // seconds.
        val millis = value?.trim()?.toLongOrNull() ?: return ""
        return formatTime(Date(millis))
    }

    /**
     * A catch-up day ("yyyy-MM-dd") as a tab title such as "Fri, 05 Jan"; other names are shown
     * as they are.
     */
    fun formatTitle(value: String): String {
        return try {
            // Text that does not parse is returned unchanged.
            val date = SimpleDateFormat(DAY_PATTERN, Locale.US).parse(value) ?: return value
            // Day and month names follow the device locale.
            SimpleDateFormat("EEE, dd MMM", Locale.getDefault()).format(date)
        } catch (e: Exception) {
            value
        }
    }

    /**
     * Shade laid over a backdrop image: the screen's background colour at the bottom, fading out
     * towards the top.
     */
    fun getBackground(activity: Activity): Drawable {
        // BOTTOM_TOP puts the first colour at the bottom, so the background colour fades to
        // transparent towards the top.
        return GradientDrawable(
            GradientDrawable.Orientation.BOTTOM_TOP,
            intArrayOf(
                AppUtils.getMainBackgroundColor(activity),
                ContextCompat.getColor(activity, R.color.transparent)
            )
        )
    }
}
