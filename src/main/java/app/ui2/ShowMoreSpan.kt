/*
 * Restores the full description in the shared info layout and sets the movement method again, so
 * that clickable spans in the restored text keep responding to taps.
 */
package app.ui2

import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import app.databinding.InfoLayoutBinding

// Puts [fullText] back into the description view.
class ShowMoreSpan(
    val holder: InfoLayoutBinding,
    val fullText: SpannableString
) : ClickableSpan() {

    override fun onClick(textView: View) {
        holder.tvDescription.text = fullText
        holder.tvDescription.movementMethod = LinkMovementMethod.getInstance()
    }
}
