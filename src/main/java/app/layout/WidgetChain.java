/*
 * Groups s.d widgets into numbered chains along one orientation, merges chains that share a head,
 * and measures a chain's extent. Each new chain takes the current value of a static counter as its
 * id. prune merges this chain into every chain whose id matches headId and removes this chain from
 * the list if it holds no widgets. measure resets and fills the given system, solves it, and
 * returns the span between two anchors of the first widget's W.
 */
package app.layout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import strings.Concat;

public final class WidgetChain {
    /**
     * Incremented once per construction, so chains built one after another get consecutive ids.
     */
    public static int nextId;
    public int id;
    public int orientation;
    public ArrayList<ChainPlacement> placements;
    /**
     * -1 means there is no chain to merge into.
     */
    public int headId;
    public final ArrayList<s.d> widgets = new ArrayList<>();

    public WidgetChain(int orientation) {
        this.id = -1;
        this.placements = null;
        this.headId = -1;
        this.id = nextId;
        ++nextId;
        this.orientation = orientation;
    }

    /**
     * Merging runs only when a head is set and this chain has widgets. An empty chain removes
     * itself from the passed list instead.
     */
    public final void prune(ArrayList<WidgetChain> chains) {
        int size = this.widgets.size();
        if (this.headId != -1 && size > 0) {
            for (int i = 0; i < chains.size(); i++) {
                WidgetChain chain = chains.get(i);
                if (this.headId == chain.id) {
                    this.connect(this.orientation, chain);
                }
            }
        }
        if (size == 0) {
            chains.remove(this);
        }
    }

    /**
     * An empty chain measures 0 without touching the system.
     */
    public final int measure(q.d system, int orientation) {
        ArrayList<s.d> widgets = this.widgets;
        if (widgets.size() == 0) {
            return 0;
        }
        s.e_2 root = (s.e_2) widgets.get(0).W;
        system.t();
        root.c(system, false);
        for (int i = 0; i < widgets.size(); i++) {
            widgets.get(i).c(system, false);
        }
        // The ab.l_2.b step runs only for the requested orientation, and only when the root's B0
        // (orientation 0) or C0 (orientation 1) is positive.
        if (orientation == 0 && root.B0 > 0) {
            ab.l_2.b(root, system, widgets, 0);
        }
        if (orientation == 1 && root.C0 > 0) {
            ab.l_2.b(root, system, widgets, 1);
        }
        try {
            system.p();
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
        this.placements = new ArrayList<>();
        for (int i = 0; i < widgets.size(); i++) {
            ChainPlacement chainPlacement = new ChainPlacement(widgets.get(i), system);
            this.placements.add(chainPlacement);
        }
        int start;
        int end;
        // Orientation 0 spans anchors K to M and any other value spans L to N; values 10 and 70
        // give 60. The system is reset after the read.
        if (orientation == 0) {
            start = q.d.n(root.K);
            end = q.d.n(root.M);
            system.t();
        } else {
            start = q.d.n(root.L);
            end = q.d.n(root.N);
            system.t();
        }
        return end - start;
    }

    /**
     * Each widget is added to the target only if it is not already there, so repeated merges add
     * no duplicates. Its q0 or r0 is set to the target id, depending on orientation. This chain
     * keeps its own widgets, and the target becomes its head.
     */
    public final void connect(int orientation, WidgetChain widgetChain) {
        for (s.d widget : this.widgets) {
            ArrayList<s.d> targetWidgets = widgetChain.widgets;
            if (!targetWidgets.contains(widget)) {
                targetWidgets.add(widget);
            }
            if (orientation == 0) {
                widget.q0 = widgetChain.id;
                continue;
            }
            widget.r0 = widgetChain.id;
        }
        this.headId = widgetChain.id;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        int orientation = this.orientation;
        // Orientations 0, 1 and 2 get names and any other value reads "Unknown". The chain id and
        // each widget's k0 follow.
        String result = android.support.v4.media.c_2.c(builder.append(orientation == 0 ? "Horizontal"
                : orientation == 1 ? "Vertical" : orientation == 2 ? "Both" : "Unknown").append(" ["), this.id, "] <");
        for (s.d widget : this.widgets) {
            result = android.support.v4.media.d.d(result, " ").append(widget.k0).toString();
        }
        return Concat.concat(result, " >");
    }

    // Reads the solved anchor values of a widget from the system.
    public final class ChainPlacement {
        public ChainPlacement(s.d widget, q.d system) {
            new WeakReference<>(widget);
            s.c_2 left = widget.K;
            q.d.n(left);
            q.d.n(widget.L);
            q.d.n(widget.M);
            q.d.n(widget.N);
            q.d.n(widget.O);
        }
    }
}
