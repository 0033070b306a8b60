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
		app.screens.RhoEntryPoint,
		app.screens.SigmaEntryPoint,
		app.screens.TauEntryPoint,
		app.tools.UpsilonEntryPoint,
		app.tools.PhiEntryPoint,
		app.extras.ChiEntryPoint,
		viewmodel.ViewModelFactories.ActivityEntryPoint,
		dagger.hilt.android.internal.managers.f_2.a_2,
		component.GeneratedComponent {
}
