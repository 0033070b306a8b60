/*
 * Declares the ViewModel-scoped Hilt component, which supplies Hilt's ViewModel factories.
 */
package app.ui2;

public abstract class ViewModelHolderComponent implements dagger.hilt.android.components.ViewModelComponent, dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint, dagger.hilt.internal.GeneratedComponent { }
