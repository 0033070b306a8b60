/*
 * Switches the series description between its full and shortened forms, working together with
 * ShowMoreSpan. Each span resets LinkMovementMethod after swapping the text, because clickable
 * spans in a TextView only receive taps under that movement method.
 */
package app.ui2

import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.View
import androidx.annotation.ColorInt
import app.databinding.InfoLayoutBinding
import com.velbevel.devplayer.activities.SeriesDetailActivity
import com.velbevel.hulkxtream.R

// Shows [text] followed by a "show less" link in the accent color; the link puts [fullText] back.
class ShowLessSpan(
    val text: String,
    val activity: SeriesDetailActivity,
    val holder: InfoLayoutBinding,
    val fullText: SpannableString
) : ClickableSpan() {

    override fun onClick(textView: View) {
        val ss2 = SpannableString(text + "show less")
        // The link covers only the appended words, from text.length to the end. For a
        // 120-character text, it spans positions 120 to 129.
        ss2.setSpan(ShowMoreSpan(holder, fullText), text.length, ss2.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val typedValue = TypedValue()
        activity.theme.resolveAttribute(R.attr.colorAccent, typedValue, true)
        @ColorInt val color = typedValue.data
        ss2.setSpan(ForegroundColorSpan(color), text.length, ss2.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        holder.tvDescription.setText(ss2)
        holder.tvDescription.setMovementMethod(LinkMovementMethod.getInstance())
    }
}
