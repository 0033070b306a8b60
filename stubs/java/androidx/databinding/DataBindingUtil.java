// Stand-in for androidx.databinding:databinding-runtime, which no registry here serves: binding an
// inflated layout by the "layout/..._0" tag on its root.
package androidx.databinding;

import android.view.View;

import androidx.annotation.Nullable;

public class DataBindingUtil {

    private DataBindingUtil() {
    }

    /**
     * Returns a new binding for a layout inflated without one, chosen by its root's tag.
     * Throws IllegalArgumentException when the root carries no binding layout tag.
     */
    @Nullable
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T bind(View root) {
        Object tag = root.getTag();
        if (!(tag instanceof String)) {
            throw new IllegalArgumentException("View is not a binding layout");
        }
        // Always binds anew; the library reuses a root's existing binding.
        ViewDataBinding binding = DataBinderMapperImpl.getDataBinder(root, (String) tag);
        if (binding == null) {
            throw new IllegalArgumentException("View is not a binding layout. Tag: " + tag);
        }
        return (T) binding;
    }
}
