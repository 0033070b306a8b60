package app.categories;

import java.util.Comparator;
import java.util.regex.Pattern;

import g7.PatternMatcher;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

// kind selects which captured comparison this instance runs
public final class ListComparator implements Comparator {
    public final int kind;
    public final Object target;

    /**
     * kind 0 and 1 expect target to be a Function2 returning a Number; any other kind expects a
     * PatternMatcher.Scorer. A mismatched pair fails with ClassCastException on the first compare.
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
                Function2 function1 = (Function2) this.target;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                return ((Number) function1.invoke(left, right)).intValue();
            default:
                PatternMatcher.Scorer scorer = (PatternMatcher.Scorer) this.target;
                Pattern pattern = PatternMatcher.PATTERN;
                // higher score sorts first
                return scorer.score(right) - scorer.score(left);
        }
    }
}
