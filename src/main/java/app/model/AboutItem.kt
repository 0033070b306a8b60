package app.model

import android.graphics.drawable.Drawable

/**
 * One entry of a menu or choice list: the text shown, an optional icon, and the key the listener
 * acts on.
 */
class AboutItem {
    /**
     * Fields rather than properties, so Java callers read and write them directly.
     */
    @JvmField
    var title: String = ""

    @JvmField
    var icon: Drawable? = null

    @JvmField
    var key: String = ""
}
