package app.ui2;

/**
 * Aggregates fragment-level entry points, plus the fragment ViewModel factory entry point.
 */
public abstract class FragmentBaseComponent
        implements
        app.category.AlphaFragmentEntryPoint,
        app.category.BetaFragmentEntryPoint,
        app.category.GammaFragmentEntryPoint,
        app.category.DeltaFragmentEntryPoint,
        app.category.EpsilonFragmentEntryPoint,
        app.category.ZetaFragmentEntryPoint,
        app.category.EtaFragmentEntryPoint,
        app.category.ThetaFragmentEntryPoint,
        app.category.IotaFragmentEntryPoint,
        app.fragments.StreamCategoryFragmentEntryPoint,
        app.fragments.StreamOptionsDialogEntryPoint,
        app.views.WelcomeFragmentEntryPoint,
        dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint,
        dagger.hilt.android.components.FragmentComponent,
        dagger.hilt.internal.GeneratedComponent {
}
