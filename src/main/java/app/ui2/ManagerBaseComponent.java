package app.ui2;

/**
 * Application-level component that combines the app entry point with the manager interfaces.
 */
public abstract class ManagerBaseComponent
		implements
		application.ApplicationEntryPoint,
		dagger.hilt.android.internal.managers.a_2.a_3,
		dagger.hilt.android.internal.managers.c_2.c_3,
		component.GeneratedComponent {
}
