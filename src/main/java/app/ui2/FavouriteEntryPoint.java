package app.ui2;

/**
 * Activity injection: favourite screen.
 */
public interface FavouriteEntryPoint {
    /**
     * Takes no argument; no screen instance is passed in to fill.
     */
    void injectFavourite();
}
