/*
 * Handles clicks for several unrelated screens in one listener. The action code picks a case, and
 * each case casts target and extra to the pair of types it expects, so a mismatched code and pair
 * fails with ClassCastException. Most cases first pass both values to Intrinsics null checks,
 * which throw on null before any work is done. Cases cover EPG URL saving, list item callbacks,
 * password visibility, clearing a category search, playback speed, closing the app and dialog
 * confirmations.
 */
package app.ui2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velbevel.devplayer.activities.SettingActivity;
import com.velbevel.devplayer.models.EpgListing;
import com.velbevel.hulkxtream.R;

import java.text.DecimalFormat;

import app.categories.CategoryAdapter;
import app.categories.EpgAdapter;
import app.categories.InstalledAppsAdapter;
import app.category.CategoryFragment;
import app.category.LoginFragment;
import app.databinding.FragmentCatBinding;
import app.databinding.MultiUserEditBinding;
import com.velbevel.databinding.ActivitySettingBinding;
import listeners.ResumeStartListener;
import listeners.OnDeleteConfirmListener;
import app.query.AppPrefs;
import app.ui.AppToast;
import app.views.ViewUtils;
import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

/**
 * Click listener that dispatches on an action code, with a target and an extra object.
 */
public final class MultiActionClickListener implements View.OnClickListener {

    public final int action;
    public final Object target;
    public final Object extra;

    public MultiActionClickListener(int action, Object target, Object extra) {
        this.action = action;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public void onClick(View view) {
        // Codes 0 to 7 have their own cases; any other value, including a negative one, takes the
        // default branch.
        switch (action) {
            case 0: {
                ActivitySettingBinding ctx1 = (ActivitySettingBinding) target;
                SettingActivity ctx2 = (SettingActivity) extra;
                Intrinsics.checkNotNullParameter(ctx1, "$this_apply");
                Intrinsics.checkNotNullParameter(ctx2, "this$0");
                EditText urlEdit = ctx1.editTextEpgUrl;
                // The URL is trimmed before it is checked, so input made only of spaces counts as
                // empty and gets the required error.
                String val = StringsKt.trim((CharSequence) urlEdit.getText().toString()).toString();
                if (val.length() == 0) {
                    urlEdit.setError(ctx2.getString(R.string.required));
                } else if (!URLUtil.isValidUrl(val)) {
                    String msg = ctx2.getString(R.string.url_not_valid);
                    if (msg == null || msg.length() == 0) {
                        // If the message string is empty, no toast is shown and nothing is saved.
                        break;
                    }

                    AppToast.Companion.create(3000, 3, ctx2, msg).show();
                } else {
                    // The URL is written only when the shared editor exists. The success toast is
                    // shown either way.
                    SharedPreferences.Editor editor = AppPrefs.editor;
                    if (editor != null) {
                        editor.putString("epg_url", val);
                        editor.apply();
                    }
                    String msg = ctx2.getString(R.string.save_successfully);
                    if (msg == null || msg.length() == 0) {
                        break;
                    }

                    AppToast.Companion.create(3000, 1, ctx2, msg).show();
                }
                break;
            }

            case 1: {
                EpgAdapter ctx1 = (EpgAdapter) target;
                EpgListing item = (EpgListing) extra;
                Intrinsics.checkNotNullParameter(ctx1, "this$0");
                Intrinsics.checkNotNullParameter(item, "$model");
                // Passes the bound EPG listing to the adapter's listener.
                ctx1.getListener().onItemClick(item);
                break;
            }

            case 2: {
                InstalledAppsAdapter ctx2 = (InstalledAppsAdapter) target;
                ApplicationInfo info = (ApplicationInfo) extra;
                Intrinsics.checkNotNullParameter(ctx2, "this$0");
                Intrinsics.checkNotNullParameter(info, "$model");
                // The label comes from the adapter's package manager. It is sent together with the
                // package name, so the listener gets both the display name and the identifier of
                // the chosen app.
                String label = info.loadLabel(ctx2.packageManager).toString();
                String packageName = info.packageName;
                ctx2.listener.onAppSelected(label, packageName);
                break;
            }

            case 3: {
                LoginFragment ctx3 = (LoginFragment) target;
                MultiUserEditBinding ctx4 = (MultiUserEditBinding) extra;
                
                Intrinsics.checkNotNullParameter(ctx3, "this$0");
                Intrinsics.checkNotNullParameter(ctx4, "$this_apply");
                
                // The fragment's isSubmitting flag is flipped and then used as the show-password
                // state. When it is true the field shows plain text and gets the eye icon. When it
                // is false it gets the hidden-eye icon and masks the text.
                boolean passwordShow = !ctx3.isSubmitting;
                ctx3.isSubmitting = passwordShow;
                TextView passwordField = ctx4.p2Edit;
                ImageView icon = ctx4.ivEyes;
                if (ctx3.isSubmitting) {
                    passwordField.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    Context context = ctx3.getContext();
                    // The icon is changed only while the fragment has a context; the text
                    // transformation is applied even without one.
                    if (context != null) {
                        icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_eye));
                    }
                } else {
                    Context context = ctx3.getContext();
                    if (context != null) {
                        icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_eye_hide));
                    }
                    passwordField.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
            }

