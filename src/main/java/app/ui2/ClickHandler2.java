/*
 * Dispatches clicks for many unrelated screens through one listener class: each instance pairs a
 * fixed case id with the object that case casts and acts on. Cases open external targets through
 * intents, go back through the activity or its back-press dispatcher, show a category picker
 * dialog, toggle password visibility or login mode, stop a player, and write a preference before
 * refreshing a fragment. Nothing is kept between clicks except what the cases change in their
 * targets and in static fields such as BasePlayerActivity.seekPosition.
 */
package app.ui2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.Editable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velbevel.devplayer.activities.AboutActivity;
import com.velbevel.devplayer.activities.AccountInfoActivity;
import com.velbevel.devplayer.activities.AppLanguageActivity;
import com.velbevel.devplayer.activities.AppUpdateActivity;
import com.velbevel.devplayer.activities.BackUpActivity;
import com.velbevel.devplayer.activities.CatchUpActivity;
import com.velbevel.devplayer.activities.DashboardActivity;
import com.velbevel.devplayer.activities.EditProfileActivity;
import com.velbevel.devplayer.activities.OtherAppActivity;
import com.velbevel.devplayer.activities.PlayerSelectionActivity;
import com.velbevel.devplayer.activities.ShowExternalPlayerListActivity;
import com.velbevel.devplayer.activities.WebViewActivity;
import com.velbevel.devplayer.activities.WelcomeActivity;
import com.velbevel.devplayer.players.exo.BasePlayerActivity;
import com.velbevel.devplayer.players.exo.ExoPlayerController;
import com.velbevel.devplayer.players.exo.StreamLiveExoIJKPlayerActivity;
import com.velbevel.devplayer.viewmodels.LogViewModel;
import com.velbevel.hulkxtream.R;
import com.velbevel.ndplayer.activities.MainActivity;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import app.categories.SeasonCategoryAdapter;
import app.databinding.MultiUserEditBinding;
import databinding.PlayerViews;
import dialogs.PopupDialogFragment;
import app.views.ViewUtils;
import app.ui.folders.FoldersFragment;
import app.category.LoginFragment;
import app.category.M3uLogFragment;
import preferences.FolderPreferences;
import com.google.android.exoplayer2.ExoPlayer;
import task.RetryLoginTask;
import app.ui.DashboardState;
import app.ui.DismissDialogListener;
import app.ui.IntentHelper;
import app.ui.AppToast;

/**
 * A single listener class serves many screens. id picks the behaviour and target must be of the
 * type that branch casts to, or a ClassCastException is thrown. (Ids 20 and up were the file picker's
 * and text field's own click lambdas, which those libraries run themselves.)
 */
public final class ClickHandler2 implements View.OnClickListener {
	/**
	 * Fixed for the listener's lifetime; an id with no matching case falls through the switch and
	 * the click is ignored.
	 */
	public final int id;
	public final Object target;

	public ClickHandler2(int id, Object target) {
		this.id = id;
		this.target = target;
	}

