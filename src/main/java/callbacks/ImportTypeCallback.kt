package callbacks

/** Told which content type ("live", "movie" or "series") the import screen imports next. */
interface ImportTypeCallback {
    fun onTypeSelected(type: String)
}
