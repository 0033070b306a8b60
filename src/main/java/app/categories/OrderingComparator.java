/*
 * Turns a two-argument function into a Comparator: compare invokes it on both operands and narrows
 * the returned Number to int. All four kind branches run the same code, so the ordering depends
 * only on the function.
 */
package app.categories;

import java.util.Comparator;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

// every kind compares with the captured function
public final class OrderingComparator implements Comparator {
    /**
     * Kinds 0, 1 and 2 each have their own branch, and all other values use the final one.
     */
    public final int kind;
    public final Function2 function;

    public OrderingComparator(Function2 function, int kind) {
        this.kind = kind;
        this.function = function;
    }

    @Override // java.util.Comparator
    public final int compare(Object left, Object right) {
        int i = this.kind;
        if (i == 0) {
            Function2 tmp0 = this.function;
            Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
            // The function must return a Number; any other result type throws ClassCastException
            // in the middle of a sort.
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
