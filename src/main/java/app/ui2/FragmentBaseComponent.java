/*
 * Declares the fragment-scoped Hilt component, implementing each listed fragment entry point so
 * fragment injection can cast the generated component to them.
 */
package app.ui2;

/**
 * Also implements Hilt's fragment ViewModel-factory entry point, which lets fragments get
 * Hilt-aware ViewModel factories.
 */
public abstract class FragmentBaseComponent
        implements
        app.category.CategoryFragmentEntryPoint,
        app.category.HomeFragmentEntryPoint,
        app.category.LiveFragmentEntryPoint,
        app.category.MoviesFragmentEntryPoint,
        app.category.PlayerFragmentEntryPoint,
        app.category.ProfileFragmentEntryPoint,
        app.category.RecordingsSearchFragmentEntryPoint,
        app.category.ParentalPasswordFragmentEntryPoint,
        app.category.SeriesSettingsFragmentEntryPoint,
        app.fragments.StreamCategoryFragmentEntryPoint,
        app.fragments.StreamOptionsDialogEntryPoint,
        app.views.WelcomeFragmentEntryPoint,
        dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint,
        dagger.hilt.android.components.FragmentComponent,
        dagger.hilt.internal.GeneratedComponent {
}
