/*
 * Gathers helpers the UI calls for number and string parsing, device and orientation checks, theme
 * colour lookup, preference-backed settings and clearing in-memory caches. Most parsing helpers
 * follow one pattern: start from a zero or empty default, try the conversion, and keep the default
 * when the input is null, empty or malformed. Sort and login settings are read from or written to
 * AppPrefs, and writing a category sort also nulls the matching category cache holder.
 * resetApiStatuses clears the API status flags and then calls clearCachedLists, and logout clears
 * the login flags before starting the entry screen.
 */
package app.ui

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.text.Html
import android.text.Spanned
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.query.AppPrefs
import app.query.LoginPrefs
import com.velbevel.devplayer.activities.AppActivity
import com.velbevel.devplayer.activities.EnterActivity
import com.velbevel.hulkxtream.R
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import app.helpers.MessageHelper
import cache.LiveCacheHolder
import cache.MovieCacheHolder
import app.cache.LiveCategoryCacheHolder
import app.cache.MovieCategoryCacheHolder
import app.cache.SeriesCategoryCacheHolder

object AppUtils {
    /**
     * Null gives 0f; otherwise the Int is widened to a Float.
     */
    fun integerToFloat(value: Int?): Float {
        var result = 0f
        try {
            if (value != null) {
                result = value.toFloat()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }



    /**
     * A failure of the check itself returns true, so a connectivity read error never blocks the
     * caller; the long toast appears only when offline and showMessage is set.
     */
    fun isNetworkConnected(showMessage: Boolean): Boolean {
        var isConnected = true
        try {
            isConnected = isNetworkAvailable
            if (!isConnected && showMessage) {
                AppToast.makeToastLong(3000, 3, AppActivity.context(), "Please Check Your Internet Connection").show()
            }
        } catch (e: Exception) {
            isConnected = true
        }
        return isConnected
    }


    /**
     * Resolves through the application-wide context from AppActivity, so callers need no Context
     * of their own.
     */
    fun getStringRes(id: Int): String {
        return AppActivity.context().getString(id)
    }

    fun isAndroid13OrAbove(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
    }

    /**
     * Any non-numeric, blank or out-of-range text such as "12a" or "99999999999" gives 0, so
     * callers cannot tell a parsed 0 from a failure.
     */
    @JvmStatic
    fun parseIntSafe(value: String): Int {
        return try {
            value.toInt()
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
    }

    /**
     * Safely set favourite icon
     */
    fun setFavouriteIcon(imageView: ImageView?, isFav: Boolean) {
        // A null view does nothing.
        imageView?.apply {
            setImageResource(
                if (isFav) R.drawable.ic_heart_selected
                else R.drawable.ic_heart_unselected
            )

            // The view grows to 1.3 times over 500 ms, and REVERSE with one repeat plays it back
            // to normal size, giving one pulse of about a second.
            val scaleX = PropertyValuesHolder.ofFloat("scaleX", 1.3f)
            val scaleY = PropertyValuesHolder.ofFloat("scaleY", 1.3f)
            val animator = ObjectAnimator.ofPropertyValuesHolder(this, scaleX, scaleY).apply {
                duration = 500
                repeatCount = 1
                repeatMode = ObjectAnimator.REVERSE
            }

            animator.cancel()
            animator.start()
        }
    }

    // Determine background based on device type and orientation
    fun getBackgroundColor(context: Context): Int {
        // Only a phone in portrait gets the theme's primary dark colour; tablets and any device in
        // landscape get the transparent colour.
        return if (!isTablet(context) && !isLandscape(context)) {
            getPrimaryDarkColor(context)
        } else {
            ContextCompat.getColor(context, R.color.transparent)
        }
    }


    /**
     * A missing login_type falls back to the Xtream code API value, and a null prefs object gives
     * null, so only a stored m3u type returns true.
     */
    fun isM3uLogin(): Boolean {
        val loginType = AppPrefs.prefs?.getString(
            "login_type",
            "xtream code api"
        )
        return ("xtream code m3u" == loginType)
    }

    fun getMainBackgroundColor(context: Context): Int {
        val typedValue = TypedValue()
        // Reference resolution is on, so for a colour attribute typedValue.data holds the final
        // colour value, not a resource id.
        context.theme.resolveAttribute(R.attr.colorMainBackground, typedValue, true)
        return typedValue.data
    }

    /**
     * Map media type to category type
     */
    fun categoryTypeFor(type: String): String {
        // Any type other than live, series or playlist, including unknown values, maps to
        // movie_category.
        return when (type) {
            "live" -> "live_category"
            "series" -> "series_category"
            "playlist" -> "playlist_category"
            else -> "movie_category"
        }
    }

    /**
     * expdate is stored in seconds, hence the multiply by 1000: 1700000000 becomes 1700000000000
     * ms before formatting as full month name, day and year in the default locale. Non-numeric
     * text falls back to 1 second; an empty or missing value gives the unlimited string.
     */
    fun getExpiryText(context: Context?): String {
        val expOld = LoginPrefs.prefs?.getString(
            "expdate",
            ""
        ) ?: ""

        return if (expOld.isNotEmpty()) {
            SimpleDateFormat("MMMM d, yyyy", Locale.getDefault()).format(
                Date(
                    (expOld.toLongOrNull() ?: 1) * 1000L
                )
            )
        } else {
            // Uses the caller's context when given, otherwise the application-wide one.
            context?.getString(R.string.unlimited) ?: AppActivity.context().getString(R.string.unlimited)
        }
    }


    /**
     * Convert HTML string to Spanned in a backward-compatible way
     */
    fun fromHtmlCompat(html: String): Spanned {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // On API 24 and above, the legacy mode parses as the older overload does.
            Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(html)
        }
    }

    /**
     * Large and xlarge screen layout sizes count as tablets; small and normal count as phones.
     */
    fun isTablet(context: Context): Boolean {
        val xlarge = context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
        return xlarge == Configuration.SCREENLAYOUT_SIZE_LARGE || xlarge == Configuration.SCREENLAYOUT_SIZE_XLARGE
    }

    /** True on a television (the UI mode type the system reports for TV devices). */
    fun isTv(context: Context): Boolean {
        // The as? cast gives null when the service is not a UiModeManager, and the comparison then
        // yields false.
        val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as? android.app.UiModeManager
        return uiModeManager?.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
    }

    fun isLandscape(context: Context): Boolean {
        return context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    }

    // Safe conversion for Double → Float
    fun toFloatSafe(value: Double?): Float {
        // Null gives 0f; a Double beyond Float range becomes infinity rather than failing.
        var result = 0f
        try {
            if (value != null) {
                result = value.toFloat()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }


    /**
     * Null or empty gives 0 without an exception; malformed text such as "1.5" is caught and also
     * gives 0.
     */
    fun parseLongSafe(value: String?): Long {
        var result = 0L
        try {
            if (!value.isNullOrEmpty()) {
                result = value.toLong()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    /**
     * Accepts decimals such as "2.5"; null, empty or malformed text gives 0f.
     */
    fun parseFloatSafe(value: String?): Float {
        var result = 0f
        try {
            if (!value.isNullOrEmpty()) {
                result = value.toFloat()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    /**
     * Null or empty input gives an empty string; for example "+12.5$" becomes "125".
     */
    fun removeSymbols(value: String?): String {
        var result = ""
        try {
            if (!value.isNullOrEmpty()) {
                // Each of the symbols - + * . $ # @ and the ellipsis is removed
                result = value.replace(Regex("[-+*.\$#@\u2026]"), "")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // If replacement fails, the input comes back unchanged rather than emptied.
            result = value ?: ""
        }
        return result
    }

    /**
     * Takes the part after the last slash and cuts at the first dot, so "/media/show.part1.mp4"
     * gives "show"; a path with no slash is used whole, since lastIndexOf gives -1 and adding 1
     * makes 0.
     */
    fun extractFileName(path: String?): String {
        var name = ""
        try {
            if (!path.isNullOrEmpty()) {
                name = path.substring(path.lastIndexOf("/") + 1)
                if (name.contains(".")) {
                    name = name.substring(0, name.indexOf("."))
                }
            }
        } catch (_: Exception) {
        }
        return name
    }

    /**
     * Each letter becomes its 1-based position from 'A' or 'a' and other characters stay, so "Ab2"
     * becomes "122". Positions are joined with no separator, so "L" and "AB" both give "12", and
     * the keys compare as text.
     */
    fun letterSortKey(title: String): String {
        val sb = StringBuilder()
        for (char in title) {
            if (char.isLetter()) {
                val baseChar = if (char.isUpperCase()) 'A' else 'a'
                val value = char.code - baseChar.code + 1
                sb.append(value)
            } else {
                sb.append(char)
            }
        }
        Log.d("sorting", "result-> $sb")
        return sb.toString()
    }

    fun getDefaultList(): List<String> {
        val urlString = "aHRlYW0ubGl2ZTo4MDgw"
        return if (urlString.isNotEmpty()) {
            ArrayList(listOf(*urlString.split(",".toRegex()).toTypedArray()))
            ArrayList()
        } else emptyList()
    }

    fun getPrimaryDarkColor(context: Context): Int {
        val typedValue = TypedValue()
        context.theme.resolveAttribute(R.attr.colorPrimaryDark, typedValue, true)
        return typedValue.data
    }

    /**
     * The returned flag and the toast depend only on the internal cache directory; the external
     * cache is deleted too but its result is ignored, and a null external directory is skipped. A
     * null context returns false.
     */
    fun clearCache(context: Context?, isMessageShow: Boolean): Boolean {
        var deletedCache = false
        try {
            if (context != null) {
                val deleted = context.cacheDir.deleteRecursively()
                context.externalCacheDir?.deleteRecursively()
                if (deleted && isMessageShow) {
                    val clearCache = context.getString(R.string.cache_cleared)
                    if (clearCache.isNotEmpty()) {
                        AppToast.makeToastLong(3000, 1, context, clearCache).show()
                    }
                }
                deletedCache = deleted
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return deletedCache
    }

    /**
     * Clear in-memory caches for all data types.
     */
    @JvmStatic
    fun clearCachedLists() {
        // Clear Live Channels
        if (LiveCacheHolder.instance == null) LiveCacheHolder.instance = LiveCacheHolder()
        // The instance is created just above if absent, so this assignment always reaches a
        // holder.
        LiveCacheHolder.instance?.cache = null

        // Clear Movies
        MovieCacheHolder.cache = null

        // Clear Categories
        LiveCategoryCacheHolder.cache = null
        MovieCategoryCacheHolder.cache = null
        SeriesCategoryCacheHolder.cache = null
    }


    /**
     * Types other than movie, live and series, including null, clear nothing.
     */
    fun clearCategoryCache(type: String?) {
        when (type) {
            "movie" -> MovieCategoryCacheHolder.cache = null
            "live" -> LiveCategoryCacheHolder.cache = null
            "series" -> SeriesCategoryCacheHolder.cache = null
        }
    }

    /**
     * Acts only on non-tablet devices with a window; visibility 2 enters fullscreen and any other
     * value restores normal bars.
     */
    fun setFullscreen(visibility: Int, activity: Activity) {
        try {
            val window = activity.window
            if (window != null && !isTablet(activity)) {
                if (2 == visibility) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                    // The next assignment replaces this value, so the decor view ends with
                    // immersive-sticky plus hidden navigation.
                    window.decorView.systemUiVisibility = 8
                    window.decorView.systemUiVisibility =
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                } else {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                    // Zero clears every system UI visibility flag set in the fullscreen branch.
                    window.decorView.systemUiVisibility = 0
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A null context does nothing; a null view passes a null token to hideSoftInputFromWindow.
     */
    fun hideKeyboard(context: Context?, view: View?) {
        try {
            context?.let {
                val inputMethodManager =
                    it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(view?.windowToken, 0)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Extract base URL from full stream URL
     */
    fun extractBaseUrl(fullUrl: String): String {
        val base = try {
            val baseURLSplit = fullUrl.split("&")
            if (baseURLSplit.isNotEmpty()) {
                baseURLSplit[0].substring(0, baseURLSplit[0].lastIndexOf("/") + 1)
            } else ""
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        return base
    }

    /**
     * The setting is hours with a sign, converted to milliseconds: "+2" gives 7200000 and "-3"
     * gives -10800000. A value with no sign gives 0, and non-numeric digits after the sign throw
     * NumberFormatException to the caller.
     */
    fun getEpgTimeShift(): Long {
        val epgTimeShift = AppPrefs.prefs?.getString("epg_time_shift", "0") ?: "0"
        if (epgTimeShift.isNotEmpty()) {
            return when {
                epgTimeShift.contains("+") -> {
                    val time = epgTimeShift.split("+")[1].toInt()
                    (time * 60 * 60 * 1000).toLong()
                }

                epgTimeShift.contains("-") -> {
                    val time = -epgTimeShift.split("-")[1].toInt()
                    (time * 60 * 60 * 1000).toLong()
                }

                else -> 0L
            }
        }
        return 0L
    }

    fun boldHtml(value: String): Spanned {
        // Wraps the value in white bold markup with a trailing space and parses it through
        // fromHtmlCompat, so any markup inside the value is interpreted too.
        return fromHtmlCompat("<font color='#ffffff'><b>$value </b></font>")
    }


    /** Whether this copy may play a stream: the same check as [isGenuineApp]. */
    @JvmStatic
    fun canPlay(): Boolean = isGenuineApp()

    /**
     * Compares the app label and id with encoded expected values.
     */
    fun isGenuineApp(): Boolean {
        // The label is loaded from the application info on each call; both it and the fixed appId
        // must equal values decoded by StringDecoder.
        val appName = AppActivity.context().applicationInfo.loadLabel(AppActivity.context().packageManager).toString()
        val appId = "com.velbevel.hulkxtream"
        return appName == StringDecoder.decode("SHVsaw==") + " " + StringDecoder.decode("eHRyZWFt") &&
                appId == StringDecoder.decode("Y29tLmRldmNvZGVyLmh1bGt4dHJlYW0=")
    }


    @JvmStatic
    fun saveSortOrder(type: String, sort: String) {
        // Each known type writes its own preference key with apply; an unknown type writes
        // nothing, and a null editor skips the write, though category types still clear their
        // cache.
        when (type) {
            "live" -> AppPrefs.editor?.let {
                it.putString("LiveSort", sort)
                it.apply()
            }
            "movie" -> AppPrefs.editor?.let {
                it.putString("VODSort", sort)
                it.apply()
            }
            "series" -> AppPrefs.editor?.let {
                it.putString("SeriesSort", sort)
                it.apply()
            }
            "favourite" -> AppPrefs.editor?.let {
                it.putString("favoriteSort", sort)
                it.apply()
            }

            // Episode sort
            "type_EPISODE" -> AppPrefs.editor?.let {
                it.putString("episodeSort", sort)
                it.apply()
            }

            // Category sort also resets the matching category cache
            "movie_category" -> {
                MovieCategoryCacheHolder.cache = null
                AppPrefs.editor?.let {
                    it.putString("movieCatSort", sort)
                    it.apply()
                }
            }

            "series_category" -> {
                SeriesCategoryCacheHolder.cache = null
                AppPrefs.editor?.let {
                    it.putString("seriesCatSort", sort)
                    it.apply()
                }
            }

            "live_category" -> {
                LiveCategoryCacheHolder.cache = null
                AppPrefs.editor?.let {
                    it.putString("liveCatSort", sort)
                    it.apply()
                }
            }

            "playlist" -> {
                AppPrefs.editor?.let {
                    it.putString("playListSubCatSort", sort)
                    it.apply()
                }
            }

            "playlist_category" -> AppPrefs.editor?.let {
                it.putString("playListCatSort", sort)
                it.apply()
            }
        }
    }

    /**
     * The provider whitelist M3uLogFragment checks a playlist URL against (Base64 entries). The
     * list itself is not in the tree: it stays empty, so every URL is refused.
     */
    fun getEncodedUrls(): ArrayList<String> = ArrayList()

    /**
     * Reset all API related status caches
     */
    fun resetApiStatuses() {
        AppPrefs.setSharedPref("movieCategoryApiStatus", false)
        AppPrefs.setSharedPref("movieDataApiStatus", false)
        AppPrefs.setSharedPref("seriesCategoryApiStatus", false)
        AppPrefs.setSharedPref("seriesDataApiStatus", false)
        AppPrefs.setSharedPref("backdropApiStatus", false)
        AppPrefs.setSharedPref("liveCategoryApiStatus", false)
        AppPrefs.setSharedPref("liveDataApiStatus", false)

        // The in-memory lists are cleared after the seven flags are set to false, so stored
        // statuses and cached lists are reset together.
        clearCachedLists()
    }

    /**
     * Opens the store web page for this app's own package; if no activity takes the intent, the
     * exception is caught and a snackbar shows the device-not-supported text.
     */
    fun rateApp(context: Context) {
        val packageName = context.packageName
        try {
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
            val deviceNotSupport = context.getString(R.string.device_not_supported)
            if (deviceNotSupport.isNotEmpty()) MessageHelper.showSnackbar(3000, 3, deviceNotSupport)
        }
    }

    /** The dashboard's confirmed action (DashboardActionListener): signing out from it. */
    fun handleDashboardAction(activity: Activity) {
        logout(activity)
    }

    fun logout(context: Context?) {
        // The intent is built with the application-wide context when none is given, but it is
        // started only through the passed context, so a null context clears the flags without
        // navigating.
        val intent = Intent(context ?: AppActivity.context(), EnterActivity::class.java)
        // The dashboard's selected tab goes back to home (0) before the entry screen starts.
        DashboardState.selectedTab = 0
        AppPrefs.editor?.let {
            it.putBoolean("statusChecked", false)
            it.apply()
        }
        AppPrefs.editor?.let {
            it.putBoolean("userLogin", false)
            it.apply()
        }
        // Starts the entry screen as a new task and clears the existing back stack, so Back cannot
        // return to the signed-in screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or
                Intent.FLAG_ACTIVITY_NEW_TASK or
                Intent.FLAG_ACTIVITY_CLEAR_TASK)
        context?.startActivity(intent)
    }
}