	@Override
	public void onClick(View v) {
		switch (id) {
			case 0: { // AboutActivity - open Telegram link
				Context ctx = (AboutActivity) target;
				// Any failure to start the activity, such as no app able to handle the view
				// intent, is printed and swallowed, so the click has no visible effect.
				try {
					Intent intent = new Intent("android.intent.action.VIEW");
					intent.setData(Uri.parse("https://t.me/example_channel"));
					ctx.startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			}
			case 1: { // AccountInfoActivity refresh
				AccountInfoActivity accountInfoActivity = (AccountInfoActivity) target;
				LogViewModel logViewModel = (LogViewModel) accountInfoActivity.logViewModelLazy.getValue();

				// The true argument is passed to RetryLoginTask, which runs in the view model's
				// scope and so is cancelled when that view model is cleared.
				BuildersKt.launch(ViewModelKt.getViewModelScope(logViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RetryLoginTask(logViewModel, null, true));
				break;
			}
			case 2: { // AppLanguageActivity back
				Activity activity = (AppLanguageActivity) target;
				// This case calls Activity.onBackPressed directly, while cases 3, 4, 10 and 11 go
				// through the back-press dispatcher, which lets registered back callbacks act
				// before the default back action.
				activity.onBackPressed();
				break;
			}
			case 3: { // AppUpdateActivity - back
				ComponentActivity componentActivity = (AppUpdateActivity) target;
				componentActivity.getOnBackPressedDispatcher().onBackPressed();
				break;
			}
			case 4: { // BackUpActivity - back
				ComponentActivity componentActivity = (BackUpActivity) target;
				componentActivity.getOnBackPressedDispatcher().onBackPressed();
				break;
			}
			case 5: { // CatchUpActivity - showCategoryDialog
				CatchUpActivity catchUpActivity = (CatchUpActivity) target;
				ArrayList<String> list = catchUpActivity.categoryList;
				// An empty category list means no dialog is built and the click does nothing.
				if (!list.isEmpty()) {
					Dialog dialog = new Dialog(catchUpActivity);
					// Feature 1 is Window.FEATURE_NO_TITLE; it has to be requested before
					// setContentView, as the framework requires.
					dialog.requestWindowFeature(1);
					dialog.setContentView(R.layout.show_category_dialog);
					Window window = dialog.getWindow();
					// When the dialog has no window everything below, including show(), is
					// skipped, so no dialog appears.
					if (window != null) {
						ImageView imageView = dialog.findViewById(R.id.ivCancel);
						RecyclerView recyclerView = dialog.findViewById(R.id.recyclerView);
						if (recyclerView != null) {
							recyclerView.setLayoutManager(new LinearLayoutManager(catchUpActivity));
						}
						if (recyclerView != null) {
							// The adapter receives the list, the activity's current category and a
							// CatchUpTypeListener that holds both the activity and this dialog.
							recyclerView.setAdapter(new SeasonCategoryAdapter(list, catchUpActivity, catchUpActivity.currentCategory, new CatchUpTypeListener(catchUpActivity, dialog)));
						}
						if (imageView != null) {
							imageView.setOnClickListener(new DismissDialogListener(dialog, 0));
						}
						Window window2 = dialog.getWindow();
						if (window2 != null) {
							// -1 is MATCH_PARENT for both width and height, so the dialog fills
							// the screen over the overlay-colour background set next.
							window2.setLayout(-1, -1);
						}
						Window window3 = dialog.getWindow();
						if (window3 != null) {
							window3.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(catchUpActivity, R.color.colorOverlay)));
						}
						dialog.show();
					}
				}
				break;
			}
			case 6: { // DashboardActivity - select movies tab
				DashboardActivity dashboardActivity = (DashboardActivity) target;
				// The movies tab is not selected while selectedTab equals 1.
				if (DashboardState.selectedTab != 1) {
					dashboardActivity.selectMoviesTab();
				}
				break;
			}
			case 7: { // EditProfileActivity - showHidePwd
				EditProfileActivity editProfileActivity = (EditProfileActivity) target;
				// The flag is flipped first and the view then follows the new value: true shows
				// plain text with the ic_eye icon, false masks the text with the ic_eye_hide icon.
				boolean visible = !editProfileActivity.passwordVisible;
				editProfileActivity.passwordVisible = visible;
				if (visible) {
					editProfileActivity.getBinding().etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
					ImageView imageView2 = editProfileActivity.getBinding().ivPasswordToggle;
					if(imageView2!=null){
						imageView2.setImageDrawable(ContextCompat.getDrawable(editProfileActivity, R.drawable.ic_eye));
					}
				} else {
					ImageView imageView3 = editProfileActivity.getBinding().ivPasswordToggle;
					if(imageView3!=null){
						imageView3.setImageDrawable(ContextCompat.getDrawable(editProfileActivity, R.drawable.ic_eye_hide));
					}
					editProfileActivity.getBinding().etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
				}
				break;
			}

			case 8: { // OtherAppActivity - open app page
				OtherAppActivity otherAppActivity = (OtherAppActivity) target;
				// Hands the activity and the package name held in ndPlayerPackage to IntentHelper,
				// which does the opening.
				IntentHelper.INSTANCE.openPlayStoreApp(otherAppActivity, otherAppActivity.ndPlayerPackage);
				break;
			}
			case 9: { // PlayerSelectionActivity - showExternalPlayers
				Context ctx = (PlayerSelectionActivity) target;
				// An explicit intent, so it always targets ShowExternalPlayerListActivity within
				// this app.
				ctx.startActivity(new Intent(ctx, ShowExternalPlayerListActivity.class));
				break;
			}
			case 10: { // WebViewActivity - back / close
				ComponentActivity componentActivity = (WebViewActivity) target;
				componentActivity.getOnBackPressedDispatcher().onBackPressed();
				break;
			}
			case 11: { // WelcomeActivity - back
				ComponentActivity componentActivity = (WelcomeActivity) target;
				componentActivity.getOnBackPressedDispatcher().onBackPressed();
				break;
			}
			case 12: { // M3uLogFragment - validateAndSubmit
				M3uLogFragment m3uLogFragment = (M3uLogFragment) target;
				m3uLogFragment.validateAndSubmit();
				break;
			}
			case 13: { // LoginFragment - toggle between activation code and username login
				LoginFragment loginFragment = (LoginFragment) target;
				// hasLoaded serves as the mode flag here: after the flip, true means
				// activation-code mode and false means username mode.
				boolean activationMode = !loginFragment.hasLoaded;
				loginFragment.hasLoaded = activationMode;

				MultiUserEditBinding multiUserEditBinding = loginFragment.binding;
				// With a null binding only the flag flips; no view is updated.
				if (multiUserEditBinding != null) {
					TextView textView = multiUserEditBinding.tvLoginMode;
					ViewUtils.showIf(textView, true);
					// For example, starting from hasLoaded false, one click sets it true, so both
					// hints read activation_code, the mode text offers username login, and hideIf
					// gets true for p2Edit and layoutP2.
					int hintRes = activationMode ? R.string.activation_code : R.string.username;
					String hint = loginFragment.getString(hintRes);
					multiUserEditBinding.p1Edit.setHint(hint);
					TextInputLayout textInputLayout = multiUserEditBinding.inputLayoutP1;
					if (textInputLayout != null) {
						// The condition is written inverted but picks the same string as hintRes
						// above.
						textInputLayout.setHint(loginFragment.getString(!activationMode ? R.string.username : R.string.activation_code));
					}
					textView.setText(loginFragment.getString(activationMode ? R.string.login_with_username_and_password : R.string.login_with_activation_code));

					ViewUtils.hideIf(multiUserEditBinding.p2Edit, activationMode);
					ViewUtils.hideIf(multiUserEditBinding.layoutP2, activationMode);
				}
				break;
			}
			case 14: { // ExoPlayerController - stop playback while the controls are shown
				ExoPlayerController exoPlayerController = (ExoPlayerController) target;
				PlayerViews controllerBinding = exoPlayerController.getPlayerViews();
				// The controls count as visible only when the binding, its view and
				// isControllerFullyVisible all hold; otherwise the click just moves focus to the
				// controls.
				boolean controllerVisible = (controllerBinding != null && (controllerBinding.view) != null && controllerBinding.view.isControllerFullyVisible());
				if (controllerVisible) {
					ExoPlayer player = exoPlayerController.getPlayer();
					if (player != null) {
						player.setPlayWhenReady(false);
					}
					// seekPosition is static on BasePlayerActivity, so zeroing it affects every
					// player code path that reads it, not just this controller.
					BasePlayerActivity.seekPosition = 0L;
					exoPlayerController.isPlaying = false;
					ExoPlayer player2 = exoPlayerController.getPlayer();
					if (player2 != null) {
						// A released ExoPlayer cannot be used again, so playback is paused and the
						// state fields are reset before this final call.
						player2.release();
					}
				} else {
					exoPlayerController.focusControls();
				}
				break;
			}
			case 15: { // StreamLiveExoIJKPlayerActivity - showEPG
				StreamLiveExoIJKPlayerActivity streamLiveExoIJKPlayerActivity = (StreamLiveExoIJKPlayerActivity) target;
				streamLiveExoIJKPlayerActivity.showEpgDialog();
				break;
			}
			case 16: { // PopupDialogFragment - dismiss
				PopupDialogFragment dialogFragment = (PopupDialogFragment) target;
				// getDialog is null before the dialog is created or after it is gone, and the
				// click then does nothing.
				Dialog dialog2 = dialogFragment.getDialog();
				if (dialog2 != null) {
					dialog2.dismiss();
				}
				break;
			}
			case 17: { // Privacy policy
				// Accepts any Activity, unlike the other cases, which each require one specific
				// class.
				Activity activity = (Activity) target;
				IntentHelper.INSTANCE.openUrl(activity, "https://docs.google.com/document/d/e/example-privacy-policy/pub");
				break;
			}
			case 18: { // MainActivity - open the app settings to grant the permission
				MainActivity mainActivity = (MainActivity) target;
				ActivityResultLauncher<Intent> permissionLauncher = mainActivity.permissionLauncher;

				try {
					// Targets the details settings screen for this app's own package and starts it
					// through the launcher, so the result returns to the callback MainActivity
					// registered for it.
					Intent intent2 = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
					intent2.setData(Uri.fromParts("package", mainActivity.getPackageName(), null));
					permissionLauncher.launch(intent2);
					String string = mainActivity.getString(R.string.grant_the_permission);
					// The toast is skipped for a null or empty string.
					if (!(string == null || string.length() == 0)) {
						AppToast.Companion.makeToast(3000, 2, mainActivity, string).show();
					}
					break;
				} catch (Exception e) {
					e.printStackTrace();
					break;
				}
			}
			case 19: { // FoldersFragment - switch folder view type
				FoldersFragment foldersFragment = (FoldersFragment) target;
				// Each editor read is null-checked separately, so with a null editor nothing is
				// saved, yet the buttons and list are still refreshed.
				SharedPreferences.Editor editor = FolderPreferences.editor;
				if (editor != null) {
					// This case always writes 1, so it selects that one view type rather than
					// toggling.
					editor.putInt("folderviewtype", 1);
				}
				SharedPreferences.Editor editor2 = FolderPreferences.editor;
				if (editor2 != null) {
					// apply writes to disk asynchronously but updates the in-memory preferences at
					// once, so any read in the refresh calls below already sees 1.
					editor2.apply();
				}
				foldersFragment.updateViewTypeButtons();
				foldersFragment.setupRecyclerView();
				break;
			}
		}
	}
}
