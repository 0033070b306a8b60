package app.utils

import android.view.View
import app.extensions.ClickUtils
import app.views.ViewUtils

// The view helpers of app.views.ViewUtils and app.extensions.ClickUtils in extension form:
// view.setVisible(true) is ViewUtils.setVisible(view, true).

fun View.setVisible(visible: Boolean) = ViewUtils.setVisible(this, visible)

/**
 * This has the same effect as setVisible: VISIBLE on true, GONE on false.
 */
fun View.setVisibleIf(visible: Boolean) = ViewUtils.showIf(this, visible)

/**
 * setHidden and setGone both make the view GONE when the flag is true.
 */
fun View.setHidden(gone: Boolean) = ViewUtils.hide(this, gone)

fun View.setGone(gone: Boolean) = ViewUtils.setGone(this, gone)

fun View.setOnSafeClick(action: (View) -> Unit) = ClickUtils.setOnSafeClickListener(this, action)
