package app.insets;

import android.view.View;
import android.view.WindowInsets;

import androidx.drawerlayout.widget.DrawerLayout;

public final class DrawerInsetsListener implements View.OnApplyWindowInsetsListener {
    @Override
    public final WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        DrawerLayout layout = (DrawerLayout) v;
        int insetTop = insets.getSystemWindowInsetTop();
        boolean hasInsetTop = insetTop > 0;
        // The drawer keeps the insets and draws the status bar background when there is a top
        // inset; drawing is enabled when there is a top inset or a background to paint.
        layout.setChildInsets(insets, hasInsetTop);
        return insets.consumeSystemWindowInsets();
    }
}
