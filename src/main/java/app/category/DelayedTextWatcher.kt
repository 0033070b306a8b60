/*
 * Debounces search input for the stream category fragment: every text change drops the previously
 * posted search and posts a new stream filter with the current text, run on the main thread after
 * 2000 ms.
 */
package app.category

import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher

class DelayedTextWatcher(private val fragment: StreamCategoryFragment) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit
    override fun afterTextChanged(s: Editable) = Unit

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        fragment.searchRunnable?.let { fragment.handler?.removeCallbacks(it) }
        fragment.handler = Handler(Looper.getMainLooper())
        fragment.searchRunnable = Runnable { StreamCategoryFragment.filterStreams(fragment, s.toString()) }
        fragment.handler?.postDelayed(fragment.searchRunnable!!, 2000)
    }
}
