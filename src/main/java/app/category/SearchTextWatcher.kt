/*
 * Debounces search text like the other watcher, but only once the fragment has streams loaded, and
 * posts a MixedActionRunnable with code 2 instead of filtering directly.
 */
package app.category

import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import app.tasks.MixedActionRunnable

class SearchTextWatcher(private val fragment: StreamCategoryFragment) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        val search = s.toString()
        if (fragment.allStreams.isNotEmpty()) {
            fragment.searchRunnable?.let { fragment.handler?.removeCallbacks(it) }
            fragment.handler = Handler(Looper.getMainLooper())
            fragment.searchRunnable = MixedActionRunnable(fragment, search, s, 2)
            fragment.handler?.postDelayed(fragment.searchRunnable!!, 2000)
        }
    }

    override fun afterTextChanged(s: Editable) {
        if (fragment.allStreams.isNotEmpty()) {
            // Blank text restores the full list at once with an empty query, without waiting for
            // the delayed runnable posted in onTextChanged.
            if (s.toString().isBlank()) {
                StreamCategoryFragment.filterStreams(fragment, "")
            }
        }
    }
}
