package app.insets;

import android.view.View;
import android.view.WindowInsets;

import androidx.drawerlayout.widget.DrawerLayout;

public final class DrawerInsetsListener implements View.OnApplyWindowInsetsListener {
    @Override
    public final WindowInsets onApplyWindowInsets(View v, WindowInsets x0) {
        DrawerLayout layout = (DrawerLayout) v;
        int insetTop = x0.getSystemWindowInsetTop();
        boolean hasInsetTop = insetTop > 0;
        layout.x = x0;
        layout.y = hasInsetTop;
        // Drawing is enabled when there is a top inset or a background to paint.
        layout.setWillNotDraw(!hasInsetTop && layout.getBackground() == null);
        layout.requestLayout();
        return x0.consumeSystemWindowInsets();
    }
}
