package app.categories;


import java.util.Comparator;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

// kind selects which captured comparison this instance runs
public final class TrackComparator implements Comparator {
    public final int kind;
    public final Object comparator;

    /**
     * compare casts the stored value to Function2, so the passed object must be one.
     */
    public TrackComparator(int kind, Object source) {
        this.kind = kind;
        this.comparator = source;
    }

    @Override // java.util.Comparator
    public final int compare(Object left, Object right) {
        switch (this.kind) {
            case 0:
                Function2 function0 = (Function2) this.comparator;
                Intrinsics.checkNotNullParameter(function0, "$tmp0");
                // The result is truncated to int and must already be an ordering value.
                return ((Number) function0.invoke(left, right)).intValue();
            case 1:
            default:
                Function2 function1 = (Function2) this.comparator;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                return ((Number) function1.invoke(left, right)).intValue();
        }
    }
}
