package app.categories

import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.velbevel.hulkxtream.R

// The "view more" link of a cut EPG description: shows [text] in full, followed by a "view less"
// link in the accent colour that puts the cut [shortText] back.
class ViewMoreSpan(
    val text: String,
    val adapter: EpgDialogAdapter,
    val holder: EpgDialogAdapter.EpgViewHolder,
    val shortText: SpannableString
) : ClickableSpan() {

    override fun onClick(textView: View) {
        // A holder without a description view ignores the tap.
        val description = holder.descriptionView ?: return
        val full = SpannableString(text + "view less")
        // The view less span covers only the nine appended characters, from text.length to the
        // end.
        full.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Puts back the cut text, whose own view more span opens the full text again.
                description.text = shortText
            }
        }, text.length, full.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        full.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(textView.context, R.color.colorAccent)),
            text.length,
            full.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        description.text = full
        // The movement method routes taps to the new view less span.
        description.movementMethod = LinkMovementMethod.getInstance()
    }
}
