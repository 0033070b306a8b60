/*
 * Base activity that asks for injection when a context becomes available and makes sure injection
 * runs only once.
 */
package app.ui2;

public abstract class EnterBaseActivity extends ImmersiveActivity {
    public boolean injected = false;

    public EnterBaseActivity() {
        this.addOnContextAvailableListener(new EnterInjectCallback(this));
    }

    @Override
    public final void inject() {
        if (!this.injected) {
            this.injected = true;
            // The component must implement EnterInjector or this cast fails.
            final EnterInjector injector = (EnterInjector) this.generatedComponent();
            injector.injectEnter();
        }
    }
}
