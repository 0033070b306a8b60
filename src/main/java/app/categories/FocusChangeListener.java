package app.categories;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import app.databinding.CardInfoBinding;

// kind selects which captured focus action this instance runs
public final class FocusChangeListener implements View.OnFocusChangeListener {
    public final int kind;
    public final Object target;

    /**
     * kind 0 expects a CardInfoBinding; other kinds (the material text field's own focus
     * handling) do nothing here.
     */
    public FocusChangeListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (this.kind) {
            case 0:
                CardInfoBinding binding = (CardInfoBinding) this.target;
                Intrinsics.checkNotNullParameter(binding, "$this_apply");
                // marquee the title while focused, ellipsize otherwise
                int marqueeLimit = hasFocus ? -1 : 0;
                TextView textView = binding.title;
                textView.setMarqueeRepeatLimit(marqueeLimit);
                textView.setSelected(hasFocus);
                // Single line is required for both marquee and end ellipsis to apply.
                textView.setSingleLine(true);
                textView.setEllipsize(hasFocus ? TextUtils.TruncateAt.MARQUEE : TextUtils.TruncateAt.END);
                return;
            default:
                return;
        }
    }
}
