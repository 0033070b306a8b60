/*
 * Scrolls the series detail screen back to its top whenever the listened view gains focus; losing
 * focus changes nothing.
 */
package app.ui2;

import android.view.View;

import app.databinding.ActivitySeriesDetailBinding;

public final class FocusScrollListener implements View.OnFocusChangeListener {
    public final ActivitySeriesDetailBinding binding;

    public FocusScrollListener(final ActivitySeriesDetailBinding binding) {
        this.binding = binding;
    }

    @Override
    public final void onFocusChange(final View view, final boolean hasFocus) {
        final ActivitySeriesDetailBinding binding = this.binding;
        if (hasFocus) {
            final View scrollView = binding.scrollView;
            // The scroll view field can be null, and then focus changes are ignored.
            if (scrollView != null) {
                scrollView.setScrollY(0);
            }
        }
    }
}
