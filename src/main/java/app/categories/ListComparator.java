package app.categories;

import java.util.Comparator;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

// kind selects which captured comparison this instance runs
public final class ListComparator implements Comparator {
    public final int kind;
    public final Object target;

    /**
     * target must be a Function2 returning a Number; anything else fails with ClassCastException
     * on the first compare.
     */
    public ListComparator(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.util.Comparator
    public final int compare(Object left, Object right) {
        switch (this.kind) {
            case 0:
                Function2 function0 = (Function2) this.target;
                Intrinsics.checkNotNullParameter(function0, "$tmp0");
                // The function's result is truncated to int, so it must already be a negative,
                // zero or positive ordering value.
                return ((Number) function0.invoke(left, right)).intValue();
            case 1:
            default:
                Function2 function1 = (Function2) this.target;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                return ((Number) function1.invoke(left, right)).intValue();
        }
    }
}
