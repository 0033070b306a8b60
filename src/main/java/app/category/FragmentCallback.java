/*
 * Declares one callback method that is handed a HomeFragment instance.
 */
package app.category;

public interface FragmentCallback {
    void onFragmentReady(HomeFragment fragment);
}