            case 4: {
                FragmentCatBinding categoryBinding = (FragmentCatBinding) target;
                CategoryFragment ctx2 = (CategoryFragment) extra;
                Intrinsics.checkNotNullParameter(categoryBinding, "$this_apply");
                Intrinsics.checkNotNullParameter(ctx2, "this$0");
                
                // Clearing the text alone does not reset the list. Filtering with an empty string
                // through a new CategoryFilter on the current adapter does that, and it is skipped
                // when there is no adapter yet.
                categoryBinding.searchEdit.setText("");
                CategoryAdapter adapter = ctx2.getAdapter();
                if (adapter != null) {
                    CategoryAdapter.CategoryFilter filter = new CategoryAdapter.CategoryFilter(adapter);
                    filter.filter("");
                }
                View searchAppbar = categoryBinding.searchAppbar;
                boolean isVisible = true;
                // Calls ViewUtils.setGone on the search app bar with true once the search has been
                // reset.
                ViewUtils.setGone(searchAppbar, isVisible);
                break;
            }

            case 5: {
                Ref.FloatRef speed = (Ref.FloatRef) target;
                TextView tv = (TextView) extra;
                Intrinsics.checkNotNullParameter(speed, "$speed");
                float val = speed.element;
                // Speed drops by 0.1 only while it is above 0.2. For example 1.0 becomes 0.9 and
                // is shown as "0.9 X" through the "#.##" pattern. At or below 0.2 the value stays
                // the same, but the label is still rewritten.
                if (val > 0.2F) {
                    speed.element = val - 0.1F;
                }
                String m = new DecimalFormat("#.##").format(speed.element) + " X";
                if (tv != null) {
                    tv.setText(m);
                }
                break;
            }

            case 6: {
                Dialog dialog = (Dialog) target;
                Activity activity = (Activity) extra;
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                Intrinsics.checkNotNullParameter(activity, "$context");
                // Dismisses the dialog, finishes every activity in the task affinity and removes
                // the task, then kills the app's own process and calls System.exit with status 1.
                dialog.dismiss();
                activity.finishAffinity();
                activity.finishAndRemoveTask();
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(1);
                break;
            }

            case 7: {
                OnDeleteConfirmListener listener = (OnDeleteConfirmListener) target;
                Dialog dialog = (Dialog) extra;
                Intrinsics.checkNotNullParameter(listener, "$alertBoxCallBack");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                // The listener is notified before the dialog is dismissed.
                listener.onConfirm();
                dialog.dismiss();
                break;
            }

            default: {
                // Here target may be null. Only the dialog is null-checked, and the callback is
                // invoked only if present. The dialog is dismissed in both cases.
                ResumeStartListener callback = (ResumeStartListener) target;
                Dialog dialog = (Dialog) extra;
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                if (callback != null) {
                    callback.onResult(1);
                }
                dialog.dismiss();
                break;
            }
        }
    }
}
