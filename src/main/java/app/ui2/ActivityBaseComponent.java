/*
 * Declares the activity-scoped Hilt component type, which gathers every activity entry point and
 * injector interface it lists so one generated component can serve all of them.
 */
package app.ui2;

/**
 * Casting an activity's generatedComponent() result to one of these interfaces, as the injector
 * listeners do, works only because the component implements that interface here.
 */
public abstract class ActivityBaseComponent
		implements
		AboutEntryPoint,
		AccountInfoEntryPoint,
		AddedExternalPlayerEntryPoint,
		AppLanguageEntryPoint,
		AppUpdateCatchUpCategoryEntryPoint,
		ClearInjector,
		DashboardInjector,
		EditProfileEntryPoint,
		EnterEntryPoint,
		EpisodeEntryPoint,
		FavouriteEntryPoint,
		ImportM3uEntryPoint,
		LoginEntryPoint,
		M3uLogEntryPoint,
		MainEntryPoint,
		OtherAppEntryPoint,
		PlayerSelectionEntryPoint,
		RecordingEntryPoint,
		SeriesDetailInjector,
		ShowExternalPlayerListInjector,
		SettingEntryPoint,
		app.screens.WebViewEntryPoint,
		app.screens.WelcomeEntryPoint,
		app.screens.BasePlayerEntryPoint,
		app.tools.StreamPlayerEntryPoint,
		app.tools.LivePlayerEntryPoint,
		app.extras.FilePlayerEntryPoint,
		dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint,
		dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint,
		dagger.hilt.android.components.ActivityComponent,
		dagger.hilt.internal.GeneratedComponent {
}
