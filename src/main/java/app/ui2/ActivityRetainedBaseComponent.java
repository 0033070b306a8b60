package app.ui2;

/**
 * Base of the retained component (one per activity, kept across configuration changes): it builds
 * the activity components and holds the retained lifecycle.
 */
public abstract class ActivityRetainedBaseComponent
		implements
		dagger.hilt.android.components.ActivityRetainedComponent,
		dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint,
		dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
		dagger.hilt.internal.GeneratedComponent {
}
