package app.categories;

import com.google.android.exoplayer2.ui.TrackSelectionView;

import java.util.Comparator;

import dd.m;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

// kind selects which captured comparison this instance runs
public final class TrackComparator implements Comparator {
    public final int kind;
    public final Object comparator;

    /**
     * The constructor takes an m, yet compare casts the stored value to Function2 or Comparator by
     * kind, so the passed object must also be that type.
     */
    public TrackComparator(int kind, m source) {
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
                Function2 function1 = (Function2) this.comparator;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                return ((Number) function1.invoke(left, right)).intValue();
            default:
                // The default kind orders tracks by comparing the format each one indexes inside
                // its group; the index b must be in range of d or the access throws.
                Comparator comparator = (Comparator) this.comparator;
                TrackSelectionView.b_2 leftTrack = (TrackSelectionView.b_2) left;
                TrackSelectionView.b_2 rightTrack = (TrackSelectionView.b_2) right;
                int i = TrackSelectionView.o;
                // compares the formats of the two tracks
                return comparator.compare(leftTrack.a.b.d[leftTrack.b], rightTrack.a.b.d[rightTrack.b]);
        }
    }
}
