package app.ui2;

public final class ContentRefreshHandler implements b.b_2 {

    public final MovieDetailActivityBase owner;

    public ContentRefreshHandler(MovieDetailActivityBase owner) {
        this.owner = owner;
    }

    @Override
    public void a() {
        // Hands the callback straight to the owner's inject.
        owner.inject();
    }
}
