package app.layout;

import androidx.constraintlayout.core.LinearSystem;
import androidx.constraintlayout.core.widgets.Chain;
import androidx.constraintlayout.core.widgets.ConstraintAnchor;
import androidx.constraintlayout.core.widgets.ConstraintWidget;
import androidx.constraintlayout.core.widgets.ConstraintWidgetContainer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Groups widgets along one orientation. A chain merges into another by copying its widgets into
 * the chain whose id is stored in headId.
 */
public final class WidgetChain {
    public static int nextId;
    public int id;
    public int orientation;
    public ArrayList<ChainPlacement> placements;
    public int headId;
    public final ArrayList<ConstraintWidget> widgets = new ArrayList<>();

    /**
     * Ids come from a static counter that starts at zero, so each new chain takes the next value.
     */
    public WidgetChain(int orientation) {
        this.id = -1;
        this.placements = null;
        this.headId = -1;
        this.id = nextId;
        ++nextId;
        this.orientation = orientation;
    }

    /**
     * If this chain has widgets and a head id, its widgets are copied into every listed chain with
     * that id. A chain with no widgets is removed from the list instead.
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
     * Returns the solved extent as end minus start, for example 250 - 10 = 240. A chain with no
     * widgets measures 0. Orientation 0 reads the root's left and right anchors; any other value
     * reads top and bottom.
     */
    public final int measure(LinearSystem system, int orientation) {
        ArrayList<ConstraintWidget> widgets = this.widgets;
        if (widgets.size() == 0) {
            return 0;
        }
        ConstraintWidgetContainer root = (ConstraintWidgetContainer) widgets.get(0).mParent;
        system.reset();
        root.addToSolver(system, false);
        for (int i = 0; i < widgets.size(); i++) {
            widgets.get(i).addToSolver(system, false);
        }
        if (orientation == 0 && root.mHorizontalChainsSize > 0) {
            Chain.applyChainConstraints(root, system, widgets, 0);
        }
        if (orientation == 1 && root.mVerticalChainsSize > 0) {
            Chain.applyChainConstraints(root, system, widgets, 1);
        }
        // A solver failure is only printed. Placements and the extent are then read from whatever
        // values the system holds.
        try {
            system.minimize();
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
        if (orientation == 0) {
            start = system.getObjectVariableValue(root.mLeft);
            end = system.getObjectVariableValue(root.mRight);
            system.reset();
        } else {
            start = system.getObjectVariableValue(root.mTop);
            end = system.getObjectVariableValue(root.mBottom);
            system.reset();
        }
        return end - start;
    }

    /**
     * A widget already in the target is not added twice, but every widget still gets the target id
     * in horizontalGroup (orientation 0) or verticalGroup (any other value).
     */
    public final void connect(int orientation, WidgetChain widgetChain) {
        for (ConstraintWidget widget : this.widgets) {
            ArrayList<ConstraintWidget> targetWidgets = widgetChain.widgets;
            if (!targetWidgets.contains(widget)) {
                targetWidgets.add(widget);
            }
            if (orientation == 0) {
                widget.horizontalGroup = widgetChain.id;
                continue;
            }
            widget.verticalGroup = widgetChain.id;
        }
        this.headId = widgetChain.id;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        int orientation = this.orientation;
        // Orientation 0, 1 and 2 print as Horizontal, Vertical and Both; any other value prints as
        // Unknown.
        String result = builder.append(orientation == 0 ? "Horizontal"
                : orientation == 1 ? "Vertical" : orientation == 2 ? "Both" : "Unknown").append(" [")
                .append(this.id).append("] <").toString();
        for (ConstraintWidget widget : this.widgets) {
            result = new StringBuilder(result).append(" ").append(widget.getDebugName()).toString();
        }
        return result + " >";
    }

    // Reads the solved anchor values of a widget from the system.
    public final class ChainPlacement {
        public ChainPlacement(ConstraintWidget widget, LinearSystem system) {
            new WeakReference<>(widget);
            ConstraintAnchor left = widget.mLeft;
            system.getObjectVariableValue(left);
            system.getObjectVariableValue(widget.mTop);
            system.getObjectVariableValue(widget.mRight);
            system.getObjectVariableValue(widget.mBottom);
            system.getObjectVariableValue(widget.mBaseline);
        }
    }
}
