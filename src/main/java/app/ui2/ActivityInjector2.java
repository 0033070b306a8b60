package app.ui2;

/**
 * Runs the owning activity's injection when the hook is invoked.
 */
public final class ActivityInjector2 implements b.b_2 {
    public final HiltBaseActivity2 owner;

    public ActivityInjector2(HiltBaseActivity2 owner) {
        this.owner = owner;
    }

    @Override
    public final void a() {
        owner.inject();
    }
}
