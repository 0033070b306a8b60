package app.ui

/** Number conversions that give 0 for null or bad input instead of throwing. */
fun Double?.toFloatSafe(): Float = this?.toFloat() ?: 0f

/**
 * Unparseable text such as "abc" gives 0, as null does.
 */
fun String?.toFloatSafe(): Float = this?.toFloatOrNull() ?: 0f

fun String?.toIntSafe(): Int = this?.toIntOrNull() ?: 0
