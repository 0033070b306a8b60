// Stand-in for androidx.databinding:databinding-common, which no registry here serves: the
// callback a two-way binding gets when a view's bound attribute changes.
package androidx.databinding;

public interface InverseBindingListener {
    /** The view's value changed: copy it back into the bound data. */
    void onChange();
}
