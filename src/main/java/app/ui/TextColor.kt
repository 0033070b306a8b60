package app.ui

import android.content.Context
import android.util.TypedValue
import androidx.core.content.ContextCompat

/**
 * The current theme's primary text colour, given back to a button when it loses focus.
 */
fun getTextColor(context: Context): Int {
    val typedValue = TypedValue()
    // The true flag follows references, so a colour-resource attribute gives its resource id and
    // not only raw data.
    context.theme.resolveAttribute(android.R.attr.textColorPrimary, typedValue, true)
    // The attribute usually points at a colour state list; its default colour is used then.
    return if (typedValue.resourceId != 0) ContextCompat.getColor(context, typedValue.resourceId)
    else typedValue.data
}
