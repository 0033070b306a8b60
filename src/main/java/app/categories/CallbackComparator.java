/*
 * Adapts a two-argument function into a java.util.Comparator: compare passes both operands to the
 * captured function and returns its Number result as an int. The kind value picks one of three
 * branches, but all three make the same call.
 */
package app.categories;

import java.util.Comparator;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

// every kind compares with the captured function
public final class CallbackComparator implements Comparator {
    /**
     * Branch selector; any value other than 0 or 1 takes the final branch, which behaves the same
     * as the others.
     */
    public final int kind;
    public final Function2 function;

    public CallbackComparator(Function2 function, int kind) {
        this.kind = kind;
        this.function = function;
    }

    @Override // java.util.Comparator
    public final int compare(Object left, Object right) {
        int i = this.kind;
        if (i == 0) {
            Function2 tmp0 = this.function;
            Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
            // The function's result must be a Number, and only its int sign matters to sorting,
            // e.g. -3 places left before right.
            return ((Number) tmp0.invoke(left, right)).intValue();
        } else if (i == 1) {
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
