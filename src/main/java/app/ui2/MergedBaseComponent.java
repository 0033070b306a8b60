package app.ui2;

/**
 * Combines the scoped components entry point with the manager interface.
 */
public abstract class MergedBaseComponent
		implements
		scopes.ScopedComponents.EntryPoint,
		PsiEntryPoint,
		dagger.hilt.android.internal.managers.c_2.a_2,
		component.GeneratedComponent {
}
