/*
 * Wraps a two-argument function as a Comparator whose compare returns the function's Number result
 * narrowed to int. The four kind branches are identical, so kind does not change the ordering;
 * only the captured function does.
 */
package app.categories;

import java.util.Comparator;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

// every kind compares with the captured function
public final class FunctionComparator implements Comparator {
    public final Function2 function;
    /**
     * Values 0, 1 and 2 have their own branch; any other value falls to the last one.
     */
    public final int kind;

    public FunctionComparator(Function2 function, int kind) {
        this.kind = kind;
        this.function = function;
    }

    @Override // java.util.Comparator
    public final int compare(Object left, Object right) {
        int i = this.kind;
        if (i == 0) {
            Function2 tmp0 = this.function;
            Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
            // A null function fails this check with an exception on the first compare, not at
            // construction.
            return ((Number) tmp0.invoke(left, right)).intValue();
        } else if (i == 1) {
            Function2 tmp0 = this.function;
            Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
            return ((Number) tmp0.invoke(left, right)).intValue();
        } else if (i == 2) {
            Function2 tmp0 = this.function;
            Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
            return ((Number) tmp0.invoke(left, right)).intValue();
        } else {
            Function2 tmp0 = this.function;
            Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
            return ((Number) tmp0.invoke(left, right)).intValue();
        }
    }
}
