/*
 * Declares the application-level Hilt component, which exposes the application entry points and
 * builds retained activity components.
 */
package app.ui2;

public abstract class AppBaseComponent
		implements
		dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint,
		ApplicationEntryPoint,
		dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
		dagger.hilt.internal.GeneratedComponent {
}
