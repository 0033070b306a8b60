package app.ui2;

/**
 * The retained component argument is accepted but not stored.
 */
public final class ModuleHolder {
    public final AppComponent appModule;
    public final ActivityInjector networkModule;
    public ModuleHolder(AppComponent appModule, ActivityRetainedComponentImpl retained, ActivityInjector networkModule) {
        this.appModule = appModule;
        this.networkModule = networkModule;
    }
}
