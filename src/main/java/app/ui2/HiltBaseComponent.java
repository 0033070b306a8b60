package app.ui2;

/**
 * Aggregates every activity-level entry point and injector interface, so a single generated
 * component can be cast to whichever one an activity asks for.
 */
public abstract class HiltBaseComponent
		implements
		AlphaEntryPoint,
		BetaEntryPoint,
		GammaEntryPoint,
		DeltaEntryPoint,
		EpsilonEntryPoint,
		ClearInjector,
		DashboardInjector,
		ZetaEntryPoint,
		EtaEntryPoint,
		ThetaEntryPoint,
		IotaEntryPoint,
		KappaEntryPoint,
		LambdaEntryPoint,
		MuEntryPoint,
		NuEntryPoint,
		XiEntryPoint,
		PlayerSelectionInjector2,
		OmicronEntryPoint,
		SeriesDetailInjector,
		ShowExternalPlayerListInjector,
		PiEntryPoint,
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
