// Stand-in for the mapper that the data binding compiler (not served here) writes from the app's
// layouts: root tag "layout[-qualifiers]/name_0" -> the binding class made for that layout file.
package androidx.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

final class DataBinderMapperImpl {

    private static final Map<String, String> BINDINGS = new HashMap<>();

    static {
        BINDINGS.put("layout/fragment_nigol_0", "app.databinding.MultiUserEditBindingImpl");
        BINDINGS.put("layout-land/fragment_nigol_0", "app.databinding.LoginFormBinding");
        BINDINGS.put("layout-television/fragment_nigol_0", "app.databinding.LoginSimpleBinding");
    }

    private DataBinderMapperImpl() {
    }

    /** A new binding of root made by its class's (View) constructor; null for an unknown tag. */
    @Nullable
    static ViewDataBinding getDataBinder(View root, String tag) {
        String className = BINDINGS.get(tag);
        if (className == null) {
            return null;
        }
        try {
            return (ViewDataBinding) Class.forName(className).getConstructor(View.class)
                    .newInstance(root);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            throw cause instanceof RuntimeException ? (RuntimeException) cause
                    : new IllegalStateException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No binding class " + className + " for " + tag, e);
        }
    }
}
