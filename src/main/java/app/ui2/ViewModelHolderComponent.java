package app.ui2;

/**
 * Exposes the ViewModel factories entry point on the generated component.
 */
public abstract class ViewModelHolderComponent implements viewmodel.ViewModelEntryPoints.FactoriesEntryPoint, component.GeneratedComponent { }
